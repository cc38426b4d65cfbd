/*
 * Extends the basic user fields with address, saler flag, invite code, payment-password and
 * bank-card state, a message count and the certified name; LoginResultBean carries it with the
 * balance.
 */
package com.jalrafen.jjcm.model;

public class UserBean extends UserBasicBean {

    String adress;
    /**
     * Gson serializes by field name, so this appears as isSaler in JSON regardless of the getter
     * name.
     */
    boolean isSaler;
    String inviteCode;
    boolean paymentPasswordSet;
    /**
     * bankCardBound is an int rather than a boolean, so callers compare against numeric values
     * instead of testing it as a flag.
     */
    int bankCardBound;


    int messageCount;
    /**
     * The certified real name, empty until a bank card binding certified the user.
     */
    String realName;

    public String getRealName() {
        return realName;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }


    public int getBankCardBound() {
        return bankCardBound;
    }

    public void setBankCardBound(int bankCardBound) {
        this.bankCardBound = bankCardBound;
    }

    public boolean getPaymentPasswordSet() {
        return paymentPasswordSet;
    }

    public void setPaymentPasswordSet(boolean paymentPasswordSet) {
        this.paymentPasswordSet = paymentPasswordSet;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public boolean getIsSaler() {
        return isSaler;
    }

    public void setIsSaler(boolean value) {
        this.isSaler = value;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}

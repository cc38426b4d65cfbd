/*
 * Read-only bundle of the bound card's bank name, bank icon, card number and limit description,
 * plus a flag telling whether the withdrawal must ask for the branch city.
 */
package com.jalrafen.jjcm.account.model;

import com.jalrafen.jjcm.model.Dto;

/**
 * The bound bank card and whether a withdrawal needs its branch city.
 */
public class WithdrawalStatus extends Dto {

    private String bank;
    private String bankIcon;
    private String cardNumber;
    private String limitDesc;
    private boolean needCity;

    public String getBank() {
        return bank;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public boolean isNeedCity() {
        return needCity;
    }
}

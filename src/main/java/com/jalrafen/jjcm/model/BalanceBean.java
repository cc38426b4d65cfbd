/*
 * Carries the same balance figures as Balance, but as a Dto subclass, so it is Serializable and
 * its toString is the inherited Gson JSON. LoginResultBean holds one of these alongside the user.
 */
package com.jalrafen.jjcm.model;

public class BalanceBean extends Dto {

    /**
     * Amounts and counts other than availableBalance are held as strings, so no arithmetic or
     * formatting is applied here; they are stored exactly as given.
     */
    String totalAmount;
    /**
     * availableBalance and availableBalanceStr are set separately; a caller updating one must also
     * update the other to keep them matching.
     */
    double availableBalance;
    String availableBalanceStr;
    String frozenBalance;

    String incomeTotal;
    String incomeMonth;

    String machineCount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getAvailableBalanceStr() {
        return availableBalanceStr;
    }

    public void setAvailableBalanceStr(String availableBalanceStr) {
        this.availableBalanceStr = availableBalanceStr;
    }

    public String getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(String frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public String getMachineCount() {
        return machineCount;
    }

    public void setMachineCount(String machineCount) {
        this.machineCount = machineCount;
    }

    public String getIncomeMonth() {
        return incomeMonth;
    }

    public void setIncomeMonth(String incomeMonth) {
        this.incomeMonth = incomeMonth;
    }

    public String getIncomeTotal() {
        return incomeTotal;
    }

    public void setIncomeTotal(String incomeTotal) {
        this.incomeTotal = incomeTotal;
    }
}

/*
 * Holds an account's balance figures as plain fields with getters and setters, and renders itself
 * as JSON through Gson in toString. Unlike BalanceBean, which has the same fields, it does not
 * extend Dto, so it is not Serializable and supplies its own toString.
 */
package com.jalrafen.jjcm.model;

import com.google.gson.Gson;

public class Balance {

    /**
     * The available balance is kept twice, as text here and as a double below; the setters are
     * independent, so nothing keeps the two in agreement.
     */
    String availableBalanceStr;
    double availableBalance;
    String frozenBalance;

    String incomeTotal;
    String incomeMonth;

    String machineCount;

    String totalAmount;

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

    /**
     * Builds a new Gson on each call and serializes the fields reflectively; by Gson's default,
     * null fields are left out of the output.
     */
    public String toString() {
        return new Gson().toJson(this);
    }
}

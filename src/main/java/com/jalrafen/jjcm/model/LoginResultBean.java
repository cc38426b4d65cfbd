/*
 * Pairs the logged-in user with that user's balance in one Dto, so both serialize together as
 * nested JSON objects.
 */
package com.jalrafen.jjcm.model;

public class LoginResultBean extends Dto {

    UserBean user;
    BalanceBean balance;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public BalanceBean getBalance() {
        return balance;
    }

    public void setBalance(BalanceBean balance) {
        this.balance = balance;
    }
}

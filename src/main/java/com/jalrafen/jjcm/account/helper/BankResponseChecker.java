package com.jalrafen.jjcm.account.helper;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Tells whether a bank-card response carries the success code "C_000".
 */
public final class BankResponseChecker {

    public static boolean check(RestBean bean) {
        return bean != null && "C_000".equals(bean.getCode());
    }
}

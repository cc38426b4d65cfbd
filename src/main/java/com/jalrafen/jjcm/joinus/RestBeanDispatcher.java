/*
 * Routes a RestBean to one of three callbacks: onSuccess when its code equals C_000, onFailure for
 * any other code, and onException with a fixed message when the bean is null. Callbacks read any
 * data or message from the bean they hold themselves.
 */
package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.rest.RestBean;

public final class RestBeanDispatcher {

    public interface RestCallback {

        void onSuccess();

        void onFailure();

        void onException(String msg);
    }

    public static void dispatch(RestBean restBean, RestCallback callback) {

        if (restBean != null) {

            if ("C_000".equals(restBean.getCode())) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        } else {
            callback.onException("系统异常");
        }
    }

}

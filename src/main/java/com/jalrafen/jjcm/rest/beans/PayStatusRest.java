/*
 * Names RestBean with its type argument fixed to PayStatus, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.account.model.PayStatus;
import com.jalrafen.jjcm.rest.RestBean;

public class PayStatusRest extends RestBean<PayStatus> {
}

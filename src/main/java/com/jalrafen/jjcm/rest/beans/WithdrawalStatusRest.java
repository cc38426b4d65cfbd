/*
 * Names RestBean with its type argument fixed to WithdrawalStatus, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.account.model.WithdrawalStatus;
import com.jalrafen.jjcm.rest.RestBean;

public class WithdrawalStatusRest extends RestBean<WithdrawalStatus> {

}

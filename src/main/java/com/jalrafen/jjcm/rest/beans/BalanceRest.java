/*
 * Names RestBean with its type argument fixed to BalanceBean, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.BalanceBean;
import com.jalrafen.jjcm.rest.RestBean;

public class BalanceRest extends RestBean<BalanceBean> {

}

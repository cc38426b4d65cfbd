/*
 * Names RestBean with its type argument fixed to OrderFormSecondBean, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.OrderFormSecondBean;
import com.jalrafen.jjcm.rest.RestBean;

public class OrderFormSecondRest extends RestBean<OrderFormSecondBean> {

}

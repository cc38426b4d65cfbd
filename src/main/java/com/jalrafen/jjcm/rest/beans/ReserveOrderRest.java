/*
 * Names RestBean with its type argument fixed to ReserveOrderBean, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.ReserveOrderBean;
import com.jalrafen.jjcm.rest.RestBean;

public class ReserveOrderRest extends RestBean<ReserveOrderBean> {
}

/*
 * Names RestBean with its type argument fixed to SellPandectPersonalFirstHeadBean, as a plain
 * class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.SellPandectPersonalFirstHeadBean;
import com.jalrafen.jjcm.rest.RestBean;

public class SellPandectPersonalFirstHeadRest extends RestBean<SellPandectPersonalFirstHeadBean> {

}

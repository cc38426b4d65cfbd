/*
 * Names RestBean with its type argument fixed to BenefitDetailBean, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.BenefitDetailBean;
import com.jalrafen.jjcm.rest.RestBean;

public class BenefitDetailRest extends RestBean<BenefitDetailBean> {

}

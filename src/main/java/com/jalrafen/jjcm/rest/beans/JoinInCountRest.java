/*
 * Names RestBean with its type argument fixed to JoinInCountBean, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.JoinInCountBean;
import com.jalrafen.jjcm.rest.RestBean;

public class JoinInCountRest extends RestBean<JoinInCountBean> {
}

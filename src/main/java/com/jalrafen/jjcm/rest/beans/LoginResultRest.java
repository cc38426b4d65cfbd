/*
 * Names RestBean with its type argument fixed to LoginResultBean, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.rest.RestBean;

public class LoginResultRest extends RestBean<LoginResultBean> {
}

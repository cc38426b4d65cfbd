/*
 * Names RestBean with its type argument fixed to BankcardUrl, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.account.model.BankcardUrl;
import com.jalrafen.jjcm.rest.RestBean;

public class BankcardUrlRest extends RestBean<BankcardUrl> {
}

/*
 * Names RestBean with its type argument fixed to UpDateInfo, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.UpDateInfo;
import com.jalrafen.jjcm.rest.RestBean;

public class UpDateInfoRest extends RestBean<UpDateInfo> {

}

/*
 * Names RestBean with its type argument fixed to ShareInfoVo, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.ShareInfoVo;
import com.jalrafen.jjcm.rest.RestBean;

public class ShareInfoRest extends RestBean<ShareInfoVo> {
}

/*
 * Names RestBean with its type argument fixed to a PageDtoBean holding ReserveOrderBasicBean
 * items, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.ReserveOrderBasicBean;
import com.jalrafen.jjcm.rest.RestBean;

public class ReserveOrderBasicPageRest extends RestBean<PageDtoBean<ReserveOrderBasicBean>> {

}

/*
 * Names RestBean with its type argument fixed to a PageDtoBean holding SalerBean items.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.SalerBean;
import com.jalrafen.jjcm.rest.RestBean;

public class SalerPageRest extends RestBean<PageDtoBean<SalerBean>> {

}

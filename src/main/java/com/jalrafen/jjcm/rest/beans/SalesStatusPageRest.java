/*
 * Names RestBean with its type argument fixed to a PageDtoBean holding SalesStatusBean items, as a
 * plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.SalesStatusBean;
import com.jalrafen.jjcm.rest.RestBean;

public class SalesStatusPageRest extends RestBean<PageDtoBean<SalesStatusBean>> {
}

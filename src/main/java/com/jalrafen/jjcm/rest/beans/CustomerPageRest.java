/*
 * Names RestBean with its type argument fixed to a PageDtoBean holding CustomerBean items.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.CustomerBean;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;

public class CustomerPageRest extends RestBean<PageDtoBean<CustomerBean>> {
}

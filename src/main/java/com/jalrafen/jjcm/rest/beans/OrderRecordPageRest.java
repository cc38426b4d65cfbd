/*
 * Names RestBean with its type argument fixed to a PageDtoBean holding OrderRecord items.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.OrderRecord;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;

public class OrderRecordPageRest extends RestBean<PageDtoBean<OrderRecord>> {
}

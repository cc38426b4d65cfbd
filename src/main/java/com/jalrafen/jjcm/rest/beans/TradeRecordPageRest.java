/*
 * Names RestBean with its type argument fixed to a PageDtoBean holding TradeRecordBean items, as a
 * plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.TradeRecordBean;
import com.jalrafen.jjcm.rest.RestBean;

public class TradeRecordPageRest extends RestBean<PageDtoBean<TradeRecordBean>> {
}

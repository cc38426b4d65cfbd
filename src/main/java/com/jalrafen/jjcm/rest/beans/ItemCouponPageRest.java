/*
 * Names RestBean with its type argument fixed to a PageDtoBean holding ItemCoupon items.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.ItemCoupon;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;

public class ItemCouponPageRest extends RestBean<PageDtoBean<ItemCoupon>> {
}

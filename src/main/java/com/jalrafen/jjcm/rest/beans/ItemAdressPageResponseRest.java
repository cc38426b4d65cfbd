/*
 * Names RestBean with its type argument fixed to a PageResponseBean holding ItemAdress items, as a
 * plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.account.model.ItemAdress;
import com.jalrafen.jjcm.model.PageResponseBean;
import com.jalrafen.jjcm.rest.RestBean;

public class ItemAdressPageResponseRest extends RestBean<PageResponseBean<ItemAdress>> {

}

/*
 * Names RestBean with its type argument fixed to ItemBean, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.ItemBean;
import com.jalrafen.jjcm.rest.RestBean;

public class ItemRest extends RestBean<ItemBean> {
}

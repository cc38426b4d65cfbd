/*
 * Names RestBean with its type argument fixed to a PageDtoBean holding Message items.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.Message;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;

public class MessagePageRest extends RestBean<PageDtoBean<Message>> {
}

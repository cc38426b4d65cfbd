/*
 * Names RestBean with its type argument fixed to Message, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.Message;
import com.jalrafen.jjcm.rest.RestBean;

public class MessageRest extends RestBean<Message> {
}

/*
 * Names RestBean with its type argument fixed to String, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.rest.RestBean;

public class StringRest extends RestBean<String> {

}

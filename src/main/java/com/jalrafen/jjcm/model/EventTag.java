/*
 * Holds string tags for update events; code matching a tag should use these constants, since some
 * values differ in spelling from their names, for example UPDATE_AVTER.
 */
package com.jalrafen.jjcm.model;

public class EventTag {


    public static final String UPDATE_LOGIN = "update_login";
    public static final String UPDATE_LOGIN_EXIT = "update_login_exit";
    public static final String UPDATE_AVTER = "update_avater";
    public static final String UPDATE_MESSAGE = "update_message";
    public static final String UPDATE_TRANSACTION = "update_transaction";
    public static final String UPDATE_Paycode = "update_paycode";

}

package com.jalrafen.jjcm.login;

/**
 * Posted as "update_login_exit" after registering; the login screen closes while visible is true.
 */
public final class LoginExitEvent {
    boolean visible = true;
}

package com.jalrafen.jjcm.login;

/**
 * Holds a visibility flag that starts out true.
 */
public final class PasswordVisibilityHolder {
    boolean visible = true;
}

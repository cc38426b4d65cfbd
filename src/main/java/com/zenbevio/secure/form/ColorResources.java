/*
 * Holds colours as #RRGGBB strings. As compile-time constants they are copied into each class that
 * reads them, so a change needs those classes recompiled.
 */
package com.zenbevio.secure.form;

/**
 * Text and button colours of the code-built views.
 */
public final class ColorResources {
    public static final String LABEL = "#333333";
    public static final String TEXT_PRIMARY = "#333333";
    public static final String TEXT_SECONDARY = "#999999";
    public static final String cancelButtonBackground = "#cccccc";
    public static final String labelTextColor = "#333333";
    public static final String textColor = "#333333";
}

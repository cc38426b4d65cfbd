package com.zenbevio.secure.form;

/**
 * Fixed sizes of the form rows, in dp.
 */
public final class Dimens {
    public static final int LABEL_WIDTH = DimenResources.LABEL_WIDTH;
}

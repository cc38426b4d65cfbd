/*
 * Holds layout sizes as int constants; callers such as DialogLayout pass them through
 * ResourceHelper.dpToPx before use. Many values appear under two spellings, such as
 * MARGIN_HORIZONTAL and marginHorizontal, but these are separate constants, so changing one does
 * not change its twin. As compile-time constants they are copied into every class that reads them,
 * which must be recompiled to see a new value.
 */
package com.zenbevio.secure.form;

/**
 * Sizes of the code-built views, in dp.
 */
public final class DimenResources {
    public static final int AGREEMENTS_MARGIN_TOP = 10;
    public static final int amountTextSize = 18;
    public static final int buttonTextSize = 18;
    public static final int EDIT_TEXT_HEIGHT = 45;
    public static final int EDIT_TEXT_MARGIN = 10;
    public static final int hintTextSize = 13;
    public static final int INFO_MARGIN_TOP = 10;
    public static final int innerPadding = 10;
    public static final int INPUT_HEIGHT = 45;
    public static final int inputTextSize = 15;
    public static final int itemHeight = 45;
    public static final int LABEL_PADDING_LEFT = 10;
    public static final int LABEL_WIDTH = 80;
    public static final int labelPaddingLeft = 10;
    public static final int labelWidth = 80;
    public static final int MARGIN_HORIZONTAL = 10;
    public static final int marginHorizontal = 10;
    public static final int PADDING_SMALL = 5;
    public static final int ROW_MARGIN_TOP = 10;
    public static final int ROW_SPACING = 1;
    public static final int rowHeight = 45;
    public static final int rowMarginTop = 10;
    public static final int rowSpacing = 1;
    public static final int sideMargin = 10;
    public static final int smallTextSize = 13;
    public static final int TEXT_LARGE = 18;
    public static final int TEXT_MEDIUM = 15;
    public static final int TEXT_SIZE_INPUT = 15;
    public static final int TEXT_SIZE_LARGE = 18;
    public static final int TEXT_SIZE_NORMAL = 15;
    public static final int TEXT_SIZE_SMALL = 13;
    public static final int TEXT_SMALL = 13;
    /**
     * TEXT_SMALL_NUM is the only 12 here, one below the other small text sizes of 13.
     */
    public static final int TEXT_SMALL_NUM = 12;
    public static final int textSize = 15;
    public static final int tipsTopMargin = 8;
    public static final int titleHeight = 48;
    public static final int titleTextSize = 18;
}

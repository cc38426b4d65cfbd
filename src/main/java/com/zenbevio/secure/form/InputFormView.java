/*
 * Builds a scrollable form with a tip line above four input rows: a general input, a name field, a
 * masked three-digit security code, and a plain-text selection row. Every row starts GONE, so only
 * the tip shows until code holding the view finds a row by its ResourceIds id and makes it
 * visible. Each row is a horizontal LinearLayout with a fixed-width label on the left and its
 * field taking the rest of the width. All four rows share the same background drawable, height and
 * margins.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.ClearEditText;

public final class InputFormView extends FrameLayout {

    public InputFormView(Context context) {
        super(context);

        // Width fills the parent and height wraps the content, so the form grows as rows are made
        // visible.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

        ScrollView s0 = new ScrollView(context);

        s0.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        s0.setScrollBarStyle(8);
        addView(s0);

        // This inner column holds the tip and all four rows. A ScrollView takes only one direct
        // child, so everything goes through this column.
        LinearLayout l2 = new LinearLayout(context);

        FrameLayout.LayoutParams l3 = new FrameLayout.LayoutParams(-1, -2);

        // The column is inset by marginHorizontal on both sides and padded 18dp above and below.
        // Each row adds the same side margin again, so rows sit two insets in from the outer edge.
        l3.setMargins(ResourceHelper.getDimension(context, DimenResources.marginHorizontal), 0, ResourceHelper.getDimension(context,
                DimenResources.marginHorizontal), 0);
        l2.setLayoutParams(l3);
        l2.setPadding(0, ResourceHelper.dpToPx(context, 18.0f), 0, ResourceHelper.dpToPx(context, 18.0f));
        l2.setOrientation(1);

        TextView t4 = new TextView(context);

        LinearLayout.LayoutParams l5 = new LinearLayout.LayoutParams(-2, -2);

        l5.setMargins(ResourceHelper.getDimension(context, DimenResources.marginHorizontal), 0, ResourceHelper.getDimension(context,
                DimenResources.marginHorizontal), 0);
        t4.setLayoutParams(l5);
        // 1 is Gravity.CENTER_HORIZONTAL. The tip text starts empty and is filled through
        // ResourceIds.formTip.
        t4.setGravity(1);
        t4.setTextColor(Color.parseColor("#333333"));
        t4.setTextSize(14.0f);
        t4.setId(ResourceIds.formTip);

        l2.addView(t4);

        LinearLayout l6 = new LinearLayout(context);

        // Each row has the fixed rowHeight and a rowMarginTop gap above it. A GONE row's margin is
        // not counted either, so visible rows stay evenly spaced.
        LinearLayout.LayoutParams l7 = new LinearLayout.LayoutParams(-1, ResourceHelper.getDimension(context,
                DimenResources.rowHeight));

        l7.setMargins(ResourceHelper.getDimension(context, DimenResources.marginHorizontal),
                ResourceHelper.getDimension(context, DimenResources.rowMarginTop),
                ResourceHelper.getDimension(context, DimenResources.marginHorizontal), 0);
        l6.setLayoutParams(l7);
        // The row takes on its children's drawable states, so its background can react when the
        // field inside is focused or pressed.
        l6.setAddStatesFromChildren(true);
        l6.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        l6.setOrientation(0);
        // GONE rather than INVISIBLE, so a hidden row takes up no space in the column.
        l6.setVisibility(View.GONE);
        l6.setId(ResourceIds.inputRow);

        TextView t10 = new TextView(context);

        t10.setLayoutParams(new FrameLayout.LayoutParams(ResourceHelper.getDimension(context,
                DimenResources.labelWidth), -1));
        // 16 is CENTER_VERTICAL. Every label shares labelWidth and labelPaddingLeft, so the fields
        // in all rows start at the same x position.
        t10.setGravity(16);
        t10.setPadding(ResourceHelper.getDimension(context, DimenResources.labelPaddingLeft), 0, 0, 0);
        t10.setTextColor(Color.parseColor(ColorResources.labelTextColor));
        // The size is in pixels, so inputTextSize goes through dpToPx; the other labels do the
        // same.
        t10.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.inputTextSize));
        t10.setText(Strings.inputLabel);
        l6.addView(t10);

        ClearEditText c11 = new ClearEditText(context);

        // Width 0 with weight 1 gives the edit text all the width left after the fixed-width
        // label.
        LinearLayout.LayoutParams l12 = new LinearLayout.LayoutParams(0, -1);

        l12.weight = 1.0f;
        c11.setLayoutParams(l12);
        // Removing the field's own background leaves the row's drawable as the only frame around
        // it.
        c11.setBackgroundDrawable(null);
        c11.setHint(Strings.inputHint);
        c11.setId(ResourceIds.inputEdit);

        l6.addView(c11);
        // Rows are added top to bottom: general input, name, security code, selection.
        l2.addView(l6);

        LinearLayout l13 = new LinearLayout(context);

        LinearLayout.LayoutParams l14 = new LinearLayout.LayoutParams(-1, ResourceHelper.getDimension(context,
                DimenResources.rowHeight));

        l14.setMargins(ResourceHelper.getDimension(context, DimenResources.marginHorizontal),
                ResourceHelper.getDimension(context, DimenResources.rowMarginTop),
                ResourceHelper.getDimension(context, DimenResources.marginHorizontal), 0);
        l13.setLayoutParams(l14);
        l13.setAddStatesFromChildren(true);
        l13.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        l13.setOrientation(0);
        l13.setVisibility(View.GONE);
        l13.setId(ResourceIds.nameRow);

        TextView t16 = new TextView(context);

        t16.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.getDimension(context,
                DimenResources.labelWidth), -1));
        t16.setGravity(16);
        t16.setPadding(ResourceHelper.getDimension(context, DimenResources.labelPaddingLeft), 0, 0, 0);
        t16.setTextColor(Color.parseColor(ColorResources.labelTextColor));
        t16.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.inputTextSize));
        t16.setText(Strings.nameLabel);
        l13.addView(t16);

        ClearEditText c17 = new ClearEditText(context);

        LinearLayout.LayoutParams l18 = new LinearLayout.LayoutParams(0, -1);

        l18.weight = 1.0f;
        c17.setLayoutParams(l18);
        c17.setBackgroundDrawable(null);
        c17.setHint(Strings.nameHint);
        c17.setId(ResourceIds.inputEdit);
        // A TextKeyListener with no auto-capitalisation and no auto-text.
        c17.setKeyListener(new NameKeyListener(this));
        // The LengthFilter truncates typed or pasted text at 20 characters. Single line keeps
        // Enter from adding a newline.
        c17.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        c17.setSingleLine(true);
        c17.setId(ResourceIds.nameEdit);

        l13.addView(c17);
        l2.addView(l13);

        LinearLayout l19 = new LinearLayout(context);

        LinearLayout.LayoutParams l20 = new LinearLayout.LayoutParams(-1, ResourceHelper.getDimension(context,
                DimenResources.rowHeight));

        l20.setMargins(ResourceHelper.getDimension(context, DimenResources.marginHorizontal),
                ResourceHelper.getDimension(context, DimenResources.rowMarginTop),
                ResourceHelper.getDimension(context, DimenResources.marginHorizontal), 0);
        l19.setLayoutParams(l20);
        l19.setAddStatesFromChildren(true);
        l19.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        l19.setOrientation(0);
        l19.setId(ResourceIds.securityCodeRow);
        l19.setVisibility(View.GONE);

        TextView t22 = new TextView(context);

        t22.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.getDimension(context,
                DimenResources.labelWidth), -1));
        t22.setGravity(16);
        t22.setPadding(ResourceHelper.getDimension(context, DimenResources.labelPaddingLeft), 0, 0, 0);
        t22.setTextColor(Color.parseColor(ColorResources.labelTextColor));
        t22.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.inputTextSize));
        t22.setText(Strings.securityCodeLabel);
        l19.addView(t22);

        ClearEditText c23 = new ClearEditText(context);

        // This field has no weight, and it is the row's only other child. The row measures the
        // label first, so the field gets the width that remains.
        c23.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        c23.setBackgroundDrawable(null);
        c23.setHint(Strings.securityCodeHint);
        // The filter cuts input beyond three characters.
        c23.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        c23.setSingleLine(true);
        c23.setId(ResourceIds.securityCodeEdit);
        // 2 is InputType.TYPE_CLASS_NUMBER, which brings up a numeric keyboard.
        c23.setInputType(2);
        // This must come after setSingleLine. setSingleLine installs its own single-line
        // transformation method, so calling it later would replace the masking and show the
        // digits.
        c23.setTransformationMethod(PasswordTransformationMethod.getInstance());

        l19.addView(c23);
        l2.addView(l19);

        LinearLayout l24 = new LinearLayout(context);

        LinearLayout.LayoutParams l25 = new LinearLayout.LayoutParams(-1, ResourceHelper.getDimension(context,
                DimenResources.rowHeight));

        l25.setMargins(ResourceHelper.getDimension(context, DimenResources.marginHorizontal),
                ResourceHelper.getDimension(context, DimenResources.rowMarginTop),
                ResourceHelper.getDimension(context, DimenResources.marginHorizontal), 0);
        l24.setLayoutParams(l25);
        l24.setAddStatesFromChildren(true);
        l24.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        l24.setOrientation(0);
        l24.setVisibility(View.GONE);
        l24.setId(ResourceIds.selectRow);

        TextView t27 = new TextView(context);

        t27.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.getDimension(context,
                DimenResources.labelWidth), -1));
        t27.setGravity(16);
        t27.setPadding(ResourceHelper.getDimension(context, DimenResources.labelPaddingLeft), 0, 0, 0);
        t27.setTextColor(Color.parseColor(ColorResources.labelTextColor));
        t27.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.inputTextSize));
        t27.setText(Strings.selectLabel);
        l24.addView(t27);

        TextView t28 = new TextView(context);

        t28.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        t28.setGravity(16);
        // The selection row shows its value as blue plain text, not an edit field. The text stays
        // empty until set through ResourceIds.selectText.
        t28.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
        t28.setBackgroundDrawable(null);
        t28.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.inputTextSize));
        t28.setId(ResourceIds.selectText);

        l24.addView(t28);
        l2.addView(l24);

        // The column is attached last, as the ScrollView's only child.
        s0.addView(l2);
    }
}

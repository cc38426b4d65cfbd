/*
 * Builds, entirely in code, a vertical bank-card entry screen: a title bar on top and, beneath it,
 * a scroll view whose single container holds a thin divider and the form. The form stacks a
 * supported-cards label and a card-number row. Below them come sections that start hidden: an
 * error line, a validity row, an optional details block (holder name, identity type and number, a
 * second validity row, CVV, phone, notice line) and an SMS block (code field, send button,
 * agreement line, submit button). No view is kept in a field, so each part that must later change
 * can only be reached through the id it gets from ResourceIds. Nothing here shows the hidden
 * sections, fills the blank texts or enables the two disabled buttons.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.ClearEditText;
import com.zenbevio.secure.widget.SmsCodeEditText;

/**
 * The class has only this constructor. Strings, ColorResources, DimenResources, ResourceIds,
 * TitleBarView, IdNumberKeyListener and PhoneKeyListener are not imported, so Java resolves them
 * in this same package.
 */
public final class BankCardFormView extends LinearLayout {
    /**
     * The build order mirrors the screen order, because a LinearLayout places its children in the
     * order addView is called. Moving a block of addView calls therefore moves that block on
     * screen.
     */
    public BankCardFormView(Context context) {
        super(context);

        // LayoutParams here is the inherited LinearLayout.LayoutParams type, and FILL_PARENT is
        // the older name for MATCH_PARENT with the same value.
        this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(ResourceHelper.getColor(context,
                "ll_bg_activity"));

        // The title bar is a direct child added before the ScrollView, so it stays fixed at the
        // top. Only what is added inside the scroll view moves when the form is taller than the
        // screen.
        this.addView(new TitleBarView(context));

        // WRAP_CONTENT height lets the scroll view grow with its content, up to the space left
        // below the title bar.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        scrollView.setScrollBarStyle(8);

        this.addView(scrollView);

        // A ScrollView takes a single direct child and throws IllegalStateException on a second
        // one, so every scrolled view goes into this container instead.
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        container.setOrientation(LinearLayout.VERTICAL);

        scrollView.addView(container);

        // The divider spans the full width with a height of dpToPx(1) and a fixed grey, and it
        // sits above the form at the top of the scrolled content.
        View line = new View(context);
        line.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, ResourceHelper
                .dpToPx(context, 1)));
        line.setBackgroundColor(Color.parseColor("#d7d7d7"));

        container.addView(line);

        // Vertical column for all form sections. In add order its children are the supported-cards
        // row, the card-number row, the error box, the validity row, the optional details block
        // and the SMS block.
        LinearLayout form = new LinearLayout(context);
        form.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        // setBackgroundDrawable(null) recurs throughout this view. It removes any background the
        // view would otherwise draw, so the parent's colour or the row frame shows through.
        form.setBackgroundDrawable(null);
        form.setOrientation(LinearLayout.VERTICAL);

        LinearLayout row1 = new LinearLayout(context);

        // Side margins are dpToPx(10.3) and the top margin is dpToPx(20). The bottom margin is 0,
        // as on almost every row here, so vertical spacing comes from each following row's top
        // margin.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ResourceHelper.dpToPx(context, 10.3f), ResourceHelper.dpToPx(
                context, 20), ResourceHelper.dpToPx(context, 10.3f), 0);
        row1.setLayoutParams(layoutParams);
        row1.setBackgroundDrawable(null);
        row1.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView1 = new TextView(context);
        // Width 0 with weight 1 gives the label all horizontal space left after fixed-width
        // siblings. It is the only child here, so it spans the row.
        layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        textView1.setLayoutParams(layoutParams);
        textView1.setTextColor(Color.parseColor(ColorResources.LABEL));
        // setTextSize with COMPLEX_UNIT_PX takes the size as raw pixels, so the value from dpToPx
        // is used as is and not scaled a second time. Every text size in this view is set the same
        // way.
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        textView1.setText(Strings.LABEL_SUPPORT_CARDS);
        textView1.setBackgroundDrawable(null);
        // No click handler or link behaviour is attached here, so anything beyond showing the text
        // must be added through this id.
        textView1.setId(ResourceIds.LINK_SUPPORT_CARDS);

        row1.addView(textView1);

        form.addView(row1);

        // Card-number row: height is EDIT_TEXT_HEIGHT, the label has the fixed LABEL_WIDTH and the
        // field takes the rest.
        LinearLayout row2 = new LinearLayout(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_HEIGHT));
        layoutParams.setMargins(ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.getDimenPx(context, DimenResources.ROW_SPACING),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN), 0);
        row2.setLayoutParams(layoutParams);
        // With setAddStatesFromChildren(true), the row's drawable states include its children's
        // states. The row background can then react when the field inside gains focus or is
        // pressed.
        row2.setAddStatesFromChildren(true);
        row2.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        row2.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView2 = new TextView(context);
        // The shared fixed label width makes fields in consecutive rows start at the same
        // horizontal offset. The identity-type row is the one exception, since it widens its
        // label.
        textView2.setLayoutParams(new LayoutParams(ResourceHelper.getDimenPx(context,
                DimenResources.LABEL_WIDTH), LayoutParams.FILL_PARENT));
        textView2.setPadding(ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT),
                0, 0, 0);
        textView2.setTextColor(Color.parseColor(ColorResources.LABEL));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        textView2.setText(Strings.LABEL_BANKCARD_NO);
        textView2.setGravity(Gravity.CENTER_VERTICAL);

        ClearEditText clearEditText1 = new ClearEditText(context);
        // FILL_PARENT width with no weight: added after the fixed-width label, the field is
        // measured against the width that remains, so it takes the rest of the row.
        clearEditText1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        clearEditText1.setHint(Strings.BANKCARD_NO);
        // TYPE_CLASS_NUMBER asks for a numeric keyboard. The length filter that follows caps the
        // text at 23 characters, so typed or pasted input past that is cut off.
        clearEditText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        clearEditText1.setBackgroundDrawable(null);
        clearEditText1
                .setFilters(new InputFilter[] { new InputFilter.LengthFilter(23) });
        clearEditText1.setId(ResourceIds.BANKCARD_NO);

        row2.addView(textView2);
        row2.addView(clearEditText1);

        form.addView(row2);

        // Error box: side margins come from EDIT_TEXT_MARGIN and the top margin is dpToPx(9.3).
        LinearLayout linearLayout1 = new LinearLayout(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.dpToPx(context, 9.3f),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN), 0);
        linearLayout1.setLayoutParams(layoutParams);
        linearLayout1.setBackgroundDrawable(null);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        // GONE rather than INVISIBLE, so the hidden box reserves no height. The rows below sit
        // higher while it is hidden and shift down when it is shown.
        linearLayout1.setVisibility(View.GONE);
        linearLayout1.setId(ResourceIds.ERROR_MSG_BOX);

        // The message text has weight 1 and no initial text, so the box shows only the icon until
        // text is set through ERROR_MSG. The icon keeps its natural width on the right.
        TextView textView3 = new TextView(context);
        layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        textView3.setLayoutParams(layoutParams);
        textView3.setBackgroundDrawable(null);
        textView3.setTextColor(Color.parseColor("#666666"));
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_SMALL));
        textView3.setId(ResourceIds.ERROR_MSG);

        // Icon height is dpToPx(20) and its width comes from the drawable. Its right padding
        // reuses LABEL_PADDING_LEFT, so the icon inset on the right matches the label inset on the
        // left.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper
                .dpToPx(context, 20)));
        imageView.setPadding(0, 0,
                ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT), 0);
        imageView.setId(ResourceIds.ERROR_MSG_ICON);
        imageView.setImageDrawable(ResourceHelper.getDrawable(context, 300104));

        linearLayout1.addView(textView3);
        linearLayout1.addView(imageView);

        form.addView(linearLayout1);

        // Validity row: top margin dpToPx(16). Unlike the input rows it has no
        // setAddStatesFromChildren call, so its background does not take states from its children.
        LinearLayout row3 = new LinearLayout(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_HEIGHT));
        layoutParams.setMargins(ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.dpToPx(context, 16),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN), 0);
        row3.setLayoutParams(layoutParams);
        row3.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        row3.setOrientation(LinearLayout.HORIZONTAL);
        // Starts GONE and has no other handle than BANKCARD_VALIDITY_BOX for showing it.
        row3.setVisibility(View.GONE);
        row3.setId(ResourceIds.BANKCARD_VALIDITY_BOX);

        TextView textView4 = new TextView(context);
        layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        // Gravity on the layout params centres the text vertically inside the fixed-height row.
        // Without it, a WRAP_CONTENT-high child would sit at the top.
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView4.setLayoutParams(layoutParams);
        textView4.setBackgroundDrawable(null);
        textView4.setPadding(ResourceHelper.getDimenPx(context,
                DimenResources.LABEL_PADDING_LEFT), 0, 0, 0);
        // Unlike the grey LABEL colour used on ordinary labels, this text uses a colour looked up
        // by name, so it stands out from them.
        textView4.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        textView4.setText(Strings.LABEL_BANKCARD_VALIDITY);
        textView4.setId(ResourceIds.BANKCARD_VALIDITY);

        ImageView imageView2 = new ImageView(context);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper
                .dpToPx(context, 20));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView2.setLayoutParams(layoutParams);
        imageView2.setPadding(0, 0,
                ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT), 0);
        imageView2.setImageDrawable(ResourceHelper.getDrawable(context, 300105));
        imageView2.setId(ResourceIds.BANKCARD_VALIDITY_ICON_SELECTABLE);

        row3.addView(textView4);
        row3.addView(imageView2);

        form.addView(row3);

        // Optional details block: a vertical group that starts GONE. A view is drawn only when it
        // and every ancestor are visible, so all rows below stay hidden until this one group is
        // shown, whatever their own visibility.
        LinearLayout optionForm = new LinearLayout(context);
        optionForm.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        optionForm.setOrientation(LinearLayout.VERTICAL);
        optionForm.setId(ResourceIds.BANKCARD_OPTION_FORM);
        optionForm.setVisibility(View.GONE);

        // The holder-name row is also GONE on its own. Showing optionForm alone therefore still
        // leaves it hidden until BANKCARD_NAME_BOX is made visible as well.
        LinearLayout row4 = new LinearLayout(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_HEIGHT));
        layoutParams.setMargins(ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.getDimenPx(context, DimenResources.ROW_SPACING),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN), 0);
        row4.setLayoutParams(layoutParams);
        row4.setAddStatesFromChildren(true);
        row4.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        row4.setOrientation(LinearLayout.HORIZONTAL);
        row4.setVisibility(View.GONE);
        row4.setId(ResourceIds.BANKCARD_NAME_BOX);

        TextView textView5 = new TextView(context);
        textView5.setLayoutParams(new LayoutParams(ResourceHelper.getDimenPx(context,
                DimenResources.LABEL_WIDTH), LayoutParams.FILL_PARENT));
        textView5.setGravity(Gravity.CENTER_VERTICAL);
        textView5.setPadding(ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT),
                0, 0, 0);
        textView5.setTextColor(Color.parseColor(ColorResources.LABEL));
        textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        textView5.setText(Strings.LABEL_BANKCARD_HOLDER);

        ClearEditText clearEditText2 = new ClearEditText(context);
        // Width 0 with weight 1 puts the field between the fixed label and the wrap-content icon.
        // For example, in a 400px row with a 120px label and a 30px icon, the field gets 250px.
        layoutParams = new LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        clearEditText2.setLayoutParams(layoutParams);
        clearEditText2.setBackgroundDrawable(null);
        clearEditText2.setHint(Strings.BANKCARD_HOLDER);
        clearEditText2.setId(ResourceIds.BANKCARD_NAME);

        ImageView imageView3 = new ImageView(context);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper
                .dpToPx(context, 20));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView3.setLayoutParams(layoutParams);
        imageView3.setPadding(0, 0,
                ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT), 0);
        imageView3.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
        imageView3.setId(ResourceIds.BANKCARD_NAME_ICON);

        row4.addView(textView5);
        row4.addView(clearEditText2);
        row4.addView(imageView3);

        optionForm.addView(row4);

        // Explicitly VISIBLE, so this row appears as soon as optionForm is shown.
        LinearLayout row5 = new LinearLayout(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_HEIGHT));
        layoutParams.setMargins(ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.getDimenPx(context, DimenResources.ROW_SPACING),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN), 0);
        row5.setLayoutParams(layoutParams);
        row5.setAddStatesFromChildren(true);
        row5.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        row5.setOrientation(LinearLayout.HORIZONTAL);
        row5.setVisibility(View.VISIBLE);
        row5.setId(ResourceIds.BANKCARD_IDENTIFY_TYPE_BOX);

        TextView textView6 = new TextView(context);
        // The label width is LABEL_WIDTH plus 20. The 20 is added to a value already in pixels, so
        // it stays 20 raw pixels at every screen density, and this row's type text starts that
        // much further right than the fields in other rows.
        textView6.setLayoutParams(new LayoutParams(ResourceHelper.getDimenPx(context,
                DimenResources.LABEL_WIDTH) + 20, LayoutParams.FILL_PARENT));
        textView6.setGravity(Gravity.CENTER_VERTICAL);
        textView6.setPadding(ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT),
                0, 0, 0);
        textView6.setTextColor(Color.parseColor(ColorResources.LABEL));
        textView6.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        textView6.setText(Strings.LABEL_BANKCARD_IDENTIFY_TYPE);

        // Shows the current identity type, starting with the ID-card string. As a TextView rather
        // than an edit field, its text changes only when set through BANKCARD_IDENTIFY_TYPE.
        TextView textView7 = new TextView(context);
        layoutParams = new LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        textView7.setLayoutParams(layoutParams);
        textView7.setGravity(Gravity.CENTER_VERTICAL);
        textView7.setTextColor(Color.parseColor(ColorResources.LABEL));
        textView7.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        textView7.setText(Strings.BANKCARD_IDENTIFY_TYPE_IDCARD);
        textView7.setId(ResourceIds.BANKCARD_IDENTIFY_TYPE);

        ImageView imageView4 = new ImageView(context);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper
                .dpToPx(context, 20));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView4.setLayoutParams(layoutParams);
        imageView4.setPadding(0, 0,
                ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT), 0);
        imageView4.setImageDrawable(ResourceHelper.getDrawable(context, 300105));
        imageView4.setId(ResourceIds.BANKCARD_IDENTIFY_TYPE_ICON_SELECTABLE);

        row5.addView(textView6);
        row5.addView(textView7);
        row5.addView(imageView4);

        optionForm.addView(row5);

        // Identity-number row, also explicitly VISIBLE, so it is shown together with optionForm.
        LinearLayout row6 = new LinearLayout(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_HEIGHT));
        layoutParams.setMargins(ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.getDimenPx(context, DimenResources.ROW_SPACING),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN), 0);
        row6.setLayoutParams(layoutParams);
        row6.setAddStatesFromChildren(true);
        row6.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        row6.setOrientation(LinearLayout.HORIZONTAL);
        row6.setVisibility(View.VISIBLE);
        row6.setId(ResourceIds.BANKCARD_IDENTIFY_NO_BOX);

        TextView textView8 = new TextView(context);
        textView8.setLayoutParams(new LayoutParams(ResourceHelper.getDimenPx(context,
                DimenResources.LABEL_WIDTH), LayoutParams.FILL_PARENT));
        textView8.setGravity(Gravity.CENTER_VERTICAL);
        textView8.setPadding(ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT),
                0, 0, 0);
        textView8.setTextColor(Color.parseColor(ColorResources.LABEL));
        textView8.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        // Starts with the same ID-card string as the type row above. It carries its own id, so
        // this label can be set separately from that row.
        textView8.setText(Strings.BANKCARD_IDENTIFY_TYPE_IDCARD);
        textView8.setId(ResourceIds.BANKCARD_IDENTIFY_NO_LABEL);

        ClearEditText clearEditText3 = new ClearEditText(context);
        layoutParams = new LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        clearEditText3.setLayoutParams(layoutParams);
        clearEditText3.setBackgroundDrawable(null);
        clearEditText3.setHint(Strings.BANKCARD_IDENTIFY_NO);
        // setKeyListener also sets the field's input type from the listener, which is why no
        // setInputType call appears for this field. The listener is handed this whole view.
        clearEditText3.setKeyListener(new IdNumberKeyListener(this));
        // Caps the identity number at 18 characters. setSingleLine keeps the text on one line
        // instead of wrapping.
        clearEditText3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
        clearEditText3.setSingleLine(true);
        clearEditText3.setId(ResourceIds.BANKCARD_IDENTIFY_NO);

        ImageView imageView5 = new ImageView(context);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper
                .dpToPx(context, 20));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView5.setLayoutParams(layoutParams);
        imageView5.setPadding(0, 0,
                ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT), 0);
        imageView5.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
        imageView5.setId(ResourceIds.BANKCARD_IDENTIFY_NO_ICON);

        row6.addView(textView8);
        row6.addView(clearEditText3);
        row6.addView(imageView5);

        optionForm.addView(row6);

        // Second validity row: GONE on its own, with an empty value text that shows nothing until
        // it is set through BANKCARD_VALIDITY2.
        LinearLayout row7 = new LinearLayout(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_HEIGHT));
        layoutParams.setMargins(ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.getDimenPx(context, DimenResources.ROW_SPACING),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN), 0);
        row7.setLayoutParams(layoutParams);
        row7.setAddStatesFromChildren(true);
        row7.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        row7.setOrientation(LinearLayout.HORIZONTAL);
        row7.setVisibility(View.GONE);
        row7.setId(ResourceIds.BANKCARD_VALIDITY_BOX2);

        TextView textView9 = new TextView(context);
        textView9.setLayoutParams(new LayoutParams(ResourceHelper.getDimenPx(context,
                DimenResources.LABEL_WIDTH), LayoutParams.FILL_PARENT));
        textView9.setGravity(Gravity.CENTER_VERTICAL);
        textView9.setPadding(ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT),
                0, 0, 0);
        textView9.setTextColor(Color.parseColor(ColorResources.LABEL));
        textView9.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        textView9.setText(Strings.LABEL_BANKCARD_VALIDITY2);

        TextView textView10 = new TextView(context);
        layoutParams = new LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        textView10.setLayoutParams(layoutParams);
        textView10.setGravity(Gravity.CENTER_VERTICAL);
        textView10.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
        textView10.setBackgroundDrawable(null);
        textView10.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        textView10.setId(ResourceIds.BANKCARD_VALIDITY2);

        ImageView imageView6 = new ImageView(context);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper
                .dpToPx(context, 20));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView6.setLayoutParams(layoutParams);
        imageView6.setPadding(0, 0,
                ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT), 0);
        imageView6.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
        imageView6.setId(ResourceIds.BANKCARD_VALIDITY_ICON_SELECTABLE2);

        row7.addView(textView9);
        row7.addView(textView10);
        row7.addView(imageView6);

        optionForm.addView(row7);

        // CVV row, hidden independently of optionForm. It needs its own BANKCARD_CVV_BOX
        // visibility change to appear.
        LinearLayout row8 = new LinearLayout(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_HEIGHT));
        layoutParams.setMargins(ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.getDimenPx(context, DimenResources.ROW_SPACING),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN), 0);
        row8.setLayoutParams(layoutParams);
        row8.setAddStatesFromChildren(true);
        row8.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        row8.setOrientation(LinearLayout.HORIZONTAL);
        row8.setId(ResourceIds.BANKCARD_CVV_BOX);
        row8.setVisibility(View.GONE);

        TextView textView11 = new TextView(context);
        textView11.setLayoutParams(new LayoutParams(ResourceHelper.getDimenPx(context,
                DimenResources.LABEL_WIDTH), LayoutParams.FILL_PARENT));
        textView11.setGravity(Gravity.CENTER_VERTICAL);
        textView11.setPadding(ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT),
                0, 0, 0);
        textView11.setTextColor(Color.parseColor(ColorResources.LABEL));
        textView11.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        textView11.setText(Strings.LABEL_CVV);

        ClearEditText clearEditText4 = new ClearEditText(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        clearEditText4.setLayoutParams(layoutParams);
        clearEditText4.setBackgroundDrawable(null);
        clearEditText4.setHint(Strings.CVV);
        // Three-character cap on the CVV, combined with the numeric input class set below.
        clearEditText4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
        clearEditText4.setSingleLine(true);
        clearEditText4.setId(ResourceIds.BANKCARD_CVV);
        clearEditText4.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Set after setInputType. For a non-password type, setInputType can replace the
        // transformation method, so swapping these calls would drop the masking. The mask only
        // changes how the digits are drawn, not the stored text.
        clearEditText4
                .setTransformationMethod(PasswordTransformationMethod
                        .getInstance());

        ImageView imageView7 = new ImageView(context);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper
                .dpToPx(context, 20));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView7.setLayoutParams(layoutParams);
        imageView7.setPadding(0, 0,
                ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT), 0);
        imageView7.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
        imageView7.setId(ResourceIds.BANKCARD_CVV_ICON);

        row8.addView(textView11);
        row8.addView(clearEditText4);
        row8.addView(imageView7);

        optionForm.addView(row8);

        // The phone row has no visibility call, so it keeps the default VISIBLE and appears
        // whenever optionForm is shown.
        LinearLayout row9 = new LinearLayout(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_HEIGHT));
        layoutParams.setMargins(ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.getDimenPx(context, DimenResources.ROW_SPACING),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN), 0);
        row9.setLayoutParams(layoutParams);
        row9.setAddStatesFromChildren(true);
        row9.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        row9.setOrientation(LinearLayout.HORIZONTAL);
        row9.setId(ResourceIds.BANKCARD_PHONE_BOX);

        TextView textView12 = new TextView(context);
        textView12.setLayoutParams(new LayoutParams(ResourceHelper.getDimenPx(context,
                DimenResources.LABEL_WIDTH), LayoutParams.FILL_PARENT));
        textView12.setGravity(Gravity.CENTER_VERTICAL);
        textView12.setPadding(ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT),
                0, 0, 0);
        textView12.setTextColor(Color.parseColor(ColorResources.LABEL));
        textView12.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        textView12.setText(Strings.LABEL_BANKCARD_PHONE);

        ClearEditText clearEditText5 = new ClearEditText(context);
        // The three-argument LayoutParams sets width 0, full height and weight 1.0 in one call,
        // the same as the two-step form used in other rows.
        clearEditText5.setLayoutParams(new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f));
        clearEditText5.setBackgroundDrawable(null);
        clearEditText5.setHint(Strings.BANKCARD_PHONE);
        // Like the identity field, the input type comes from the key listener, which is handed
        // this view. The filter caps the text at 13 characters.
        clearEditText5.setKeyListener(new PhoneKeyListener(this));
        clearEditText5.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
        clearEditText5.setSingleLine(true);
        clearEditText5.setId(ResourceIds.PHONE);

        ImageView imageView8 = new ImageView(context);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper
                .dpToPx(context, 20));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView8.setLayoutParams(layoutParams);
        imageView8.setPadding(0, 0,
                ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT), 0);
        imageView8.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
        imageView8.setId(ResourceIds.BANKCARD_PHONE_ICON);
        // The icon starts GONE. The weighted field then gets its width as well and reaches the
        // row's right edge until the icon is shown.
        imageView8.setVisibility(View.GONE);

        row9.addView(textView12);
        row9.addView(clearEditText5);
        row9.addView(imageView8);

        optionForm.addView(row9);

        // Notice line: orange text, empty and GONE at first. As the last child of optionForm, it
        // sits under the phone row.
        TextView textView13 = new TextView(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.getDimenPx(context, DimenResources.ROW_SPACING),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN), 0);
        textView13.setLayoutParams(layoutParams);
        textView13.setBackgroundDrawable(null);
        textView13.setTextColor(Color.parseColor("#ff8400"));
        textView13.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        textView13.setId(ResourceIds.MOBILE_CERTIFICATION);
        textView13.setVisibility(View.GONE);

        optionForm.addView(textView13);

        form.addView(optionForm);

        // SMS block: a GONE vertical group that holds the code row, the agreement line and the
        // submit button. All of it stays hidden until BANKCARD_SMS_FORM is made visible.
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        linearLayout3.setId(ResourceIds.BANKCARD_SMS_FORM);
        linearLayout3.setVisibility(View.GONE);

        // The code row has no background itself. The framed look comes from smsCodeBox, which
        // shares the row with the send button.
        LinearLayout row10 = new LinearLayout(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_HEIGHT));
        layoutParams.setMargins(ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.getDimenPx(context, DimenResources.ROW_SPACING),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN), 0);
        row10.setLayoutParams(layoutParams);
        row10.setOrientation(LinearLayout.HORIZONTAL);

        // Width 0 with weight 1 gives the box the row width minus the button. For example, if the
        // button resolves to 176px and the row is 640px, the box gets 464px.
        LinearLayout smsCodeBox = new LinearLayout(context);
        layoutParams = new LayoutParams(0, ResourceHelper.getDimenPx(context,
                DimenResources.EDIT_TEXT_HEIGHT));
        layoutParams.weight = 1;
        smsCodeBox.setLayoutParams(layoutParams);
        smsCodeBox.setAddStatesFromChildren(true);
        smsCodeBox.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        smsCodeBox.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView14 = new TextView(context);
        textView14.setLayoutParams(new LayoutParams(ResourceHelper.getDimenPx(context,
                DimenResources.LABEL_WIDTH), LayoutParams.FILL_PARENT));
        textView14.setGravity(Gravity.CENTER_VERTICAL);
        textView14.setPadding(ResourceHelper.getDimenPx(context, DimenResources.LABEL_PADDING_LEFT),
                0, 0, 0);
        textView14.setTextColor(Color.parseColor(ColorResources.LABEL));
        textView14.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        textView14.setText(Strings.LABEL_CODE);

        SmsCodeEditText smsCodeEditText = new SmsCodeEditText(context);
        layoutParams = new LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        smsCodeEditText.setLayoutParams(layoutParams);
        // Right padding of dpToPx(8) keeps the typed code away from the box edge next to the
        // button.
        smsCodeEditText.setPadding(0, 0, ResourceHelper.dpToPx(context, 8), 0);
        smsCodeEditText.setBackgroundDrawable(null);
        smsCodeEditText.setHint(Strings.CODE);
        smsCodeEditText.setSingleLine(true);
        smsCodeEditText.setId(ResourceIds.SMS_CODE);

        smsCodeBox.addView(textView14);
        smsCodeBox.addView(smsCodeEditText);

        Button button1 = new Button(context);
        button1.setLayoutParams(new LayoutParams(ResourceHelper.dpToPx(context, 88),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_HEIGHT)));
        button1.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        // Starts disabled, and nothing in this constructor enables it. The zero padding below
        // leaves the full fixed width of dpToPx(88) for the label text.
        button1.setEnabled(false);
        button1.setTextColor(ResourceHelper.getButtonTextColor(context));
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_MEDIUM));
        button1.setText(Strings.SEND_SMS_CODE);
        button1.setId(ResourceIds.SEND_SMS_CODE);
        button1.setPadding(0, 0, 0, 0);

        row10.addView(smsCodeBox);
        row10.addView(button1);

        linearLayout3.addView(row10);

        // Agreement line: a prefix text with no initial text, followed by a weighted group text.
        LinearLayout agreementRow1 = new LinearLayout(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                ResourceHelper.dpToPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.dpToPx(context, DimenResources.AGREEMENTS_MARGIN_TOP),
                ResourceHelper.dpToPx(context, DimenResources.EDIT_TEXT_MARGIN), 0);
        agreementRow1.setLayoutParams(layoutParams);
        agreementRow1.setOrientation(LinearLayout.HORIZONTAL);
        agreementRow1.setVisibility(View.VISIBLE);

        TextView textView15 = new TextView(context);
        textView15.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        textView15.setBackgroundDrawable(null);
        textView15.setTextColor(Color.parseColor("#666666"));
        textView15.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_SMALL_NUM));
        textView15.setId(ResourceIds.AGREEMENT_PREFIX);

        TextView textView16 = new TextView(context);
        layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        // The right margin insets the group text from the edge, while weight 1 lets it fill the
        // space after the prefix.
        layoutParams.setMargins(0, 0, ResourceHelper.dpToPx(context,
                DimenResources.EDIT_TEXT_MARGIN), 0);
        textView16.setLayoutParams(layoutParams);
        textView16.setBackgroundDrawable(null);
        textView16.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
        textView16.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_SMALL_NUM));
        textView16.setText(Strings.AGREEMENT_GROUPS);
        textView16.setGravity(5);
        textView16.setId(ResourceIds.AGREEMENT_GROUPS);
        // Starts GONE. The line then shows only the prefix, which is empty here, so the row draws
        // no text until one of them is filled or shown.
        textView16.setVisibility(View.GONE);

        agreementRow1.addView(textView15);
        agreementRow1.addView(textView16);

        linearLayout3.addView(agreementRow1);

        Button checkoutButton = new Button(context);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_HEIGHT));
        // Top margin dpToPx(26) and bottom margin dpToPx(20). This is the only bottom margin in
        // the form, so it leaves a gap below the last view when scrolled to the end.
        layoutParams.setMargins(ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.dpToPx(context, 26),
                ResourceHelper.getDimenPx(context, DimenResources.EDIT_TEXT_MARGIN),
                ResourceHelper.dpToPx(context, 20));
        checkoutButton.setLayoutParams(layoutParams);
        checkoutButton.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        // Disabled like the send button, with the larger TEXT_LARGE size. Nothing in this
        // constructor enables it.
        checkoutButton.setEnabled(false);
        checkoutButton.setTextColor(ResourceHelper.getButtonTextColor(context));
        checkoutButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_LARGE));
        checkoutButton.setText(Strings.SUBMIT);
        checkoutButton.setId(ResourceIds.SUBMIT);

        linearLayout3.addView(checkoutButton);

        form.addView(linearLayout3);

        // The form is attached last, below the divider. By this point every section is already
        // nested inside it.
        container.addView(form);
    }
}

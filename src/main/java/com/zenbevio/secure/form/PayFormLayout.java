/*
 * Builds, entirely in code, the view tree for a card payment form: a title bar on top, then a
 * scrolling body with order details, a card number row, identity and phone rows, an SMS code row
 * and a confirm button. All work happens in the constructor, which creates each view, sizes and
 * styles it from ResourceHelper, DimenResources, ColorResources and Strings, and adds it to its
 * parent. The order of the addView calls is the on-screen order, top to bottom or left to right.
 * Many rows start GONE and both buttons start disabled, and every view that may need text,
 * visibility or enabled state set later gets an id from ResourceIds. The layout keeps no fields,
 * so those ids are the only way to reach its children after construction. Most input rows repeat
 * one pattern: a fixed-width label, a weighted field or value, and an optional arrow image.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.ClearEditText;
import com.zenbevio.secure.widget.SmsCodeEditText;

/**
 * LinearLayout subclass that is its own root container. It holds no state of its own: every child
 * is created, configured and attached in the constructor, and nothing is kept in fields.
 */
public final class PayFormLayout extends LinearLayout {

    /**
     * Takes only a Context, so the view is built from code. There is no (Context, AttributeSet)
     * constructor, which Android needs to inflate a view from an XML layout, so it cannot be
     * declared in layout XML.
     */
    public PayFormLayout(Context context) {
        super(context);

        // Fills the parent in both directions and stacks its two children vertically: the title
        // bar, then the scroll view, in the order they are added.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setOrientation(LinearLayout.VERTICAL);
        // The background color is fetched from ResourceHelper by name rather than from a compiled
        // resource constant. Sections with no background of their own, such as siteLayout and
        // cardLayout, show this color through.
        this.setBackgroundColor(ResourceHelper.getColor(context, "ll_bg_activity"));

        // 标题栏
        TitleBarView titleBarView = new TitleBarView(context);
        // Added before the scroll view, so it sits above the form and does not scroll with it.
        this.addView(titleBarView);

        // 表单
        ScrollView scrollView = new ScrollView(context);
        // WRAP_CONTENT height lets the scroll view take only the height its content needs, up to
        // what is left below the title bar. A ScrollView measures its child without a height
        // limit, so the form scrolls once it is taller than that space.
        scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView.setScrollBarStyle(8);
        this.addView(scrollView);

        LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView accepts exactly one direct child, and adding a second one throws. Every
        // section below is therefore added to this container and never to the scroll view itself.
        scrollView.addView(containerLayout);

        // 金额，订单号详细信息

        LinearLayout orderLayout = new LinearLayout(context);
        // Fixed 80dp strip on a white background, laid out left to right: order text on the left,
        // amount on the right.
        orderLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ResourceHelper.dpToPx(context, 80)));
        orderLayout.setBackgroundResource(android.R.color.white);
        orderLayout.setOrientation(LinearLayout.HORIZONTAL);
        containerLayout.addView(orderLayout);

        TextView orderText = new TextView(context);
        // Zero width with weight 1 gives the order text all the width the amount view does not
        // use. A long order description then wraps or is cut, and never pushes the amount off the
        // row.
        LinearLayout.LayoutParams orderParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        orderParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0, 0, 0);
        orderParams.weight = 1;
        orderParams.gravity = Gravity.CENTER_VERTICAL;
        orderText.setLayoutParams(orderParams);
        // Long text is limited to two lines with an ellipsis at the end, so the text block stays
        // inside the 80dp row. CENTER_VERTICAL keeps the one- or two-line block centered in the
        // strip.
        orderText.setEllipsize(TextUtils.TruncateAt.END);
        orderText.setMaxLines(2);
        orderText.setTextColor(Color.parseColor(ColorResources.textColor));
        // COMPLEX_UNIT_PX makes setTextSize use the value as raw pixels with no further scaling.
        // For that reason every text size in this layout goes through dpToPx first.
        orderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        // No text is set here. The id is what later code uses to write the order details into this
        // view.
        orderText.setId(ResourceIds.orderText);
        orderLayout.addView(orderText);

        TextView amountText = new TextView(context);
        LinearLayout.LayoutParams amountParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The amount view fills the row's height and centers its text. The bottom margin makes the
        // view shorter by innerPadding, so the text's center sits half of innerPadding above the
        // row's middle.
        amountParams.setMargins(0, 0, 0, ResourceHelper.dimenToPx(context, DimenResources.innerPadding));
        amountText.setLayoutParams(amountParams);
        amountText.setGravity(Gravity.CENTER);
        amountText.setTextColor(Color.parseColor(ColorResources.textColor));
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.amountTextSize));
        // No text is set here either; the amount is written through this id.
        amountText.setId(ResourceIds.amountText);
        orderLayout.addView(amountText);

        // 分割栏
        View splitView = new View(context);
        // A 1dp-tall line the full width of the form, separating the order strip from the entry
        // rows below.
        splitView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ResourceHelper.dpToPx(context, 1)));
        splitView.setBackgroundColor(Color.parseColor("#d7d7d7"));
        containerLayout.addView(splitView);

        // 下排的块
        LinearLayout siteLayout = new LinearLayout(context);
        siteLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Clears the background so the root's background color shows behind every row in this
        // section.
        siteLayout.setBackgroundDrawable(null);
        siteLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.addView(siteLayout);

        // 卡片提示
        LinearLayout cardLayout = new LinearLayout(context);
        LinearLayout.LayoutParams cardLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Side margins of 10.3dp and a 20dp top margin. The fractional 10.3f compiles only because
        // dpToPx accepts a float, unlike the many integer dp values used elsewhere.
        cardLayoutParams.setMargins(ResourceHelper.dpToPx(context, 10.3f), ResourceHelper.dpToPx(context, 20), ResourceHelper.dpToPx(context, 10.3f), 0);
        cardLayout.setLayoutParams(cardLayoutParams);
        cardLayout.setBackgroundDrawable(null);
        cardLayout.setOrientation(LinearLayout.HORIZONTAL);
        siteLayout.addView(cardLayout);

        TextView cardTip = new TextView(context);
        // The weighted tip takes all spare width, which pushes the blue name text that follows to
        // the right end of the row.
        LinearLayout.LayoutParams cardTipParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        cardTipParams.weight = 1;
        cardTip.setLayoutParams(cardTipParams);
        cardTip.setTextColor(Color.parseColor(ColorResources.textColor));
        cardTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        cardTip.setText(Strings.cardTip);
        cardTip.setBackgroundDrawable(null);
        cardTip.setId(ResourceIds.cardTip);
        cardLayout.addView(cardTip);

        TextView unionNameText = new TextView(context);
        unionNameText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Blue text color from the named resource, the same one used for the new-user link, the
        // expiry value and the voice link.
        unionNameText.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
        unionNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        unionNameText.setText(Strings.unionName);
        unionNameText.setBackgroundDrawable(null);
        unionNameText.setId(ResourceIds.unionNameText);
        cardLayout.addView(unionNameText);

        // 快捷支付可用卡
        LinearLayout quickPayCardLayout = new LinearLayout(context);
        // Card number row at the standard item height, with sideMargin on both sides and
        // rowSpacing above. It is the only input row left visible when the form is first built.
        LinearLayout.LayoutParams quickPayCardLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.dimenToPx(context, DimenResources.itemHeight));
        quickPayCardLayoutParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dimenToPx(context, DimenResources.rowSpacing),
                ResourceHelper.dimenToPx(context, DimenResources.sideMargin), 0);
        quickPayCardLayout.setLayoutParams(quickPayCardLayoutParams);
        // The row takes on the drawable state of its children. When the card field gains focus or
        // is pressed, a state-dependent row background changes with it. Without this, only the
        // field would change state, and its own background is removed below.
        quickPayCardLayout.setAddStatesFromChildren(true);
        // Every framed input row fetches its background with this same numeric key, so all rows
        // share one look.
        quickPayCardLayout.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        quickPayCardLayout.setOrientation(LinearLayout.HORIZONTAL);
        siteLayout.addView(quickPayCardLayout);

        TextView cardText = new TextView(context);
        // A fixed labelWidth keeps the start of every field aligned across rows, whatever the
        // label text.
        cardText.setLayoutParams(new LayoutParams(ResourceHelper.dimenToPx(context, DimenResources.labelWidth), LayoutParams.MATCH_PARENT));
        cardText.setPadding(ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0, 0, 0);
        cardText.setTextColor(Color.parseColor(ColorResources.textColor));
        cardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        cardText.setText(Strings.cardLabel);
        cardText.setGravity(Gravity.CENTER_VERTICAL);
        quickPayCardLayout.addView(cardText);

        // MATCH_PARENT width after a fixed-width label gives the field only the width that
        // remains. LinearLayout measures each later child against the space already used in the
        // row.
        EditText cardNumberText = new ClearEditText(context);
        cardNumberText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cardNumberText.setHint(Strings.cardNumberHint);
        // TYPE_CLASS_NUMBER asks the soft keyboard for plain digits, so the keyboard offers no
        // letters or separators.
        cardNumberText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Removes the EditText's default background, including its underline, so only the row's
        // framed background surrounds the field.
        cardNumberText.setBackgroundDrawable(null);
        // setFilters replaces the whole filter list, so this 23-character cap is the only filter
        // left. LengthFilter also truncates pasted text: pasting 30 characters into an empty field
        // keeps the first 23.
        cardNumberText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
        cardNumberText.setId(ResourceIds.cardNumberText);
        quickPayCardLayout.addView(cardNumberText);

        // 短信验证码
        LinearLayout smsCodeLayout = new LinearLayout(context);
        LinearLayout.LayoutParams smsCodeLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        smsCodeLayoutParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dpToPx(context, 9.3F),
                ResourceHelper.dimenToPx(context, DimenResources.sideMargin), 0);
        smsCodeLayout.setLayoutParams(smsCodeLayoutParams);
        smsCodeLayout.setBackgroundDrawable(null);
        smsCodeLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Starts GONE, so it takes no space and the row below moves up. Its text is never set
        // here, so both visibility and content must be set through its ids.
        smsCodeLayout.setVisibility(View.GONE);
        smsCodeLayout.setId(ResourceIds.smsCodeLayout);
        siteLayout.addView(smsCodeLayout);

        TextView smsCodeText = new TextView(context);
        // The weighted text takes the width the arrow image does not need, which keeps the arrow
        // at the right edge.
        LinearLayout.LayoutParams smsCodeTextParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        smsCodeTextParams.weight = 1;
        smsCodeText.setLayoutParams(smsCodeTextParams);
        smsCodeText.setBackgroundDrawable(null);
        smsCodeText.setTextColor(Color.parseColor("#666666"));
        // Uses hintTextSize and a gray color rather than the main text style, so it reads as
        // secondary information.
        smsCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.hintTextSize));
        smsCodeText.setId(ResourceIds.smsCodeText);
        smsCodeLayout.addView(smsCodeText);

        ImageView smsCodeArrow = new ImageView(context);
        // The arrow is 20dp tall and as wide as its image. The right padding of innerPadding keeps
        // the image away from the row's right edge.
        smsCodeArrow.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(context, 20)));
        smsCodeArrow.setPadding(0, 0, ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0);
        smsCodeArrow.setId(ResourceIds.smsCodeArrow);
        smsCodeArrow.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
        smsCodeLayout.addView(smsCodeArrow);

        // 新用户
        LinearLayout newUserLayout = new LinearLayout(context);
        LinearLayout.LayoutParams newUserLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.dimenToPx(context, DimenResources.itemHeight));
        // A 16dp top margin gives this row more space above it than the rowSpacing used by the
        // input rows.
        newUserLayoutParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dpToPx(context, 16),
                ResourceHelper.dimenToPx(context, DimenResources.sideMargin), 0);
        newUserLayout.setLayoutParams(newUserLayoutParams);
        newUserLayout.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        newUserLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Hidden on creation and shown only through its id. Its label text is already set, so
        // showing it is enough for it to appear complete.
        newUserLayout.setVisibility(View.GONE);
        newUserLayout.setId(ResourceIds.newUserLayout);
        siteLayout.addView(newUserLayout);

        TextView newUserText = new TextView(context);
        LinearLayout.LayoutParams newUserTextParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        newUserTextParams.weight = 1;
        // Weight 1 plus CENTER_VERTICAL keeps the link text centered in the fixed-height row while
        // the arrow stays at the right end.
        newUserTextParams.gravity = Gravity.CENTER_VERTICAL;
        newUserText.setLayoutParams(newUserTextParams);
        newUserText.setBackgroundDrawable(null);
        newUserText.setPadding(ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0, 0, 0);
        newUserText.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
        newUserText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        newUserText.setText(Strings.newUser);
        newUserText.setId(ResourceIds.newUserText);
        newUserLayout.addView(newUserText);

        ImageView newUserArrow = new ImageView(context);
        LinearLayout.LayoutParams newUserArrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(context, 20));
        newUserArrowParams.gravity = Gravity.CENTER_VERTICAL;
        newUserArrow.setLayoutParams(newUserArrowParams);
        newUserArrow.setPadding(0, 0, ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0);
        // This arrow and those of the id-number row and the new-user row use one drawable key. The
        // other arrows in the form use a different key.
        newUserArrow.setImageDrawable(ResourceHelper.getDrawable(context, 300105));
        newUserArrow.setId(ResourceIds.newUserArrow);
        newUserLayout.addView(newUserArrow);

        //身份验证布局（默认关闭）
        LinearLayout idCheckLayout = new LinearLayout(context);
        // WRAP_CONTENT height means the group shrinks to whichever of its rows are visible. Hidden
        // rows inside it take no space.
        LinearLayout.LayoutParams idCheckLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        idCheckLayout.setLayoutParams(idCheckLayoutParams);
        idCheckLayout.setOrientation(LinearLayout.VERTICAL);
        idCheckLayout.setId(ResourceIds.idCheckLayout);
        // GONE on the group hides everything inside it, whatever each child's own visibility is.
        // Rows set VISIBLE below still stay off screen until this group is shown.
        idCheckLayout.setVisibility(View.GONE);
        siteLayout.addView(idCheckLayout);

        // 证件信息
        LinearLayout idTypeLayout = new LinearLayout(context);
        LinearLayout.LayoutParams idTypeLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.dimenToPx(context, DimenResources.itemHeight));
        idTypeLayoutParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dimenToPx(context, DimenResources.rowSpacing),
                ResourceHelper.dimenToPx(context, DimenResources.sideMargin), 0);
        idTypeLayout.setLayoutParams(idTypeLayoutParams);
        idTypeLayout.setAddStatesFromChildren(true);
        idTypeLayout.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        idTypeLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Hidden at two levels: this row and its group both start GONE. Showing only the group
        // leaves this row hidden.
        idTypeLayout.setVisibility(View.GONE);
        idTypeLayout.setId(ResourceIds.idTypeLayout);
        idCheckLayout.addView(idTypeLayout);

        TextView idTypeText = new TextView(context);
        idTypeText.setLayoutParams(new LayoutParams(ResourceHelper.dimenToPx(context, DimenResources.labelWidth), LayoutParams.MATCH_PARENT));
        idTypeText.setGravity(Gravity.CENTER_VERTICAL);
        idTypeText.setPadding(ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0, 0, 0);
        idTypeText.setTextColor(Color.parseColor(ColorResources.textColor));
        idTypeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        idTypeText.setText(Strings.idTypeLabel);
        idTypeLayout.addView(idTypeText);

        // No input type, key listener or length filter is set on this field here, so it uses the
        // default text keyboard with no length cap from this code.
        EditText idCardText = new ClearEditText(context);
        // Zero width with weight 1 lets the field take what is left between the fixed label and
        // the arrow.
        LinearLayout.LayoutParams idCardTextParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        idCardTextParams.weight = 1;
        idCardText.setLayoutParams(idCardTextParams);
        idCardText.setBackgroundDrawable(null);
        idCardText.setHint(Strings.idCardHint);
        idCardText.setId(ResourceIds.idCardText);
        idTypeLayout.addView(idCardText);

        ImageView idCardArrow = new ImageView(context);
        LinearLayout.LayoutParams idCardArrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(context, 20));
        idCardArrowParams.gravity = Gravity.CENTER_VERTICAL;
        idCardArrow.setLayoutParams(idCardArrowParams);
        idCardArrow.setPadding(0, 0, ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0);
        idCardArrow.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
        idCardArrow.setId(ResourceIds.idCardArrow);
        idTypeLayout.addView(idCardArrow);

        // 证件号码
        LinearLayout idNumberLayout = new LinearLayout(context);
        LinearLayout.LayoutParams idNumberLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.dimenToPx(context, DimenResources.itemHeight));
        idNumberLayoutParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dimenToPx(context, DimenResources.rowSpacing),
                ResourceHelper.dimenToPx(context, DimenResources.sideMargin), 0);
        idNumberLayout.setLayoutParams(idNumberLayoutParams);
        idNumberLayout.setAddStatesFromChildren(true);
        idNumberLayout.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        idNumberLayout.setOrientation(LinearLayout.HORIZONTAL);
        // VISIBLE is also the default. This row appears as soon as idCheckLayout is made visible.
        idNumberLayout.setVisibility(View.VISIBLE);
        idNumberLayout.setId(ResourceIds.idNumberLayout);
        idCheckLayout.addView(idNumberLayout);

        TextView idCardText2 = new TextView(context);
        // The label width is labelWidth plus 20 added directly in pixels, with no dp conversion.
        // This label is therefore 20px wider than the others, and its value column starts 20px
        // further right on every screen density.
        idCardText2.setLayoutParams(new LayoutParams(ResourceHelper.dimenToPx(context, DimenResources.labelWidth) + 20, LayoutParams.MATCH_PARENT));
        idCardText2.setGravity(Gravity.CENTER_VERTICAL);
        idCardText2.setPadding(ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0, 0, 0);
        idCardText2.setTextColor(Color.parseColor(ColorResources.textColor));
        idCardText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        idCardText2.setText(Strings.idNumberLabel);
        idNumberLayout.addView(idCardText2);

        // A plain TextView rather than an EditText, so this row shows a value that the user cannot
        // edit. Its text is replaced through its id.
        TextView idCardNumberText = new TextView(context);
        LinearLayout.LayoutParams idCardNumberTextParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        idCardNumberTextParams.weight = 1;
        idCardNumberText.setLayoutParams(idCardNumberTextParams);
        idCardNumberText.setGravity(Gravity.CENTER_VERTICAL);
        idCardNumberText.setTextColor(Color.parseColor(ColorResources.textColor));
        idCardNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        idCardNumberText.setText(Strings.holderNameLabel);
        idCardNumberText.setId(ResourceIds.idCardNumberText);
        idNumberLayout.addView(idCardNumberText);

        ImageView idNumberArrow = new ImageView(context);
        LinearLayout.LayoutParams idNumberArrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(context, 20));
        idNumberArrowParams.gravity = Gravity.CENTER_VERTICAL;
        idNumberArrow.setLayoutParams(idNumberArrowParams);
        idNumberArrow.setPadding(0, 0, ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0);
        idNumberArrow.setImageDrawable(ResourceHelper.getDrawable(context, 300105));
        idNumberArrow.setId(ResourceIds.idNumberArrow);
        idNumberLayout.addView(idNumberArrow);

        // 持卡人姓名
        LinearLayout holderNameLayout = new LinearLayout(context);
        LinearLayout.LayoutParams holderNameLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.dimenToPx(context, DimenResources.itemHeight));
        holderNameLayoutParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dimenToPx(context, DimenResources.rowSpacing),
                ResourceHelper.dimenToPx(context, DimenResources.sideMargin), 0);
        holderNameLayout.setLayoutParams(holderNameLayoutParams);
        holderNameLayout.setAddStatesFromChildren(true);
        holderNameLayout.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        holderNameLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Visible by default, so it appears along with the group unless it is hidden through its
        // id.
        holderNameLayout.setVisibility(View.VISIBLE);
        holderNameLayout.setId(ResourceIds.holderNameLayout);
        idCheckLayout.addView(holderNameLayout);

        TextView holderNameText = new TextView(context);
        holderNameText.setLayoutParams(new LayoutParams(ResourceHelper.dimenToPx(context, DimenResources.labelWidth), LayoutParams.MATCH_PARENT));
        holderNameText.setGravity(Gravity.CENTER_VERTICAL);
        holderNameText.setPadding(ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0, 0, 0);
        holderNameText.setTextColor(Color.parseColor(ColorResources.textColor));
        holderNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        holderNameText.setText(Strings.holderNameLabel);
        holderNameText.setId(ResourceIds.holderNameText);
        holderNameLayout.addView(holderNameText);

        EditText holderNameEditText = new ClearEditText(context);
        LinearLayout.LayoutParams holderNameEditTextParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        holderNameEditTextParams.weight = 1;
        holderNameEditText.setLayoutParams(holderNameEditTextParams);
        holderNameEditText.setBackgroundDrawable(null);
        holderNameEditText.setHint(Strings.holderNameHint);
        // setKeyListener also sets the field's input type to whatever the listener reports, so
        // IdNumberKeyListener decides the keyboard and which keys are accepted. The listener
        // receives this layout as its argument.
        holderNameEditText.setKeyListener(new IdNumberKeyListener(this));
        // Set after the key listener, and setFilters replaces the whole list, so an 18-character
        // cap is the only filter. Any paste longer than 18 characters is cut.
        holderNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        // Single-line mode keeps the Enter key from adding a line break and keeps the field one
        // line high inside the fixed row height.
        holderNameEditText.setSingleLine(true);
        holderNameEditText.setId(ResourceIds.holderNameEditText);
        holderNameLayout.addView(holderNameEditText);

        ImageView holderNameArrow = new ImageView(context);
        LinearLayout.LayoutParams holderNameArrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(context, 20));
        holderNameArrowParams.gravity = Gravity.CENTER_VERTICAL;
        holderNameArrow.setLayoutParams(holderNameArrowParams);
        holderNameArrow.setPadding(0, 0, ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0);
        holderNameArrow.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
        holderNameArrow.setId(ResourceIds.holderNameArrow);
        holderNameLayout.addView(holderNameArrow);

        // 有效期
        LinearLayout expdateLayout = new LinearLayout(context);
        LinearLayout.LayoutParams expdateLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.dimenToPx(context, DimenResources.itemHeight));
        expdateLayoutParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dimenToPx(context, DimenResources.rowSpacing),
                ResourceHelper.dimenToPx(context, DimenResources.sideMargin), 0);
        expdateLayout.setLayoutParams(expdateLayoutParams);
        expdateLayout.setAddStatesFromChildren(true);
        expdateLayout.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        expdateLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Starts GONE inside the already hidden group. The row needs its own visibility change
        // through its id before it can appear.
        expdateLayout.setVisibility(View.GONE);
        expdateLayout.setId(ResourceIds.expdateLayout);
        idCheckLayout.addView(expdateLayout);

        TextView expdateText = new TextView(context);
        expdateText.setLayoutParams(new LayoutParams(ResourceHelper.dimenToPx(context, DimenResources.labelWidth), LayoutParams.MATCH_PARENT));
        expdateText.setGravity(Gravity.CENTER_VERTICAL);
        expdateText.setPadding(ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0, 0, 0);
        expdateText.setTextColor(Color.parseColor(ColorResources.textColor));
        expdateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        expdateText.setText(Strings.expdateLabel);
        expdateLayout.addView(expdateText);

        // A display-only value in the blue color, with no text set. The weighted slot lets it fill
        // the space up to the arrow.
        TextView expdateText2 = new TextView(context);
        LinearLayout.LayoutParams expdateText2Params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        expdateText2Params.weight = 1;
        expdateText2.setLayoutParams(expdateText2Params);
        expdateText2.setGravity(Gravity.CENTER_VERTICAL);
        expdateText2.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
        expdateText2.setBackgroundDrawable(null);
        expdateText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        expdateText2.setId(ResourceIds.expdateValueText);
        expdateLayout.addView(expdateText2);

        ImageView expdateArrow = new ImageView(context);
        LinearLayout.LayoutParams expdateArrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(context, 20));
        expdateArrowParams.gravity = Gravity.CENTER_VERTICAL;
        expdateArrow.setLayoutParams(expdateArrowParams);
        expdateArrow.setPadding(0, 0, ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0);
        expdateArrow.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
        expdateArrow.setId(ResourceIds.expdateArrow);
        expdateLayout.addView(expdateArrow);

        // CVV
        LinearLayout cvvLayout = new LinearLayout(context);
        LinearLayout.LayoutParams cvvLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.dimenToPx(context, DimenResources.itemHeight));
        cvvLayoutParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dimenToPx(context, DimenResources.rowSpacing),
                ResourceHelper.dimenToPx(context, DimenResources.sideMargin), 0);
        cvvLayout.setLayoutParams(cvvLayoutParams);
        cvvLayout.setAddStatesFromChildren(true);
        cvvLayout.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        cvvLayout.setOrientation(LinearLayout.HORIZONTAL);
        cvvLayout.setId(ResourceIds.cvvLayout);
        // Hidden at two levels like the expiry row: the row starts GONE and so does its group.
        cvvLayout.setVisibility(View.GONE);
        idCheckLayout.addView(cvvLayout);

        TextView cvvText = new TextView(context);
        cvvText.setLayoutParams(new LayoutParams(ResourceHelper.dimenToPx(context, DimenResources.labelWidth), LayoutParams.MATCH_PARENT));
        cvvText.setGravity(Gravity.CENTER_VERTICAL);
        cvvText.setPadding(ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0, 0, 0);
        cvvText.setTextColor(Color.parseColor(ColorResources.textColor));
        cvvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        cvvText.setText(Strings.cvvLabel);
        cvvLayout.addView(cvvText);

        EditText cvvEditText = new ClearEditText(context);
        LinearLayout.LayoutParams cvvEditTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cvvEditTextParams.weight = 1;
        cvvEditText.setLayoutParams(cvvEditTextParams);
        cvvEditText.setBackgroundDrawable(null);
        cvvEditText.setHint(Strings.cvvHint);
        // At most three characters; setFilters replaces any earlier filters.
        cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        cvvEditText.setSingleLine(true);
        cvvEditText.setId(ResourceIds.cvvEditText);
        // TYPE_CLASS_NUMBER brings up a digit keyboard. Because it is set after setSingleLine,
        // this input type is the one that stays.
        cvvEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Called last on purpose. setSingleLine installs its own single-line transformation, so
        // calling it after this would undo the dot masking and show the digits.
        cvvEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cvvLayout.addView(cvvEditText);

        ImageView cvvArrow = new ImageView(context);
        LinearLayout.LayoutParams cvvArrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(context, 20));
        cvvArrowParams.gravity = Gravity.CENTER_VERTICAL;
        cvvArrow.setLayoutParams(cvvArrowParams);
        cvvArrow.setPadding(0, 0, ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0);
        cvvArrow.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
        cvvArrow.setId(ResourceIds.cvvArrow);
        cvvLayout.addView(cvvArrow);

        // 手机号
        LinearLayout phoneLayout = new LinearLayout(context);
        LinearLayout.LayoutParams phoneLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.dimenToPx(context, DimenResources.itemHeight));
        phoneLayoutParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dimenToPx(context, DimenResources.rowSpacing),
                ResourceHelper.dimenToPx(context, DimenResources.sideMargin), 0);
        phoneLayout.setLayoutParams(phoneLayoutParams);
        phoneLayout.setAddStatesFromChildren(true);
        phoneLayout.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Unlike the other rows in the group, this one keeps the default VISIBLE state, so the
        // phone row shows whenever the group does.
        phoneLayout.setId(ResourceIds.phoneLayout);
        idCheckLayout.addView(phoneLayout);

        TextView phoneNumberText = new TextView(context);
        phoneNumberText.setLayoutParams(new LayoutParams(ResourceHelper.dimenToPx(context, DimenResources.labelWidth), LayoutParams.MATCH_PARENT));
        phoneNumberText.setGravity(Gravity.CENTER_VERTICAL);
        phoneNumberText.setPadding(ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0, 0, 0);
        phoneNumberText.setTextColor(Color.parseColor(ColorResources.textColor));
        phoneNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        phoneNumberText.setText(Strings.phoneLabel);
        phoneLayout.addView(phoneNumberText);

        EditText phoneNumberText2 = new ClearEditText(context);
        LinearLayout.LayoutParams phoneNumberText2Params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        phoneNumberText2Params.weight = 1;
        phoneNumberText2.setLayoutParams(phoneNumberText2Params);
        phoneNumberText2.setBackgroundDrawable(null);
        phoneNumberText2.setHint(Strings.phoneHint);
        // As with the id-number field, the key listener also sets the input type, so
        // PhoneKeyListener, which receives this layout, decides the keyboard and accepted keys.
        phoneNumberText2.setKeyListener(new PhoneKeyListener(this));
        // 13-character cap. Since setFilters replaces the list, this is the only filter on the
        // phone field.
        phoneNumberText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        phoneNumberText2.setSingleLine(true);
        phoneNumberText2.setId(ResourceIds.phoneNumberEditText);
        phoneLayout.addView(phoneNumberText2);

        ImageView phoneNumberArrow = new ImageView(context);
        LinearLayout.LayoutParams phoneNumberArrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(context, 20));
        phoneNumberArrowParams.gravity = Gravity.CENTER_VERTICAL;
        phoneNumberArrow.setLayoutParams(phoneNumberArrowParams);
        phoneNumberArrow.setPadding(0, 0, ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0);
        phoneNumberArrow.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
        phoneNumberArrow.setId(ResourceIds.phoneNumberArrow);
        // This arrow alone starts hidden. A GONE view takes no space, so the weighted phone field
        // reaches the row's right edge until the arrow is shown.
        phoneNumberArrow.setVisibility(View.GONE);
        phoneLayout.addView(phoneNumberArrow);

        TextView phoneNumberRemark = new TextView(context);
        // A full-width line inside the group, directly below the phone row, with the same side
        // margins and row spacing as the framed rows.
        LinearLayout.LayoutParams phoneNumberRemarkParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        phoneNumberRemarkParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dimenToPx(context, DimenResources.rowSpacing),
                ResourceHelper.dimenToPx(context, DimenResources.sideMargin), 0);
        phoneNumberRemark.setLayoutParams(phoneNumberRemarkParams);
        phoneNumberRemark.setBackgroundDrawable(null);
        phoneNumberRemark.setTextColor(Color.parseColor("#ff8400"));
        phoneNumberRemark.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        phoneNumberRemark.setId(ResourceIds.phoneNumberRemark);
        // Hidden with no text. It takes no space until it is given text and shown through its id.
        phoneNumberRemark.setVisibility(View.GONE);
        idCheckLayout.addView(phoneNumberRemark);

        // 验证码输入框
        LinearLayout smsLayout = new LinearLayout(context);
        smsLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        smsLayout.setOrientation(LinearLayout.VERTICAL);
        smsLayout.setId(ResourceIds.smsLayout);
        // The SMS code row, the voice tips line and the pay button all sit inside this group.
        // Because it starts GONE, the confirm button is not on screen until the group is made
        // visible.
        smsLayout.setVisibility(View.GONE);
        siteLayout.addView(smsLayout);

        LinearLayout smsLayout2 = new LinearLayout(context);
        // A horizontal row split between a weighted framed field group and a fixed 88dp button.
        // For example, with 320dp of row width after margins, the button takes 88dp and the field
        // group gets the remaining 232dp.
        LinearLayout.LayoutParams smsLayout2Params = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.dimenToPx(context, DimenResources.itemHeight));
        smsLayout2Params.setMargins(ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dimenToPx(context, DimenResources.rowSpacing),
                ResourceHelper.dimenToPx(context, DimenResources.sideMargin), 0);
        smsLayout2.setLayoutParams(smsLayout2Params);
        smsLayout2.setOrientation(LinearLayout.HORIZONTAL);
        smsLayout.addView(smsLayout2);

        LinearLayout smsLayout3 = new LinearLayout(context);
        // Zero width with weight 1 gives the framed group all width the button does not use. Its
        // height matches the button's, so the two line up.
        LinearLayout.LayoutParams smsLayout3Params = new LayoutParams(0, ResourceHelper.dimenToPx(context, DimenResources.itemHeight));
        smsLayout3Params.weight = 1;
        smsLayout3.setLayoutParams(smsLayout3Params);
        // The framed group, not the outer row, copies its children's state. Only the field area's
        // background reacts to focus, and the button keeps its own look.
        smsLayout3.setAddStatesFromChildren(true);
        smsLayout3.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        smsLayout3.setOrientation(LinearLayout.HORIZONTAL);
        smsLayout2.addView(smsLayout3);

        TextView smsNumberText = new TextView(context);
        smsNumberText.setLayoutParams(new LayoutParams(ResourceHelper.dimenToPx(context, DimenResources.labelWidth), LayoutParams.MATCH_PARENT));
        smsNumberText.setGravity(Gravity.CENTER_VERTICAL);
        smsNumberText.setPadding(ResourceHelper.dimenToPx(context, DimenResources.innerPadding), 0, 0, 0);
        smsNumberText.setTextColor(Color.parseColor(ColorResources.textColor));
        smsNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        smsNumberText.setText(Strings.smsCodeLabel);
        smsLayout3.addView(smsNumberText);

        SmsCodeEditText smsNumberText2 = new SmsCodeEditText(context);
        LinearLayout.LayoutParams smsNumberText2Params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        // 8dp of right padding keeps the typed code off the right edge of the framed group, next
        // to the button.
        int smsNumberText2Padding = ResourceHelper.dpToPx(context, 8);
        smsNumberText2Params.weight = 1;
        smsNumberText2.setLayoutParams(smsNumberText2Params);
        smsNumberText2.setPadding(0, 0, smsNumberText2Padding, 0);
        smsNumberText2.setBackgroundDrawable(null);
        smsNumberText2.setHint(Strings.smsCodeHint);
        smsNumberText2.setSingleLine(true);
        smsNumberText2.setId(ResourceIds.smsCodeEditText);
        smsLayout3.addView(smsNumberText2);

        Button smsButton = new Button(context);
        smsButton.setLayoutParams(new LayoutParams(ResourceHelper.dpToPx(context, 88),
                ResourceHelper.dimenToPx(context, DimenResources.itemHeight)));
        // The two buttons in the form share one background key, which differs from the key the
        // framed input rows use.
        smsButton.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        // Starts disabled and must be enabled through its id. getButtonTextColor supplies the text
        // color that goes with it.
        smsButton.setEnabled(false);
        smsButton.setTextColor(ResourceHelper.getButtonTextColor(context));
        smsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.textSize));
        smsButton.setText(Strings.smsButton);
        smsButton.setId(ResourceIds.smsButton);
        // Zero padding lets the button label use the full 88dp width instead of losing space to
        // the default button padding.
        smsButton.setPadding(0, 0, 0, 0);
        smsLayout2.addView(smsButton);

        // 语音提示
        LinearLayout voiceTipsLayout = new LinearLayout(context);
        LinearLayout.LayoutParams voiceTipsLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Converts sideMargin and tipsTopMargin with dpToPx, while the rows above convert
        // sideMargin with dimenToPx.
        voiceTipsLayoutParams.setMargins(ResourceHelper.dpToPx(context, DimenResources.sideMargin), ResourceHelper.dpToPx(context, DimenResources.tipsTopMargin),
                ResourceHelper.dpToPx(context, DimenResources.sideMargin), 0);
        voiceTipsLayout.setLayoutParams(voiceTipsLayoutParams);
        voiceTipsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Visible by default but inside the hidden smsLayout, so it appears only when that group
        // is shown.
        voiceTipsLayout.setVisibility(View.VISIBLE);
        smsLayout.addView(voiceTipsLayout);

        TextView voiceTips = new TextView(context);
        voiceTips.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        voiceTips.setBackgroundDrawable(null);
        voiceTips.setTextColor(Color.parseColor("#666666"));
        // smallTextSize in gray, the smallest text style in the form, for secondary hints under
        // the SMS row.
        voiceTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.smallTextSize));
        voiceTips.setId(ResourceIds.voiceTips);
        // No text is set; the tip is written through this id.
        voiceTipsLayout.addView(voiceTips);

        // 语音提示
        TextView voiceButton = new TextView(context);
        LinearLayout.LayoutParams voiceButtonParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 gives the link the space left of the row after the tip text.
        voiceButtonParams.weight = 1;
        voiceButtonParams.setMargins(0, 0, ResourceHelper.dpToPx(context, DimenResources.sideMargin), 0);
        voiceButton.setLayoutParams(voiceButtonParams);
        voiceButton.setBackgroundDrawable(null);
        voiceButton.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
        voiceButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.smallTextSize));
        voiceButton.setText(Strings.voiceButton);
        // 5 is the value of Gravity.RIGHT, so the link text sits at the right end of its weighted
        // slot, opposite the tip text on the left.
        voiceButton.setGravity(5);
        voiceButton.setId(ResourceIds.voiceButton);
        // Starts hidden and takes no space until shown through its id. Its label text is already
        // set.
        voiceButton.setVisibility(View.GONE);
        voiceTipsLayout.addView(voiceButton);

        // 确认按钮
        Button payButton = new Button(context);
        LinearLayout.LayoutParams payButtonParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.dimenToPx(context, DimenResources.itemHeight));
        // 26dp above separates the button from the SMS row and tips. The 20dp bottom margin leaves
        // space under the button when the form is scrolled to the end.
        payButtonParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dpToPx(context, 26),
                ResourceHelper.dimenToPx(context, DimenResources.sideMargin), ResourceHelper.dpToPx(context, 20));
        payButton.setLayoutParams(payButtonParams);
        payButton.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        // Starts disabled. It needs both smsLayout made visible and an enable call through its id
        // before it can be tapped.
        payButton.setEnabled(false);
        payButton.setTextColor(ResourceHelper.getButtonTextColor(context));
        // Uses buttonTextSize rather than the field textSize, so the confirm label can be sized
        // apart from the SMS button label.
        payButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.buttonTextSize));
        payButton.setText(Strings.payButton);
        payButton.setId(ResourceIds.payButton);
        smsLayout.addView(payButton);
    }

}

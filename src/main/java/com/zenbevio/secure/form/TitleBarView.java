/*
 * Builds a title bar as a RelativeLayout whose height comes from the ll_title_height dimension. It
 * holds a back icon at the left, a centred title with a logo before its text, and a "more" icon at
 * the right. Both icons are squares as tall as the bar, and CENTER_INSIDE shrinks their images to
 * fit and centres them. Text, colours and drawables are looked up by resource name through
 * ResourceHelper, and each child has a ResourceIds id so it can be found elsewhere.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;

public final class TitleBarView extends RelativeLayout {
    public TitleBarView(Context context) {
        super(context);
        setLayoutParams(new RelativeLayout.LayoutParams(-1, ResourceHelper
                .getDimension(context, "ll_title_height")));
        setBackgroundColor(ResourceHelper.getColor(context, "ll_title_bg"));

        ImageView backImageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ResourceHelper.getDimension(context, "ll_title_height"),
                ResourceHelper.getDimension(context, "ll_title_height"));
        // With no horizontal rule, RelativeLayout places the icon at the left edge, and this rule
        // centres it vertically.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        backImageView.setLayoutParams(params);
        backImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backImageView.setImageDrawable(ResourceHelper.getDrawable(context, "ll_icon_back"));
        backImageView.setId(ResourceIds.TITLE_BACK);
        addView(backImageView);

        TextView textView = new TextView(context);
        params = new RelativeLayout.LayoutParams(-2, -2);
        // The title is centred in the whole bar, not between the two icons.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(params);
        textView.setCompoundDrawablePadding(ResourceHelper.dpToPx(context, 6.0F));
        // A title too long for one line is cut in the middle, keeping its start and end.
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setSingleLine(true);
        textView.setText(ResourceHelper.getString(context, "ll_title"));
        // After the colour, the size goes to the one-argument setTextSize, so it is in sp. A
        // configured value is turned into a String and parsed, so "18" gives 18sp and a
        // non-numeric value throws NumberFormatException. The default must be stored as an Integer
        // for the cast to succeed.
        textView
                .setTextColor(ResourceHelper.getColor(context, "ll_title_text_color"));
        // a configured size wins over the built-in default
        textView
                .setTextSize(ResourceHelper.getStyleConfig(context)
                        .get("ll_title_text_size") != null ? Integer.valueOf(
                        ResourceHelper.getStyleConfig(context).get("ll_title_text_size")
                                .toString()).intValue()
                        : ((Integer) ConfigHolder.getInstance().defaultStyles.get("ll_title_text_size"))
                                .intValue());
        textView.setCompoundDrawablesWithIntrinsicBounds(
                ResourceHelper.getDrawable(context, "ll_title_logo"), null, null, null);
        textView.setId(ResourceIds.TITLE_TEXT);
        addView(textView);

        ImageView moreImageView = new ImageView(context);
        params = new RelativeLayout.LayoutParams(ResourceHelper.getDimension(context,
                "ll_title_height"), ResourceHelper.getDimension(context,
                "ll_title_height"));
        // -1 is RelativeLayout.TRUE, which pins the icon to the right edge, and the next rule
        // centres it vertically.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        moreImageView.setLayoutParams(params);
        moreImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        moreImageView.setImageDrawable(ResourceHelper.getDrawable(context,
                "ll_title_more"));
        moreImageView.setId(ResourceIds.TITLE_MORE);
        addView(moreImageView);
    }
}

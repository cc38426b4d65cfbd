/*
 * Builds the saved-card pay dialog body in code: a vertical column with 12dp padding, holding the
 * order line and a 44dp card row. The order and card texts are left empty and carry ResourceIds
 * ids. Whoever shows the view looks them up to fill the text and to wire the change link's click.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.res.ResourceHelper;

/**
 * The body of the saved-card pay dialog: the order line, then the chosen card with a "change" link.
 */
public final class PayContentView extends LinearLayout {
    public PayContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int margin = ResourceHelper.dpToPx(context, 12.0F);
        setPadding(margin, margin, margin, margin);

        TextView goodsInfo = new TextView(context);
        goodsInfo.setTextColor(Color.parseColor("#333333"));
        goodsInfo.setTextSize(15.0F);
        goodsInfo.setId(ResourceIds.GOODS_INFO);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        addView(goodsInfo, new LayoutParams(-1, -2));

        LinearLayout cardRow = new LinearLayout(context);
        cardRow.setOrientation(HORIZONTAL);
        cardRow.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rowParams = new LayoutParams(-1, ResourceHelper.dpToPx(context, 44.0F));
        rowParams.topMargin = margin;
        addView(cardRow, rowParams);

        TextView cardInfo = new TextView(context);
        cardInfo.setTextColor(Color.parseColor("#333333"));
        cardInfo.setTextSize(15.0F);
        cardInfo.setId(ResourceIds.CARD_INFO);
        // Zero width with weight 1 makes the card text take all the row width the change link
        // leaves, so a long card text cannot push the link out.
        LayoutParams infoParams = new LayoutParams(0, -2);
        infoParams.weight = 1;
        cardRow.addView(cardInfo, infoParams);

        TextView changeCard = new TextView(context);
        // Falls back to black when the host's res has no ll_stand_blue_color.
        changeCard.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
        changeCard.setTextSize(15.0F);
        changeCard.setText("更换");
        changeCard.setId(ResourceIds.CHANGE_CARD);
        cardRow.addView(changeCard, new LayoutParams(-2, -2));
    }
}

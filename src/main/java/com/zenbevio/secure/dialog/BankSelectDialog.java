/*
 * A translucent dialog that lists the saved cards of a payment order. The constructor builds the
 * whole view tree, and onCreate only attaches it. A tap on the root view cancels the dialog. A tap
 * on a row goes to BankSelectItemClickListener, which reads adapter and listener from this object
 * and reports to the CardDeleteListener.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenbevio.secure.form.BankSelectLayout;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.model.PayData;

import java.util.List;

public final class BankSelectDialog extends Dialog {

    final Context context;

    private View root;

    private View header;

    private ListView listView;

    /**
     * The card list reference is taken straight from payData.cardData.cards.
     */
    List banks;

    /**
     * BankSelectItemClickListener reads this to map a clicked position to a card.
     */
    BankCardAdapter adapter;

    PayData payOrder;

    /**
     * This may be null. The item click listener then skips its callbacks and only dismisses the
     * dialog.
     */
    CardDeleteListener listener;

    public BankSelectDialog(Context context, PayData payData, CardDeleteListener cardDeleteListner) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        // Dims the window behind the dialog to 0.47.
        getWindow().getAttributes().dimAmount = 0.47f;
        this.context = context;
        banks = payData.cardData.cards;
        this.payOrder = payData;
        this.listener = cardDeleteListner;
        root = new BankSelectLayout(this.context);
        header = root.findViewById(ResourceIds.HEADER);
        listView = (ListView) root.findViewById(ResourceIds.BANK_LIST);
        // the saved cards have no debit/credit tabs
        root.findViewById(ResourceIds.BANK_TYPE_GROUP).setVisibility(View.GONE);

        // A click on the root view that no row handles cancels the dialog.
        root.setOnClickListener(new BankSelectDismissListener(this));

        adapter = new BankCardAdapter(this);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new BankSelectItemClickListener(this));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected final void onCreate(Bundle saved) {
        super.onCreate(saved);

        // -1 is MATCH_PARENT for width and height, so the prebuilt root fills the window.
        setContentView(root, new ViewGroup.LayoutParams(-1, -1));
    }
}

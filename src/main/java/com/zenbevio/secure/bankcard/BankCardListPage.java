/*
 * Shows the user's saved cards as a list split into quick-pay cards and other cards, each group
 * under a header row. init reads PayData from the registry and builds the list only when both it
 * and its cardData exist; otherwise the page stays empty. Tapping a card row shows a removal
 * prompt with a BankCardRemoveClickListener. removeCard starts BankCardDeleteCallback with the
 * card id and a flag taken from CardUtils.check.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenbevio.secure.adapter.BankCardAdapter;
import com.zenbevio.secure.adapter.BankCardAdapterItem;
import com.zenbevio.secure.dialog.ActionDialog;
import com.zenbevio.secure.dialog.PayDialogs;
import com.zenbevio.secure.form.CardListLayout;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.res.CardUtils;
import com.zenbevio.secure.res.PayDataRegistry;
import com.zenbevio.secure.res.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public final class BankCardListPage extends PageBase implements AdapterView.OnItemClickListener {
    PayData payData;
    CardData cardGroup;
    /**
     * Holds the latest removal prompt so that a new tap and onDestroy can dismiss it.
     */
    ActionDialog pendingDialog = null;
    private ListView cardListView;
    private BankCardAdapter cardAdapter;

    @Override
    public final void init() {
        this.setContentLayout(new CardListLayout(this.activity));
        this.hideDivider();
        this.clearTitleDrawable();
        this.setTitleText(Strings.cardListTitle);
        this.payData = PayDataRegistry.getPayData(this.activity.payDataKey);
        // cardGroup is assigned inside the condition; if either value is null, cardListView and
        // cardAdapter stay null.
        if (this.payData != null && (this.cardGroup = this.payData.cardData) != null) {
            this.cardListView = (ListView) this.findView(ResourceIds.cardList);
            this.cardAdapter = new BankCardAdapter(this.activity, this.payData);
            this.cardListView.setAdapter(this.cardAdapter);
            this.cardListView.setOnItemClickListener(this);
            this.buildCardList();
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int n, long l) {
        // Header rows carry a null card, so tapping them does nothing.
        BankCardAdapterItem item = this.cardAdapter.getEntry(n);
        if (item.card != null) {
            final BankCard card = item.card;
            // The earlier prompt is dismissed before the field is overwritten, since afterwards
            // onDestroy could no longer reach it.
            ResourceHelper.dismissDialog(this.pendingDialog);
            this.pendingDialog = PayDialogs.showDialog(this.activity, Strings.removeCardPrompt, null, null,
                    new BankCardRemoveClickListener(this, card), Strings.removeCardButton);
        }
    }

    /**
     * Rebuilds the adapter's items from cardGroup.cards and keeps each group in source order. For
     * example, cards A (quickPay "1"), B and C ("1") become quick header, A, C, normal header, B.
     * A group with no cards gets no header, and an empty list leaves items empty.
     */
    final void buildCardList() {
        if (this.cardGroup == null || this.cardGroup.cards == null) {
            return;
        }
        BankCardAdapter adapter = this.cardAdapter;
        List<BankCard> rawCards = this.cardGroup.cards;
        adapter.items.clear();
        List<BankCardAdapterItem> quickCards = new ArrayList<>();
        List<BankCardAdapterItem> normalCards = new ArrayList<>();
        for (int i = 0; i < rawCards.size(); ++i) {
            BankCard card = rawCards.get(i);
            if (card.quickPay.equals("1")) {
                quickCards.add(new BankCardAdapterItem(adapter, "", card));
                continue;
            }
            normalCards.add(new BankCardAdapterItem(adapter, "", card));
        }
        if (quickCards.size() != 0) {
            adapter.items.add(new BankCardAdapterItem(adapter, Strings.quickCardHeader, null));
            adapter.items.addAll(quickCards);
        }
        if (normalCards.size() != 0) {
            adapter.items.add(new BankCardAdapterItem(adapter, Strings.normalCardHeader, null));
            adapter.items.addAll(normalCards);
        }
        quickCards.clear();
        normalCards.clear();
        adapter.notifyDataSetChanged();
    }

    static void removeCard(BankCardListPage page, BankCard card) {
        // The "1" or "0" from CardUtils.check is sent as the second value, after the card id.
        String flag = CardUtils.check(card) ? "1" : "0";
        new BankCardDeleteCallback(page, page.activity, page.payData, Strings.removeCardProgress, card)
                .execute(new String[]{card.cardId, flag});
    }

    @Override
    public final boolean onKeyDown(int n) {
        return false;
    }

    @Override
    public final void onActivityResult(int n, int n2, Intent intent) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDestroy() {
        ResourceHelper.dismissDialog(this.pendingDialog);
    }
}

/*
 * Holds the state of the card payment panel: the order, the selected card, its views and the
 * dialogs and flows opened from it. Listener classes in this package read and replace these
 * package-visible fields directly, so the panel acts as shared state. selectDefaultCard and
 * ensureCardSelected choose a card, selectCard displays it, and release tears down the dialogs and
 * the timer.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.CardUtils;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.TimerManager;

import java.util.List;
import java.util.Locale;

public final class CardPanel {
    /**
     * Each timer tick and finish updates sendCodeButton through this listener.
     */
    public com.zenbevio.secure.widget.CountdownListener countdownListener = new SendCodeCountdownListener(this);
    public TextView cardInfoView;
    public com.zenbevio.secure.widget.SmsCodeEditText cardNumberInput;
    public TextView countdownView;
    public TimerManager timerManager;
    public TextView amountView;
    public Context context;
    public Button sendCodeButton;
    public ActionDialog dialog;
    public PayData order;
    public View rootView;
    /**
     * Passed to each BankSelectDialog that KeyboardClickListener opens, so that dialog reports
     * back to CardPanelCallback.
     */
    CardDeleteListener callback = new CardPanelCallback(this);
    BankSelectDialog keyboard;
    BankCard selectedCard;
    CardVerifier payFlow;
    RetryCardFlow bindTask;
    /**
     * Set to "1" after a verifier confirms and "0" after a cancel. SendCodeClickListener sends it
     * as the fourth task argument.
     */
    String verifyFlag;

    public CardPanel(Context activity, PayData pay) {
        this.keyboard = null;
        this.verifyFlag = "0";
        this.bindTask = null;
        this.context = null;
        this.dialog = null;
        this.context = activity;
        this.order = pay;
    }

    // Walks the cards from the end: a usable card with status "0" wins, else the last usable card visited.
    public final void selectDefaultCard() {
        BankCard temp = null;
        BankCard temp2 = null;
        List cards = this.order.cardData.cards;
        // With an empty list, i starts at -1 and the loop never runs, so nothing is selected and
        // the current selection stays.
        int i = cards.size() - 1;
        while (i >= 0) {
            BankCard card = (BankCard) cards.get(i);
            if (!CardUtils.isUnavailable(card) && !CardUtils.isExcluded(this.order.cardData, card)) {
                if (card.cardStatus.equals("0")) {
                    temp2 = card;
                    break;
                }
                temp = card;
            }
            i--;
        }

        if (temp2 != null) {
            selectCard(temp2);
        } else if (temp != null) {
            selectCard(temp);
        }
    }

    /**
     * Checks the selection against the current card list by cardId. If the selected id is gone and
     * the list still has cards, a default card is picked again. With no selection or no card data,
     * nothing happens.
     */
    public final void ensureCardSelected() {
        if (this.selectedCard != null && this.order.cardData != null) {
            BankCard tempCard = null;
            List cards = this.order.cardData.cards;
            // There is no break, so with duplicate ids the last match is kept; only whether any
            // match exists affects the outcome.
            for (int i = 0; i < cards.size(); i++) {
                if (((BankCard) cards.get(i)).cardId.equals(this.selectedCard.cardId)) {
                    tempCard = (BankCard) cards.get(i);
                }
            }
            if (tempCard == null && !cards.isEmpty()) {
                selectDefaultCard();
            }
        }
    }

    /**
     * The dialog and the picker go to ResourceHelper.dismissDialog as they are, possibly null. The
     * timer is reset only when one has been assigned.
     */
    public final void release() {
        ResourceHelper.dismissDialog(this.dialog);
        ResourceHelper.dismissDialog(this.keyboard);
        if (this.timerManager != null) {
            this.timerManager.resetTimer();
        }
    }

    /**
     * Records the card and writes bank name, type label and last four digits into cardInfoView, so
     * cardInfoView must be set before any card is selected.
     */
    final void selectCard(BankCard item) {
        this.selectedCard = item;
        String cardType = Strings.OTHER_CARD_TYPE;
        if (this.selectedCard.cardType.equals("1")) {
            cardType = Strings.PRIMARY_CARD_TYPE;
        }
        String cardNo = this.selectedCard.cardNo;
        // For cardNo "1234567890" the summary is "7890"; numbers shorter than four characters are
        // shown whole.
        String cardSummary = cardNo.length() >= 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
        cardType = String.format(Locale.getDefault(),
                Strings.CARD_SUMMARY_FORMAT, this.selectedCard.bankName, cardType, cardSummary);
        this.cardInfoView.setText(cardType);
    }
}

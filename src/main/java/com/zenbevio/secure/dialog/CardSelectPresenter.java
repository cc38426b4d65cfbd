/*
 * Drives the card pay dialog inside a BaseActivity. showPayDialog builds the dialog once, showing
 * the order amount and a default card, and VerifyClickListener starts payment from it. Depending
 * on payType, payment starts at once or first passes a verify screen whose result returns through
 * onActivityResult under request code 4. verifyFlag, extraValue, payFlow and signTask are shared
 * with PayTaskCallback and SignTaskListener, which read or replace them.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.activity.ActivityResultListener;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.form.DialogConfirmButton;
import com.zenbevio.secure.ui.PayContentView;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.CardUtils;
import com.zenbevio.secure.res.ResourceHelper;

import java.util.List;
import java.util.Locale;

public final class CardSelectPresenter implements ActivityResultListener {
    public ActionDialog dialog;
    /**
     * Passed to each BankSelectDialog that PasswordClickListener opens.
     */
    CardDeleteListener callback = new PayMainCallback(this);
    BankSelectDialog passwordDialog;
    BaseActivity activity;
    CardVerifier payFlow;
    BindCardFlow signTask;
    BankCard selectedCard;
    PayData order;
    CardData payParams;
    /**
     * Filled from the verify screen's result, then passed to the pay task, the verifier and
     * BindCardFlow.
     */
    String extraValue;
    /**
     * Stays "0" until a verifier confirms and goes back to "0" when the selected card changes.
     * startPay sends it as the fourth task argument.
     */
    String verifyFlag;
    private TextView cardInfoView;
    private TextView amountView;
    private View changeView;

    public CardSelectPresenter(BaseActivity activity, PayData pay) {
        this.dialog = null;
        this.extraValue = "";
        this.activity = null;
        this.passwordDialog = null;
        this.signTask = null;
        this.verifyFlag = "0";
        this.activity = activity;
        this.order = pay;
        // payParams is the same CardData object as order.cardData at construction, and payType is
        // read from it later.
        this.payParams = pay.cardData;
    }

    public final void showPayDialog() {
        // The dialog is built only on the first call; later calls just show it again, keeping the
        // chosen card.
        if (this.dialog == null) {
            // Registers for request code 4, the code VerifyClickListener uses, so the verify
            // screen's result reaches onActivityResult.
            this.activity.registerResultHandler(4, this);
            this.dialog = new ActionDialog(this.activity);
            View contentView = new PayContentView(this.activity);
            this.amountView = (TextView) contentView.findViewById(ResourceIds.GOODS_INFO);
            this.changeView = contentView.findViewById(ResourceIds.CHANGE_CARD);
            this.cardInfoView = (TextView) contentView.findViewById(ResourceIds.CARD_INFO);
            if (this.order.orderInfo != null) {
                // payMode "2" picks a different format resource. Both formats take the coloured
                // amount and the goods name, and Html.fromHtml renders the font colour.
                String format = this.order.orderInfo.payMode.equals("2") ? ResourceHelper.getString(this.activity, "ll_googds_info_prepay") : ResourceHelper.getString(this.activity, "ll_googds_info");
                String value = String.format(Locale.getDefault(),
                        format,
                        "<font color='#fe5000'>" + this.order.orderInfo.amount + "元</font>",
                        this.order.orderInfo.goodsName);
                this.amountView.setText(Html.fromHtml(value));
            }
            if (this.order.cardData != null) {
                // cardInfoView is looked up above, before any card is selected, because selectCard
                // writes into it.
                selectDefaultCard();
            }
            this.dialog.addButton(new VerifyClickListener(this), Strings.PAY_LABEL, new DialogConfirmButton(this.activity));
            this.changeView.setOnClickListener(new PasswordClickListener(this));
            this.dialog.layoutButtons();
            this.dialog.setMessage(ResourceHelper.getString(this.activity, "ll_title"));
            this.dialog.setMessageIcon(ResourceHelper.getDrawable(this.activity, "ll_dialog_logo"));
            this.dialog.setCloseIcon(ResourceHelper.getIcon(this.activity, 300114), new CardSelectIntroClickListener(this));
            this.dialog.addContent(contentView);
            // Cancelling stores a cancel PayResult on the order through CardSelectCancelListener.
            this.dialog.setOnCancelListener(new CardSelectCancelListener(this));
        }
        this.dialog.show();
    }

    // Walks the cards from the end: a usable card with status "0" wins, else the last usable card visited.
    private void selectDefaultCard() {
        BankCard temp = null;
        BankCard temp2 = null;
        List cards = this.order.cardData.cards;
        for (int i = cards.size() - 1; i >= 0; i--) {
            BankCard card = (BankCard) cards.get(i);
            if (!CardUtils.isUnavailable(card) && !CardUtils.isExcluded(this.order.cardData, card)) {
                if (card.cardStatus.equals("0")) {
                    temp2 = card;
                    break;
                }
                temp = card;
            }
        }
        if (temp2 != null) {
            selectCard(temp2);
        } else if (temp != null) {
            selectCard(temp);
        }
    }

    /**
     * Same check as in CardPanel. If the selected id is no longer in the list and the list is not
     * empty, a default card is picked again; otherwise the selection stands.
     */
    public final void ensureCardSelected() {
        if (this.selectedCard != null && this.order.cardData != null) {
            BankCard tempCard = null;
            List cards = this.order.cardData.cards;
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

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        // -1 is Activity.RESULT_OK. Any other request code, a cancelled screen or missing data
        // leaves the state untouched.
        if (requestCode == 4 && resultCode == -1 && dataIntent != null) {
            String action = this.payParams.payType;
            this.extraValue = dataIntent.getStringExtra("");
            // extraValue is updated for any payType, but only "2" and "5" start a payment, and
            // both branches start the same one.
            if (action.equals("2")) {
                startPay(ResourceHelper.resolveCard(this.selectedCard, this.order));
            } else if (action.equals("5")) {
                startPay(ResourceHelper.resolveCard(this.selectedCard, this.order));
            }
        }
    }

    final void selectCard(BankCard item) {
        // Moving to a card with a different cardId clears verifyFlag. The first selection, or
        // picking the same id again, keeps it.
        if (!(this.selectedCard == null || this.selectedCard.cardId.equals(item.cardId))) {
            this.verifyFlag = "0";
        }
        this.selectedCard = item;
        String cardType = Strings.OTHER_CARD_TYPE;
        if (this.selectedCard.cardType.equals("1")) {
            cardType = Strings.PRIMARY_CARD_TYPE;
        }
        String cardNo = this.selectedCard.cardNo;
        // For cardNo "1234567890" the summary is "7890"; shorter numbers are shown whole.
        String cardSummary = cardNo.length() >= 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
        cardType = String.format(Locale.getDefault(),
                Strings.CARD_SUMMARY_FORMAT, this.selectedCard.bankName, cardType, cardSummary);
        this.cardInfoView.setText(cardType);
    }

    /**
     * dialog and passwordDialog are dismissed through the helper. signTask is dismissed directly,
     * and only when one exists.
     */
    public final void release() {
        ResourceHelper.dismissDialog(this.dialog);
        ResourceHelper.dismissDialog(this.passwordDialog);
        if (this.signTask != null) {
            this.signTask.dismiss();
        }
    }

    /**
     * Each call creates a new PayTaskCallback. The arguments are payType, extraValue, an empty
     * string and verifyFlag, read at the moment of the call.
     */
    final void startPay(BankCard item) {
        new PayTaskCallback(this, this.activity, this.order, item, Strings.PAY_TASK_TITLE).execute(new String[]{this.payParams.payType, this.extraValue, "", this.verifyFlag});
    }
}

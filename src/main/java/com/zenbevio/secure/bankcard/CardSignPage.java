/*
 * Runs the card-signing step of a payment by choosing a dialog from the pay data registered under
 * the activity's key. init shows an ID-authentication prompt when idAuthFlag is "true". Otherwise
 * it shows a card-selection presenter or a quick-pay SMS panel, depending on signType. onResume
 * sends the user to the main pay screen when no usable card remains, or asks the showing dialog to
 * re-check its card. onDestroy releases all three dialog holders.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.dialog.ActionDialog;
import com.zenbevio.secure.dialog.CardPanel;
import com.zenbevio.secure.dialog.CardPanelCancelListener;
import com.zenbevio.secure.dialog.CardSelectPresenter;
import com.zenbevio.secure.dialog.IntroLinkClickListener;
import com.zenbevio.secure.dialog.KeyboardClickListener;
import com.zenbevio.secure.dialog.PayActivityResultHandler;
import com.zenbevio.secure.dialog.PayAuthIdCardClickListener;
import com.zenbevio.secure.dialog.PayCancelListener;
import com.zenbevio.secure.dialog.PayDialogs;
import com.zenbevio.secure.dialog.SendCodeClickListener;
import com.zenbevio.secure.dialog.SubmitClickListener;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.form.DialogConfirmButton;
import com.zenbevio.secure.ui.QuickPayLayout;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.CardUtils;
import com.zenbevio.secure.res.PayDataRegistry;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.SmsCodeEditText;
import com.zenbevio.secure.widget.TimerManager;

import java.util.List;
import java.util.Locale;

public final class CardSignPage extends PageBase {

	/**
	 * Card section of the registered request; it stays null if init finds no pay data, which makes
	 * onResume do nothing.
	 */
	private CardData payInfo;

	private PayData request;

	/**
	 * Quick-pay panel for signType "4"; it is kept so it can be released before a rebuild and on
	 * destroy.
	 */
	private CardPanel quickPayDialog = null;

	/**
	 * Presenter shared by signTypes "1", "2" and "5".
	 */
	private CardSelectPresenter agreementDialog = null;

	/**
	 * Holder of the ID-authentication dialog; only its dialog is dismissed, never the handler
	 * itself.
	 */
	private PayActivityResultHandler loadingDialog = null;

	@Override
	public final void init() {
		// With no registered pay data, no dialog is shown.
		request = PayDataRegistry.getPayData(activity.payDataKey);
		if (request == null) {
			return;
		}
		this.payInfo = request.cardData;
		// ID authentication takes precedence over signType; any earlier auth dialog is dismissed
		// before a new handler replaces it.
		if ("true".equalsIgnoreCase(payInfo.idAuthFlag)) {
			if (loadingDialog != null) {
				ResourceHelper.dismissDialog(loadingDialog.dialog);
			}
			this.loadingDialog = new PayActivityResultHandler(this.activity, this.request);
			PayActivityResultHandler handler = this.loadingDialog;
			// Only while the handler has no dialog yet are the result handlers registered and the
			// dialog built with its cancel listener; show runs either way.
			if (handler.dialog == null) {
				handler.activity.registerResultHandler(1, handler);
				handler.activity.registerResultHandler(5, handler);
				handler.dialog = PayDialogs.showDialog(
					handler.activity, Strings.idAuthMessage, null, null,
					new PayAuthIdCardClickListener(
						handler), Strings.idAuthButton);
				handler.dialog.setOnCancelListener(new PayCancelListener(
					handler));
			}
			handler.dialog.show();
		} else {
			String newSigns = payInfo.signType;
			// A signType other than "1", "2", "4" or "5" shows no dialog at all.
			if ((newSigns.equalsIgnoreCase("2")) || (newSigns.equalsIgnoreCase("5"))) {
				if (agreementDialog != null) {
					// The previous presenter is released before the new one is created, so its
					// dialog does not stay behind.
					agreementDialog.release();
				}
				agreementDialog = new CardSelectPresenter(activity, request);
				agreementDialog.showPayDialog();
			} else if (newSigns.equalsIgnoreCase("1")) {
				if (agreementDialog != null) {
					agreementDialog.release();
				}
				agreementDialog = new CardSelectPresenter(activity, request);
				agreementDialog.showPayDialog();
			} else if (newSigns.equalsIgnoreCase("4")) {
				if (quickPayDialog != null) {
					quickPayDialog.release();
				}
				// For signType "4" the panel's dialog is assembled here, not inside CardPanel, and
				// its view fields are wired by resource id.
				quickPayDialog = new CardPanel(activity, request);
				CardPanel myDialog = quickPayDialog;

				if (myDialog.dialog == null) {
					myDialog.dialog = new ActionDialog(myDialog.context);
					View contentView = new QuickPayLayout(myDialog.context);

					myDialog.amountView = ((TextView) contentView
						.findViewById(ResourceIds.goodsInfoText));
					myDialog.rootView = contentView.findViewById(ResourceIds.cardSelectView);
					myDialog.cardInfoView = ((TextView) contentView
						.findViewById(ResourceIds.cardInfoText));

					myDialog.cardNumberInput = ((SmsCodeEditText) contentView
						.findViewById(ResourceIds.smsCodeEdit));
					myDialog.sendCodeButton = ((Button) contentView
						.findViewById(ResourceIds.smsSendButton));
					myDialog.countdownView = ((TextView) contentView
						.findViewById(ResourceIds.smsPhoneText));

					String orderInfo;
					// payMode "2" picks the prepay wording of the goods text; every other mode
					// uses the normal wording.
					if (myDialog.order.orderInfo.payMode.equals("2")) {
						orderInfo = ResourceHelper.getString(
							myDialog.context, "ll_googds_info_prepay");
					} else {
						orderInfo = ResourceHelper.getString(
							myDialog.context, "ll_googds_info");
					}
					// The format gets the amount wrapped in a colored font tag and the goods name;
					// Html.fromHtml renders the tag below.
					orderInfo = String.format(Locale.getDefault(), orderInfo,
						"<font color='#fe5000'>" + myDialog.order.orderInfo.amount + "元</font>",
						myDialog.order.orderInfo.goodsName);

					myDialog.amountView.setText(Html.fromHtml(orderInfo));
					// A default card is preselected only when the order carries card data.
					if (myDialog.order.cardData != null) {
						myDialog.selectDefaultCard();
					}

					myDialog.dialog.addButton(new SubmitClickListener(
						myDialog),
						Strings.payButton, new DialogConfirmButton(
							myDialog.context));

					myDialog.rootView
						.setOnClickListener(new KeyboardClickListener(
							myDialog));

					myDialog.sendCodeButton
						.setOnClickListener(new SendCodeClickListener(
							myDialog));

					myDialog.dialog.layoutButtons();
					myDialog.dialog.setMessage(ResourceHelper.getString(
						myDialog.context, "ll_title"));
					myDialog.dialog.setMessageIcon(ResourceHelper
						.getDrawable(myDialog.context, "ll_dialog_logo"));
					myDialog.dialog.setCloseIcon(ResourceHelper
						.getIcon(myDialog.context, 300114),
						new IntroLinkClickListener(
							myDialog));

					myDialog.dialog.addContent(contentView);
					myDialog.dialog
						.setOnCancelListener(new CardPanelCancelListener(
							myDialog));

				}

				// The timer callback is set before the dialog is shown, so countdown updates go to
				// the panel's listener.
				myDialog.timerManager = TimerManager.getInstance(1);
				myDialog.timerManager.setCallback(myDialog.countdownListener);
				myDialog.dialog.show();
			}
		}
	}

	@Override
	public final void onResume() {
		// Nothing happens until init has loaded payInfo.
		if (payInfo != null) {
			List cards = payInfo.cards;
			// A missing or empty card list, or hasUsableCard returning false, opens the "PayMain"
			// proxy screen and closes this activity.
			if ((cards == null) || (cards.isEmpty()) 
					|| (!CardUtils.hasUsableCard(payInfo, cards))) {
				Intent intent = new Intent(activity, BaseActivity.class);
				intent.putExtra("activity_proxy", "PayMain");
				launch(intent);
				activity.finish();
			} else if ((agreementDialog != null) && (agreementDialog.dialog != null) 
					&& (agreementDialog.dialog.isShowing())) {
				agreementDialog.ensureCardSelected();
			} else if ((quickPayDialog != null) 
					&& (quickPayDialog.dialog != null) && (quickPayDialog.dialog.isShowing())) {
				quickPayDialog.ensureCardSelected();
			}

		}
	}

	@Override
	public final void onDestroy() {
		// Each holder is cleaned up on its own; the auth handler is not released, only its dialog
		// is dismissed.
		if (quickPayDialog != null) {
			quickPayDialog.release();
		}
		if (agreementDialog != null) {
			agreementDialog.release();
		}
		if (loadingDialog != null) {
			ResourceHelper.dismissDialog(loadingDialog.dialog);
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode) {
		// Key presses are never consumed by this page.
		return false;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public final void onPause() {
	}
}

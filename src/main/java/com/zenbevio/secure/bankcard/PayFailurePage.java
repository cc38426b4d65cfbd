/*
 * Shows a payment failure from the result, return code and message passed in the launching intent.
 * The return code's leading characters, read as hex, become four flags. These decide whether the
 * back button, the service-call view and the result button are visible. The back key, the result
 * button and the title back view store the failure result in the shared pay data. The back button
 * only finishes the activity, and the call view opens the dialer with the service phone.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.ui.PayFailureLayout;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.PayDataRegistry;
import com.zenbevio.secure.res.ResourceHelper;

public final class PayFailurePage extends PageBase implements View.OnClickListener {

	private Button leftButton;
	/**
	 * Parcel from the "PAY_RESULT_FAILURE" extra; it becomes request.payResult on the back key,
	 * the result button and the title back view.
	 */
	PayResult failureResult;
	private Button rightButton;
	private String retCode;
	private String retMsg;
	com.zenbevio.secure.model.PayData request;
	private OrderInfo order;
	private View callView;
	private TextView messageView;
	private TextView titleView;

	@Override
	public final void init() {
		this.activity.setContentView(new PayFailureLayout(this.activity));

		Bundle context2 = this.activity.getIntent().getExtras();
		this.request = PayDataRegistry.getPayData(this.activity.payDataKey);
		this.order = request.orderInfo;

		this.failureResult = ((PayResult) context2.getParcelable("PAY_RESULT_FAILURE"));
		this.retCode = this.activity.getIntent().getStringExtra("PAY_RESULT_RETCODE");
		this.retMsg = this.activity.getIntent().getStringExtra("PAY_RESULT_RETMSG");

		this.titleView = ((TextView) findView(ResourceIds.failTitleText));
		this.messageView = (TextView) findView(ResourceIds.failTipText);
		this.leftButton = ((Button) findView(ResourceIds.failBackButton));
		this.rightButton = ((Button) findView(ResourceIds.failResultButton));
		this.callView = findView(ResourceIds.failCallView);
		// Example: retCode "0A1234" loses its last four characters, "0A" parses to 10 and gives
		// "1010"; any result that is not exactly four digits leaves all three views as laid out.
		String errCode16 = hexToBinary(this.retCode);

		this.titleView.setText(this.retMsg);
		// each of the four bits toggles one of the actions on this page
		if ((!ResourceHelper.isEmpty(errCode16)) && (errCode16.length() == 4)) {
			char c1 = errCode16.charAt(0);
			char c3 = errCode16.charAt(1);
			// Bits 0 and 1 both control the back button, which shows if either is set; with "1010"
			// it is visible.
			if ((c1 == '1') || (c3 == '1')) {
				this.leftButton.setVisibility(View.VISIBLE);
			} else {
				this.leftButton.setVisibility(View.GONE);
			}
			// A non-null retryLock hides the back button whatever the bits say.
			if (this.request.orderInfo.retryLock != null) {
				this.leftButton.setVisibility(View.GONE);
			}
			char c2 = errCode16.charAt(2);
			// Bit 2 shows the service-call view and bit 3 the result button; with "1010" the call
			// view shows and the result button is hidden.
			if (c2 == '1') {
				this.callView.setVisibility(View.VISIBLE);
			} else {
				this.callView.setVisibility(View.GONE);
			}
			char c4 = errCode16.charAt(3);
			if (c4 == '1') {
				this.rightButton.setVisibility(View.VISIBLE);
			} else {
				this.rightButton.setVisibility(View.GONE);
			}
		}
		this.leftButton.setOnClickListener(this);
		this.rightButton.setOnClickListener(this);
		this.callView.setOnClickListener(this);
	}

	@Override
	public final boolean onKeyDown(int keyCode) {
		// Key code 4 is Android's back key: the failure result is stored and the key is consumed;
		// other keys pass through.
		if (keyCode == 4) {
			this.request.payResult = this.failureResult;
			return true;
		}
		return false;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public final void onClick(View v) {
		if (v == this.leftButton) {
			// Unlike the other exits, the back button closes the page without setting payResult.
			this.activity.finish();
		} else if (v == this.rightButton) {
			this.request.payResult = this.failureResult;
		} else if (v == this.callView) {
			// ACTION_DIAL opens the dialer with the card data's service phone filled in, without
			// placing the call.
			Intent intent = new Intent("android.intent.action.DIAL",
				Uri
					.parse("tel:"
						+ this.request.cardData.servicePhone));
			launch(intent);
		}
	}

	@Override
	public final void onPause() {
		View backView = findView(ResourceIds.titleBackView);
		if (backView != null) {
			// The title back view, when present, stores the failure result on click.
			backView.setOnClickListener(new FailureBackClickListener(this));
		}
		
		// payMode "2" sets the prepay failure text, but return code "032008" is checked
		// afterwards, so its processing text and icon win.
		if (this.order.payMode.equals("2")) {
			this.messageView.setText(Strings.prepayFailTip);
		}
		
		if (this.retCode.equals("032008")) {
			this.messageView.setText(Strings.processingTip);
			this.messageView.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getDrawable(this.activity, "ll_fail_process"),
				null, null, null);
		}
		
		View nextView = findView(ResourceIds.titleRightView);
		if (nextView != null) {
			// The title's right-hand view is hidden when the layout has one.
			nextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Drops the last four characters, parses the rest as hex and left-pads the binary form to four
	 * digits. Inputs of four or fewer characters, or a prefix that is not valid hex, give an empty
	 * string. Values of 16 or more give five or more digits.
	 */
	private static String hexToBinary(String hex) {
		String binary = "";
		try {
			if (hex.length() > 4) {
				hex = hex.substring(0, hex.length() - 4);
				binary = Integer.toBinaryString(Integer.valueOf(hex, 16));
				if (binary.length() == 1) {
					binary = "000" + binary;
				} else if (binary.length() == 2) {
					binary = "00" + binary;
				} else if (binary.length() == 3) {
					binary = "0" + binary;
				}
			}
		} catch (NumberFormatException e) {
			binary = "";
		}
		return binary;
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onDestroy() {
	}
}

/*
 * Account screen whose three question icons each open a ConfirmDialog with an explanation text
 * from string resources. AndroidAnnotations sets the activity_account layout, injects the
 * @ViewById fields once the layout is in place and routes the @Click ids to onQuestionClick. The
 * injected fields are null before the layout is set. The shown code reaches views only through the
 * View handed to the click handler.
 */
package com.jalrafen.jjcm.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_account)
public class AccountActivity extends BaseActionBarActivity {

	@ViewById(R.id.account_adress)
	TextView addressView;
	@ViewById(R.id.account_Withdrawal)
	TextView withdrawalView;
	@ViewById(R.id.mbtn)
	TextView mbtnView;

	@ViewById(R.id.amount_question)
	ImageView amountQuestionIcon;
	@ViewById(R.id.frozen_question)
	ImageView frozenQuestionIcon;
	@ViewById(R.id.balance_question)
	ImageView balanceQuestionIcon;

	@ViewById(R.id.totalAmount)
	TextView totalAmountView;
	@ViewById(R.id.machineCount)
	TextView machineCountView;
	@ViewById(R.id.availableBalance)
	TextView availableBalanceView;
	@ViewById(R.id.frozenBalance)
	TextView frozenBalanceView;

	/**
	 * Each icon id selects one string resource: amount_question gives accountinfo_details,
	 * frozen_question gives details and balance_question gives balance_details. Any other id
	 * leaves dialog null and nothing is shown. The listener receives the same dialog instance it
	 * is attached to.
	 */
	@Click({ R.id.amount_question, R.id.balance_question, R.id.frozen_question })
	final void onQuestionClick(View view) {
		ConfirmDialog dialog = null;
		switch (view.getId()) {
		case R.id.amount_question:
			dialog = new ConfirmDialog(this, "", "", (byte) 0);
			dialog.setupView(getResources().getString(R.string.accountinfo_details), true);
			dialog.listener = new VerifyDialogListener(this, dialog);
			dialog.show();
			break;
		case R.id.frozen_question:
			dialog = new ConfirmDialog(this, "", "", (byte) 0);
			dialog.setupView(getResources().getString(R.string.details), true);
			dialog.listener = new VerifyDialogListener(this, dialog);
			dialog.show();
			break;
		case R.id.balance_question:
			dialog = new ConfirmDialog(this, "", "", (byte) 0);
			dialog.setupView(getResources().getString(R.string.balance_details), true);
			dialog.listener = new VerifyDialogListener(this, dialog);
			dialog.show();
			break;
		}
	}

	/**
	 * Empty, so pushing or popping this screen does no extra work.
	 */
	@Override
	protected final void onStackPushed() {

	}

	@Override
	protected final void onStackPopped() {

	}

}

/*
 * Withdrawal screen. loadWithdrawalStatus fetches the bound card in the background and posts
 * BankInfoRunnable to show it, which also reveals the branch section when a city is needed.
 * Listeners in this package fill the amount, pick the branch province and city, and validate the
 * form. WithdrawClickListener then calls initActionBar, which posts the withdrawal and opens
 * RechargeSuccessActivity_ when data comes back. amountValue, paymentPassword, provinceCode and
 * cityCode are written by those listeners and read by initActionBar.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.RechargeSuccessActivity_;
import com.jalrafen.jjcm.account.helper.BankResponseChecker;
import com.jalrafen.jjcm.account.util.CardNumberMask;
import com.jalrafen.jjcm.account.model.WithdrawalStatus;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.model.BalanceBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 提现
 */
@EActivity(R.layout.activity_withdrawal)
public class WithdrawalActivity extends BaseActionBarActivity {

	// 忘记密码
	@ViewById(R.id.back_tradPassword)
	TextView backTradPassword;

	// 交易密码
	@ViewById(R.id.tradPassword)
	EditText tradPassword;

	// 地区
	@ViewById(R.id.selectCity)
	TextView selectCity;

	//可提现金额
	@ViewById(R.id.withdraw_balance)
	TextView withdrawBalance;

	/**
	 * Withdrawal amount as typed. WithdrawClickListener parses it into amountValue, and its text
	 * becomes the success screen's "amount" extra.
	 */
	@ViewById(R.id.amount)
	EditText amount;

	//支行信息
	@ViewById(R.id.branch_information)
	EditText branchInformation;

	//充值银行图标
	@ViewById(R.id.bankIcon)
	ImageView bankIcon;

	//充值银行名称
	@ViewById(R.id.recharge_bankName)
	TextView rechargeBankName;

	// 卡号
	@ViewById(R.id.recharge_cardNumber)
	TextView rechargeCardNumber;

	//支行信息
	@ViewById(R.id.branch_information)
	EditText bankNameInput;

	// 银行卡信息
	@ViewById(R.id.bank_layout)
	LinearLayout bankLayout;

	// 总布局
	@ViewById(R.id.withdraw_total_layout)
	LinearLayout withdrawTotalLayout;

	//全部提现
	@ViewById(R.id.all_withdrawal)
	TextView allWithdrawal;

	//省市
	String provinceCode, cityCode;

	// 提现金额
	Double amountValue;

	// 可用余额
	Double balanceValue;

	// 支付密码
	String paymentPassword;

	/**
	 * Branch name copied from bankNameInput by WithdrawClickListener during validation;
	 * initActionBar reads the input view directly instead.
	 */
	String bankBranch;

	private View placeholderView = null;

	/**
	 * Names of the chosen province and city, empty until the user picks; CityPickerClickListener
	 * reopens the picker on them.
	 */
	String province = "";
	String city = "";

	CardNumberMask transactionCodeDialog;

	@Override
	protected final void onStackPushed() {

	}

	@Override
	protected final void onStackPopped() {

	}

	/**
	 * Loads the card status on a worker thread, and the raw result goes to handleRestResult before
	 * the null check.
	 */
	@Background
	void loadWithdrawalStatus() {
		showLoading();

		PostData postData = new PostData();

		RestBean<WithdrawalStatus> result = restClient.getWithdrawalStatus(postData);

		handleRestResult(result);

		if (result != null) {
			BankResponseChecker.check(result);
			if (result.getData() != null) {

				hideLoading();

				// Views are touched only on the UI thread, so the result is posted inside a
				// BankInfoRunnable.
				this.runOnUiThread(new BankInfoRunnable(this, result));
			} else {

				hideLoading();
			}
		}
	}

	/**
	 * Submits the withdrawal on a worker thread, using the fields that WithdrawClickListener
	 * filled. The branch name and province/city codes are added only while the branch section is
	 * visible, which matches what the listener required.
	 */
	@Background
	void initActionBar() {
		PostData postData = new PostData();
		// amountValue is the Double parsed in WithdrawClickListener, not the raw text.
		postData.put("amount", amountValue);
		postData.put("paymentPassword", paymentPassword);

		if (bankLayout.getVisibility() != View.GONE) {
			postData.put("bankName", bankNameInput.getText().toString());
			postData.put("bankProvinceCode", provinceCode);
			postData.put("bankCityCode", cityCode);
		}

		RestBean<BalanceBean> bean = restClient.withdrawal(postData);

		handleRestResult(bean);

		if (bean != null) {
			BankResponseChecker.check(bean);
			if (bean.getData() != null) {
				// type 2 is passed here, while RechargeActivity passes 1. The amount extra is the
				// field text as typed, for example "100.50".
				startActivity(new Intent(this, RechargeSuccessActivity_.class).putExtra("type", 2).putExtra("amount",
						amount.getText().toString()));
			}
		}
	}
}

/*
 * Recharge screen. startRecharge posts the trade password and amount, turns the returned key/value
 * arrays into a PayOrder, and hands its payment string to the payment launcher together with
 * PayResultHandler. initActionBar asks for the status of tradeId. While the status is not 1, a
 * 3-second TimerTask repeats that query; on status 1 the task is cancelled and
 * RechargeSuccessActivity_ opens once. loadWithdrawalStatus shows the bound card through
 * BankCardInfoUpdater, and onDestroy cancels the timer so that its scheduled tasks are dropped.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.RechargeSuccessActivity_;
import com.jalrafen.jjcm.account.helper.BankResponseChecker;
import com.jalrafen.jjcm.account.util.CardNumberMask;
import com.jalrafen.jjcm.account.lianlianzhifu.LianlianPayLauncher;
import com.jalrafen.jjcm.account.lianlianzhifu.PayOrder;
import com.jalrafen.jjcm.account.lianlianzhifu.PayOrderConverter;
import com.jalrafen.jjcm.account.model.BankcardUrl;
import com.jalrafen.jjcm.account.model.PayStatus;
import com.jalrafen.jjcm.account.model.WithdrawalStatus;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 充值页面
 */
@EActivity(R.layout.activity_recharge)
public class RechargeActivity extends BaseActionBarActivity {

	// 忘记密码
	@ViewById(R.id.back_tradPassword)
	TextView backTradPassword;

	// 交易密码
	@ViewById(R.id.tradPassword)
	EditText tradPassword;

	@ViewById(R.id.bankIcon)
	ImageView bankIcon;

	@ViewById(R.id.recharge_bankName)
	TextView bankName;

	// 卡号
	@ViewById(R.id.recharge_cardNumber)
	TextView cardNumber;

	/**
	 * Recharge amount; it is read for the request and read again as the success screen's "amount"
	 * extra.
	 */
	@ViewById(R.id.amount)
	EditText amount;

	// 单笔限额
	@ViewById(R.id.photo)
	TextView photo;

	// 可用余额
	@ViewById(R.id.getavailableBalance)
	TextView availableBalance;

	@ViewById(R.id.limitDesc)
	TextView limitDesc;

	// 总布局
	@ViewById(R.id.total_layout)
	LinearLayout totalLayout;

	/**
	 * Payment parameters from the recharge response, keyed by name. Entries are added for each
	 * response and never cleared, so an old key stays until a later response overwrites it.
	 */
	Map<String, String> params = new HashMap<String, String>();

	/**
	 * Single timer for status polling. After onDestroy cancels it, schedule throws
	 * IllegalStateException, which initActionBar catches.
	 */
	private Timer timer = new Timer();
	/**
	 * Current polling task, or null when none is scheduled. initActionBar creates it on a non-1
	 * status and cancels and clears it on status 1.
	 */
	private PayStatusTask payStatusTask;
	/**
	 * Guards the success screen: compareAndSet lets only the first status-1 reply open
	 * RechargeSuccessActivity_, even if several queries overlap.
	 */
	private final AtomicBoolean succeeded = new AtomicBoolean();
	/**
	 * Order id from the recharge response; every status query sends it as orderId.
	 */
	private String tradeId;
	private boolean polling;

	CardNumberMask transactionCodeDialog;

	/**
	 * Runs on a worker thread because restClient blocks; the password and amount are read from the
	 * views as they stand.
	 */
	@Background
	void startRecharge() {

		PostData postData = new PostData();
		postData.put("paymentPassword", tradPassword.getText().toString());
		postData.put("amount", amount.getText().toString());

		RestBean<BankcardUrl> result = restClient.getRechargeUrl(postData);

		handleRestResult(result);

		if (result != null) {
			BankResponseChecker.check(result);
			if (result.getData() != null) {

				tradeId = result.getData().getTradeId();
				// Reset so that a new order's success can be reported even after an earlier order
				// set the flag.
				succeeded.set(false);
				// Keys and values are paired by index, and the loop stops at the shorter array.
				// For example, 15 keys and 14 values fill 14 entries and drop the last key.
				int j = 0;
				for (int i = 0; i < result.getData().getParamKeys().length && j < result.getData()
						.getParamValues().length; i++, j++) {
					params.put(result.getData().getParamKeys()[i], result.getData().getParamValues()[j]);
				}

				// Each PayOrder field is looked up by name; a name absent from this and earlier
				// responses leaves that field null.
				PayOrder payOrder = new PayOrder();
				payOrder.setBusi_partner(params.get("busi_partner"));
				payOrder.setNo_order(params.get("no_order"));
				payOrder.setDt_order(params.get("dt_order"));
				payOrder.setName_goods(params.get("name_goods"));
				payOrder.setNotify_url(params.get("notify_url"));
				payOrder.setSign_type(params.get("sign_type"));
				payOrder.setValid_order(params.get("valid_order"));
				payOrder.setUser_id(params.get("user_id"));
				payOrder.setId_no(params.get("id_no"));
				payOrder.setAcct_name(params.get("acct_name"));
				payOrder.setMoney_order(params.get("money_order"));
				payOrder.setCard_no(params.get("card_no"));
				payOrder.setOid_partner(params.get("oid_partner"));
				payOrder.setRisk_item(params.get("risk_item"));
				payOrder.setSign(params.get("sign"));

				// PayOrderConverter turns the order into the string that the launcher takes;
				// handler receives the pay result.
				String signMsg = PayOrderConverter.toPayContent(payOrder);

				// 继续付款
				new LianlianPayLauncher().pay(signMsg, handler, this);

			}
		}
	}

	// 轮询判断连连支付返回结果是否为真
	final class PayStatusTask extends TimerTask {
		@Override
		public void run() {
			initActionBar();
		}
	}

	// 连连支付跳转结果
	private Handler handler = new PayResultHandler(this);

	/**
	 * Queries the status of tradeId and either finishes the flow or starts polling. Status 1 is
	 * treated as done; any other non-null status schedules PayStatusTask to repeat this query,
	 * with at most one task at a time.
	 */
	@Background
	void initActionBar() {
		// The dialog is shown only when it is not already up, because each 3-second poll enters
		// here again.
		if (!loadingDialog.isShowing()) {
			showLoading();
		}

		PostData postData = new PostData();
		postData.put("orderId", tradeId);
		RestBean<PayStatus> result = restClient.getRechargeOrderStatus(postData);

		if (result != null) {
			BankResponseChecker.check(result);
			if (result.getData() != null) {
				if (result.getData().getStatus() == 1) {
					// Polling stops before anything else, so no further queries follow the
					// success.
					if (payStatusTask != null) {
						payStatusTask.cancel();
						payStatusTask = null;
					}
					hideLoading();
					// Only the caller that flips succeeded from false to true goes on; later
					// status-1 replies return here, so the success screen opens once per order.
					if (!succeeded.compareAndSet(false, true)) {
						return;
					}
					startActivity(
							new Intent(this, RechargeSuccessActivity_.class)
									.putExtra("type", 1)
									.putExtra("amount", amount.getText().toString())
					);
				} else {
					polling = false;
					// The payStatusTask == null check keeps a single repeating task; a later non-1
					// reply while that task exists schedules nothing new.
					if (!polling && payStatusTask == null) {
						payStatusTask = new PayStatusTask();
						try {
							// Runs now and then every 3000 ms (at 0 s, 3 s, 6 s and so on) until
							// it is cancelled on status 1 or by onDestroy.
							timer.schedule(payStatusTask, 0, 3000);
							polling = true;
						} catch (IllegalStateException e) {
							// timer has already been cancelled.
						}
					}
				}
			}
		} else {
			// With no result the dialog is hidden, and this call schedules no new poll.
			hideLoading();
		}

	}

	@Override
	protected final void onStackPushed() {

	}

	@Override
	protected final void onStackPopped() {

	}

	/**
	 * Fetches the bound card on a worker thread and hands the data to BankCardInfoUpdater on the
	 * UI thread; each branch hides the loading indicator first.
	 */
	@Background
	void loadWithdrawalStatus() {
		showLoading();

		PostData postData = new PostData();

		RestBean<WithdrawalStatus> result = restClient.getWithdrawalStatus(postData);

		if (result != null) {
			BankResponseChecker.check(result);
			if (result.getData() != null) {
				hideLoading();

				// Views may only be changed on the main thread, so the update is posted with
				// runOnUiThread.
				RechargeActivity.this.runOnUiThread(new BankCardInfoUpdater(this, result));
			} else {
				hideLoading();
			}
		} else {
			hideLoading();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer drops any scheduled PayStatusTask, so polling stops along with the
		// screen. After this, schedule throws, and initActionBar catches that.
		timer.cancel();
		super.onDestroy();
	}
}

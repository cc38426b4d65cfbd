package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenbevio.secure.SecurePayer;
import com.zenbevio.secure.bankcard.AgreementFragment;
import com.zenbevio.secure.bankcard.BankCardFormPage;
import com.zenbevio.secure.bankcard.BankCardListPage;
import com.zenbevio.secure.bankcard.PayAuthSmsPage;
import com.zenbevio.secure.bankcard.PayMainPage;
import com.zenbevio.secure.bankcard.BankWebPage;
import com.zenbevio.secure.bankcard.CardPayPage;
import com.zenbevio.secure.bankcard.CardSignFragment;
import com.zenbevio.secure.bankcard.CardSignPage;
import com.zenbevio.secure.bankcard.IdCardInputPage;
import com.zenbevio.secure.bankcard.PageBase;
import com.zenbevio.secure.bankcard.PayFailurePage;
import com.zenbevio.secure.bankcard.SignCodeVerifyPage;
import com.zenbevio.secure.bankcard.WebBankListPage;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.res.PayDataRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The one activity of the SDK: it hosts the page its "activity_proxy" extra names. While a page is
 * shown it watches the payment; once a page sets payResult the flow ends and the result goes back
 * to the caller.
 */
public class BaseActivity extends Activity {
	/** The registry key of the payment this activity belongs to. */
	public String payDataKey;
	PageBase page;
	private final SparseArray<ActivityResultListener> resultHandlers = new SparseArray<ActivityResultListener>();
	private final Handler handler = new Handler();
	private static final List<BaseActivity> running = new ArrayList<BaseActivity>();

	private final Runnable resultWatcher = new Runnable() {
		public void run() {
			PayData payData = PayDataRegistry.getPayData(payDataKey);
			if (payData != null && payData.payResult != null) {
				SecurePayer.finishPay(payDataKey);
				return;
			}
			handler.postDelayed(this, 100);
		}
	};

	static PageBase createPage(String proxy) {
		if ("Plugin".equals(proxy))
			return new CardSignFragment();
		if ("PayMain".equals(proxy))
			return new PayMainPage();
		if ("PayBankList".equals(proxy))
			return new CardSignPage();
		if ("SignCard".equals(proxy))
			return new CardPayPage();
		if ("SignQuickCard".equals(proxy))
			return new BankCardFormPage();
		if ("PayFailure".equals(proxy))
			return new PayFailurePage();
		if ("PatternLock".equals(proxy))
			return new SignCodeVerifyPage();
		if ("PayAuthIdCard".equals(proxy))
			return new IdCardInputPage();
		if ("PayAuthSms".equals(proxy))
			return new PayAuthSmsPage();
		if ("Agreement".equals(proxy))
			return new AgreementFragment();
		if ("PayIntro".equals(proxy))
			return new BankWebPage();
		if ("BankSupport".equals(proxy))
			return new WebBankListPage();
		if ("BankCardList".equals(proxy))
			return new BankCardListPage();
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		payDataKey = getIntent().getStringExtra(SecurePayer.EXTRA_PAY_DATA_KEY);
		if (payDataKey == null) {
			payDataKey = PayDataRegistry.currentKey;
		}
		page = createPage(getIntent().getStringExtra("activity_proxy"));
		if (page == null || PayDataRegistry.getPayData(payDataKey) == null) {
			finish();
			return;
		}
		running.add(this);
		page.activity = this;
		page.init();
		// the title bar's back arrow acts as the back key (the failure page sets its own in onPause)
		View back = findViewById(ResourceIds.TITLE_BACK);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (!page.onKeyDown(KeyEvent.KEYCODE_BACK))
						onBackPressed();
				}
			});
		}
		// the pages' onPause holds what is set up once the page is built (masked card number, the
		// failure page's tips and hidden "more" icon), so it runs here, after init
		page.onPause();
		// the title bar's "more" icon opens the saved cards, where one can be removed (on that list it hides)
		View more = findViewById(ResourceIds.TITLE_MORE);
		if (more != null && !(page instanceof BankCardListPage)) {
			more.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(BaseActivity.this, BaseActivity.class);
					intent.putExtra("activity_proxy", "BankCardList");
					startActivity(intent);
				}
			});
		} else if (more != null) {
			more.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (page != null) {
			page.onResume();
			handler.post(resultWatcher);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(resultWatcher);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		running.remove(this);
		handler.removeCallbacks(resultWatcher);
		if (page != null)
			page.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (page != null && page.onKeyDown(keyCode))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	/** Back on the payment's last open page cancels it, with the result the SDK's cancel listeners record. */
	@Override
	public void onBackPressed() {
		PayData payData = PayDataRegistry.getPayData(payDataKey);
		for (BaseActivity activity : running)
			if (activity != this && !activity.isFinishing() && activity.payDataKey.equals(payDataKey))
				payData = null;
		if (payData != null && payData.payResult == null)
			payData.payResult = new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}");
		else
			super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResultListener listener = resultHandlers.get(requestCode);
		if (listener != null)
			listener.onActivityResult(requestCode, resultCode, data);
		if (page != null)
			page.onActivityResult(requestCode, resultCode, data);
	}

	public final void registerResultHandler(int requestCode, ActivityResultListener listener) {
		resultHandlers.put(requestCode, listener);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		TextView titleView = (TextView) findViewById(ResourceIds.TITLE_TEXT);
		if (titleView != null)
			titleView.setText(title);
	}

	/** Finishes every SDK activity still open. */
	public static void finishAll() {
		for (BaseActivity activity : new ArrayList<BaseActivity>(running)) {
			activity.finish();
		}
	}
}

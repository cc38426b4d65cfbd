/*
 * Transaction password management screen with two entries, reset and find. Each opens
 * TransactionCodeActivity_ with a transcodetype of 1 or 2 in its Bundle. The screen registers on
 * the default EventBus in onCreate, unregisters in onDestroy, and finishes itself when an enabled
 * update_transaction event arrives.
 */
package com.jalrafen.jjcm.account;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.usercenter.flags.TransactionUpdateEvent;
import com.jalrafen.jjcm.utils.CommonUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class TransactionCodeManageActivity extends BaseActionBarActivity {

	View resetView;
	View findView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// onStackPushed looks up both views, so it must run after setContentView. The click
		// listeners are attached only after that call, because the fields are null until then.
		setContentView(R.layout.activity_transactioncode_manage);
		onStackPushed();

		Bundle resetBundle = new Bundle();
		resetBundle.putInt("transcodetype", 1);
		resetView.setOnClickListener(CommonUtils.createClickListener(this, TransactionCodeActivity_.class, resetBundle,
				false, null));

		Bundle findBundle = new Bundle();
		findBundle.putInt("transcodetype", 2);
		findView.setOnClickListener(CommonUtils.createClickListener(this, TransactionCodeActivity_.class, findBundle,
				false, null));
	}

	@Subscriber(mode = ThreadMode.MAIN, tag = "update_transaction")
	private void supportedToFinish(TransactionUpdateEvent flag) {
		if (flag.enabled) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected final void onStackPushed() {
		resetView = findViewById(R.id.transactioncode_manage_reset);
		findView = findViewById(R.id.transactioncode_manage_find);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setActionBarTitle("交易密码管理", null, true);
		return super.onCreateOptionsMenu(menu);
	}
}

/*
 * Shows a welcome screen for two seconds, then opens either the guide pages or the main screen and
 * closes itself. onCreate reads a stored flag and posts one delayed message, which the inner
 * handler turns into the next activity on the main thread.
 */
package com.jalrafen.jjcm.welcomepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.AppConstants;
import com.jalrafen.jjcm.guidepage.GuidePageActivity;
import com.jalrafen.jjcm.utils.PreferenceUtil;

public class WelcomeActivity extends Activity {

	private static final String TAG = WelcomeActivity.class.getSimpleName();
	private WelcomeHandler handler = new WelcomeHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_welcome);
		// 已引导过则进入主页，否则进入引导页
		boolean bValue = PreferenceUtil.getBoolean2(this, AppConstants.guidedKey);
		if (bValue) {
			// Message code 2 opens the main screen and 1 opens the guide page; 2000 ms is how long
			// the welcome screen stays up.
			handler.sendEmptyMessageDelayed(2, 2000);
		} else {
			handler.sendEmptyMessageDelayed(1, 2000);
		}
	}

	@Override
	protected void onDestroy() {
		// A null token clears every pending message, so leaving early does not launch another
		// screen after this one is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private final class WelcomeHandler extends Handler {
		@Override
		public final void handleMessage(Message msg) {
			Intent intent;
			// Unknown codes start nothing but still finish the activity.
			switch (msg.what) {
				case 1 :
					intent = new Intent(WelcomeActivity.this, GuidePageActivity.class);
					startActivity(intent);
					break;
				case 2 :
					Intent intent2 = new Intent(WelcomeActivity.this, MainActivity_.class);
					startActivity(intent2);
					break;
			}
			// Finishes for any message, so Back does not return to the welcome screen.
			WelcomeActivity.this.finish();
		}
	}
}

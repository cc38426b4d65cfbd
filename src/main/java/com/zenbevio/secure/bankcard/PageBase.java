/*
 * Base for pages hosted inside a BaseActivity. Subclasses implement init and the lifecycle and key
 * hooks. They use the helpers here to set the layout, find views, change the title and start
 * activities, each going through the activity field.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.form.ResourceIds;

public abstract class PageBase {
	/**
	 * Must be assigned before init or any helper runs, since every helper dereferences it.
	 */
	public BaseActivity activity;

	public abstract void init(); // 初始化

	public final void setContentLayout(View layout) { // 设置内容页面
		activity.setContentView(layout);
	}

	public final View findView(int id) {
		return activity.getWindow().findViewById(id);
	}

	public final void setTitleText(CharSequence text) {
		activity.setTitle(text);
	}

	public final void clearTitleDrawable() {
		// The title helpers return quietly when the current layout has no title view or divider.
		TextView titleView = (TextView) activity.findViewById(ResourceIds.titleText);
		if (titleView == null)
			return;

		titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

	}
	
	protected final void hideDivider(){
		View divider = activity.findViewById(ResourceIds.titleDivider);
		if(divider == null) return;
		divider.setVisibility(View.GONE);
	}

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onDestroy();

	public abstract boolean onKeyDown(int keyCode);

	public abstract void onActivityResult(int requestCode, int resultCode,
			Intent data);

	public final void launch(Intent intent) { // 跳转
		activity.startActivity(intent);
	}

	public final void launchForResult(Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

}

/*
 * Main screen with four bottom tabs, each hosting one fragment class. onStackPopped finds the tab
 * host and widget, then onStackPushed builds the tabs; each title doubles as the tab id, and its
 * list position indexes the fragment, icon and tabIcons entries. The chosen index is saved for
 * onStart, icons swap on change, and exitActivity needs two quick back presses.
 */
package com.jalrafen.jjcm;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalrafen.jjcm.base.AppConstants;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.base.FragmentTabHost;
import com.jalrafen.jjcm.homepage.HomepageFragment_;
import com.jalrafen.jjcm.joinus.JoinUsFragment;
import com.jalrafen.jjcm.merchant.MerchantFragment;
import com.jalrafen.jjcm.usercenter.UsercenterFragment_;
import com.jalrafen.jjcm.utils.CookieUtils;
import com.jalrafen.jjcm.utils.PermissionUtil;
import com.jalrafen.jjcm.utils.PreferenceUtil;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.ToastUtils;
import com.jalrafen.jjcm.utils.UpdateChecker;
import com.jalrafen.jjcm.utils.UserPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

/**
 * Marked for AndroidAnnotations: a subclass such as MainActivity_ supplies sharedHelper and runs
 * loadInBackground off the UI thread.
 */
@SuppressWarnings("deprecation")
@EActivity
public class FrameTabActivity extends BaseActionBarActivity {
	public FragmentTabHost tabHost;
	/**
	 * The action bar views are assigned only in onCreateOptionsMenu, so setActionBarTitle must not
	 * run before the options menu exists; rightTextView and rightTextOther refer to the same view.
	 */
	public android.view.View rightContainer2;
	public TextView rightTextView;
	public TextView titleView2;
	public android.view.View backContainer2;
	public TextView rightTextOther;

	@Bean UpdateChecker sharedHelper;


	/**
	 * Asks for the app's permissions; the subclass override runs this on a background executor.
	 */
	@Background void loadInBackground() {
		PermissionUtil.requestAppPermissions(FrameTabActivity.this);
	}


	/**
	 * 底部各个tab对应的Fragment;
	 */
	private Class<?> tabClasses[] = {
			HomepageFragment_.class,
			JoinUsFragment.class,
			MerchantFragment.class,
			UsercenterFragment_.class


	};
	/**
	 * Indexed like tabClasses and tabTitles; pressedIcons below does the same with the icons for
	 * the selected tab.
	 */
	private int normalIcons[] = {
			R.mipmap.dock_home_normal,
			R.mipmap.dock_joinus_normal,
			R.mipmap.dock_merchants_normal,
			R.mipmap.dock_me_normal
	};
	private int pressedIcons[] = {
			R.mipmap.dock_home_press,
			R.mipmap.dock_joinus_press,
			R.mipmap.dock_merchants_press,
			R.mipmap.dock_me_press
	};
	// xml布局中的<TabWidget>对象
	private TabWidget tabWidget;
	private LayoutInflater inflater;

	/**
	 * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
	 * hint.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Holds the visible icon view of each tab; list position equals tab index, which tabChanged
	 * uses to pick icons.
	 */
	ArrayList<View> tabIcons = new ArrayList<View>();
	// 当前所在的tab位置
	int currentTabIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes the status bar translucent so the layout can draw beneath it.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


		getSupportActionBar().hide();
		setContentView(R.layout.activity_frame_tab);
		// The views must be found before onStackPushed calls tabHost.setup, and the layout must be
		// set before either.
		onStackPopped();
		onStackPushed();
		loadInBackground();

	}


	@Override
	protected void onStart() {
		super.onStart();

		// Returning from the guide resets to the first tab once; clearing the flag lets later
		// starts keep the user's tab.
		if (AppConstants.guideEnabled) {
			// 恢复页面到首页
			tabHost.setCurrentTab(0);
			PreferenceUtil.putInt(this, "tabIndex", 0);
			AppConstants.guideEnabled = false;
		} else if (this.currentTabIndex != 0) {
			this.tabHost.setCurrentTab(this.currentTabIndex);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public final void setActionBarTitle(String title, String rightTitle, boolean isBackEnable) {
		getSupportActionBar().show();
		if (isBackEnable) {
			backContainer2.setVisibility(View.VISIBLE);
		} else {
			backContainer2.setVisibility(View.GONE);
		}
		titleView2.setText(title);
		// When StringUtils.isEmpty reports the right title empty, the right container is hidden;
		// otherwise it shows the text.
		if (StringUtils.isEmpty(rightTitle)) {
			rightContainer2.setVisibility(View.GONE);
		} else {
			rightContainer2.setVisibility(View.VISIBLE);
			rightTextView.setText(rightTitle);
		}
	}





	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 取消ActionBar闪烁
		final ActionBar actionBar = getSupportActionBar();
		// Tries a setShowHideAnimationEnabled method first, then falls back to setting fields
		// inside mActionBar. Errors are swallowed, so if both fail the animation stays on.
		boolean success = false;
		try {
			Method method = actionBar.getClass().getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
			method.invoke(actionBar, false);
			success = true;
		} catch (Exception e) {
		}
		if (!success) {
			try {
				Field field = actionBar.getClass().getSuperclass().getDeclaredField("mActionBar");
				field.setAccessible(true);
				Object ab = field.get(actionBar);
				field = ab.getClass().getDeclaredField("mShowHideAnimationEnabled");
				field.setAccessible(true);
				field.set(ab, false);
				field = ab.getClass().getDeclaredField("mCurrentShowAnim");
				field.setAccessible(true);
				field.set(ab, null);
			} catch (Exception e) {
			}
		}
		// 设置Title
		Toolbar toolbar;
		LayoutInflater inflater;
		ActionBar.LayoutParams params;
		View view;
		final ActionBar actionBar2 = getSupportActionBar();
		actionBar2.setElevation(0);
		actionBar2.setDisplayShowHomeEnabled(true);
		params = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
		inflater = LayoutInflater.from(this);
		view = inflater.inflate(R.layout.actionbar_home, null);
		backContainer2 = view.findViewById(R.id.actionbar_back_container);
		titleView2 = (TextView) view.findViewById(R.id.actionbar_home_tv_title);
		rightTextView = (TextView) view.findViewById(R.id.actionbar_home_tv_right);
		rightContainer2 = view.findViewById(R.id.actionbar_home_tv_right_container);
		rightTextOther = (TextView) view.findViewById(R.id.actionbar_home_tv_right);
		actionBar2.setCustomView(view, params);
		actionBar2.setDisplayShowCustomEnabled(true);
		// The custom view's parent is cast to Toolbar; zero content insets remove the default gap
		// beside it.
		toolbar = (Toolbar) actionBar2.getCustomView().getParent();
		toolbar.setContentInsetsAbsolute(0, 0);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected final void onStackPopped() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
	}

	ArrayList<String> tabTitles = new ArrayList<String>();

	@Override
	protected final void onStackPushed() {

		// 初始化inflater用于在循环中初始化imageView
		inflater = LayoutInflater.from(this);
		// 设置tab标签
		tabTitles.clear();
		tabTitles.add(0, "首页");
		tabTitles.add(1, "加盟");
		tabTitles.add(2, "招商");
		tabTitles.add(3, "我的");
		tabHost.setup(this, getSupportFragmentManager());

		FragmentTabHost.TabSpec tabSpec;
		int count = tabClasses.length;
		for (int i = 0; i < count; i++) {
			tabSpec = tabHost.newTabSpec(tabTitles.get(i));
			View view = inflater.inflate(R.layout.activity_frame_tab_item_view, tabWidget, false);
			final ImageView img = (ImageView) view.findViewById(R.id.image);
			final ImageView img1 = (ImageView) view.findViewById(R.id.image1);

			TextView textView = (TextView) view.findViewById(R.id.text);
			textView.setText(tabTitles.get(i));

			// The third tab (index 2) shows its icon in the alternate image1 view; every other tab
			// uses image.
			if (i == 2) {
				img1.setImageResource(normalIcons[i]);
				img.setVisibility(View.GONE);
				img1.setVisibility(View.VISIBLE);
			} else {
				img.setImageResource(normalIcons[i]);
				img1.setVisibility(View.GONE);
				img.setVisibility(View.VISIBLE);
			}

			view.setTag(i);
			if (i == 2) {
				if (!tabIcons.contains(img1))
					tabIcons.add(img1);
			} else {
				if (!tabIcons.contains(img))
					tabIcons.add(img);
			}

			// Tab 0 starts with its pressed icon because it is the tab shown first.
			if (i == 0) {
				img.setImageResource(pressedIcons[0]);
			}

			tabSpec.setIndicator(view);
			tabHost.addTab(tabSpec, tabClasses[i], null);
		}
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override public void onTabChanged(String tabId) {
				// Maps the id to a view through the title list; for example, the third title gives
				// index 2 and that tab's image1 view.
				final View v = tabIcons.get(tabTitles.indexOf(tabId));
				tabChanged(v);
			}
		});
		tabHost.setOnBeforeTabChangedListener(new FragmentTabHost.OnBeforeTabChangeListener() {
			@Override public boolean onBeforeTabChanged(String tabId) {
				int index = 0;
				for (String title : tabTitles) {
					if (title.equals(tabId)) {
						index = tabTitles.indexOf(title);
						break;
					}
				}
				// Saved before the switch, so both onStart and the stored tabIndex know the new
				// tab.
				PreferenceUtil.putInt(FrameTabActivity.this, "tabIndex", index);
				currentTabIndex = index;
				return false;
			}
		});
	}

	/**
	 * The icon equal to v gets the selected state and pressed icon for its list position, and all
	 * others get the normal icon; v must be one of the ImageViews in tabIcons.
	 */
	public void tabChanged(View v) {

		for (View tab : tabIcons) {
			int index = tabIcons.indexOf(tab);

			ImageView iconImage = (ImageView) tab;
			ImageView itemVoew = (ImageView) v;

			if (tab.equals(v)) {
				itemVoew.setSelected(true);
				itemVoew.setImageResource(pressedIcons[index]);
			} else {
				iconImage.setSelected(false);
				iconImage.setImageResource(normalIcons[index]);
			}
		}
	}

	@Override
	public final void exitActivity() {
		long currentBackPressTime = System.currentTimeMillis();
		// Example: presses at 10000 and 11500 ms differ by 1500, so the app exits; at 10000 and
		// 12500 the hint shows again and the timer restarts.
		if (currentBackPressTime - lastBackPressTime > 2000) {
			lastBackPressTime = currentBackPressTime;
			ToastUtils.showToast(this, "再按一次退出程序");
		} else {
			// Exiting clears stored user data, the saved tab, the header flag and cookies,
			// finishes the tracked activities, then kills processes.
			UserPreferences.clearAll();
			PreferenceUtil.putInt(this, "tabIndex", 0);
			PreferenceUtil.putBoolean(this, "hasHeadView", false);
			CookieUtils.clearCookies(this);
			// Iterates a copy so the loop is unaffected if finishing an activity changes the
			// shared list.
			for (Activity activity : new ArrayList<Activity>(ApplicationContext.activities)) {
				activity.finish();
			}
			ApplicationContext.getInstance().exit();
			ActivityManager activityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			activityMgr.killBackgroundProcesses(getPackageName());
			Process.killProcess(Process.myPid());
		}
	}

	@Override protected void onNewIntent(Intent intent) {
		// Stored so later getIntent calls return this newer intent rather than the one that
		// started the activity.
		setIntent(intent);
		super.onNewIntent(intent);
	}
}

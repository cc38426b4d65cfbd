/*
 * A screen with two tabs, personal and company, that shows one of two fragments in R.id.content
 * and hides the other. Each tab click, including the one simulated in onCreate, runs onClick.
 * onClick finds or creates both fragments by tag, restyles the tab icons and indicator, and swaps
 * the visible fragment. The selected tab is saved as 0 or 1 under "tab" and restored by clicking
 * that tab again.
 */
package com.jalrafen.jjcm.usercenter;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;

/**
 * 点击销售总览时的界面
 */
public class SellPandectActivity extends BaseActionBarActivity implements
		View.OnClickListener {
	private Fragment currentFragment;
	private SellPandectPersonalFragment personalFragment;
	private CompanyPandectFragment companyFragment;
	private View personalLine; // 个人线
	private View companyLine; // 企业线
	private ImageView personalIcon; // 个人ImageView
	private TextView personalText; // 个人TextView
	private ImageView companyIcon; // 企业ImageView
	private TextView companyText; // 企业Textview
	private GradientDrawable selectedDrawable;// 被选中的图片
	private GradientDrawable normalDrawable;// 未选中状态的
	private ScaleAnimation clickAnimation;// 放大缩小的动画
	/**
	 * Package-visible and not written in this class, so they stay 0 unless other code sets them.
	 * Each value is passed to updateTabBackground when its tab is clicked.
	 */
	int personalBgIndex;
	int companyBgIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sellpandect);
		View personalView = findViewById(R.id.sellPandect_linear_personal);// 个人线布局
		View companyView = findViewById(R.id.sellPandect_linear_company);// 企业线布局
		personalIcon = (ImageView) findViewById(R.id.sellPandect_iv_personal);
		personalText = (TextView) findViewById(R.id.sellPandect_tv_personal);// 个人字段
		companyIcon = (ImageView) findViewById(R.id.sellPandect_iv_company);
		companyText = (TextView) findViewById(R.id.sellPandect_tv_company);// 企业字段
		personalView.setOnClickListener(this);
		companyView.setOnClickListener(this);

		personalLine = findViewById(R.id.sellPandect_v_personal);// 个人线
		companyLine = findViewById(R.id.sellPandect_v_company);// 企业线
		selectedDrawable = new GradientDrawable();// 被选中的图片
		selectedDrawable.setShape(GradientDrawable.OVAL);
		selectedDrawable.setColor(getResources().getColor(
				R.color.colorPrimaryDark));
		normalDrawable = new GradientDrawable();// 未选中状态的
		normalDrawable.setShape(GradientDrawable.OVAL);
		normalDrawable.setStroke(1, getResources().getColor(R.color.colorPrimaryDark));
		clickAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		clickAnimation.setDuration(300);
		clickAnimation.setInterpolator(new AccelerateInterpolator());

		// Clicking the saved tab runs the same path as a user click. Any other saved value selects
		// no tab.
		if (savedInstanceState == null) {
			personalView.performClick();
		} else {
			final int type = savedInstanceState.getInt("tab", 0);
			switch (type) {
			case 0:
				personalView.performClick();
				break;

			case 1:
				companyView.performClick();
				break;
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// currentFragment must be set by an earlier click before state is saved.
		outState.putInt("tab", currentFragment.equals(personalFragment) ? 0 : 1);
	}

	@Override
	protected final void onStackPopped() {

	}

	@Override
	protected final void onStackPushed() {

	}

	@Override
	public void onClick(View v) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// After recreation the fragment manager restores the tagged fragments, but these fields
		// and the listener fields are empty. The tag lookup binds them again before either
		// fragment is shown.
		if (null == personalFragment) {
			personalFragment = (SellPandectPersonalFragment) fragmentManager
					.findFragmentByTag("personal");
			if (null != personalFragment) {
				personalFragment.selectListener = new SellPandectFirstSelectListener(
						SellPandectActivity.this);
			}
		}

		if (null == companyFragment) {
			companyFragment = (CompanyPandectFragment) fragmentManager
					.findFragmentByTag("company");
			if (null != companyFragment) {
				companyFragment.pageChangeListener = new SellPandectSecondSelectListener(
						SellPandectActivity.this);
			}
		}

		// The scale animation runs from 1.1 to 1.0 around the centre of the clicked view.
		v.startAnimation(clickAnimation);
		switch (v.getId()) {
		case R.id.sellPandect_linear_personal:
			updateTabStyle(0);
			updateTabBackground(personalBgIndex);
			if (null == personalFragment) {
				personalFragment = new SellPandectPersonalFragment();
				// The listener is assigned to a fragment created here, and to one found by its
				// tag in the lookup above.
				personalFragment.selectListener = new SellPandectFirstSelectListener(
						SellPandectActivity.this);
				// A transaction separate from the one passed to switchFragment. It is committed
				// first, so the fragment is added before the hide and show run.
				fragmentManager.beginTransaction()
						.add(R.id.content, personalFragment, "personal")
						.commit();
			}
			// When this tab is already current, the transaction is never committed.
			switchFragment(personalFragment, transaction);
			break;
		case R.id.sellPandect_linear_company:
			updateTabStyle(1);
			updateTabBackground(companyBgIndex);
			if (null == companyFragment) {
				companyFragment = new CompanyPandectFragment();
				companyFragment.pageChangeListener = new SellPandectSecondSelectListener(
						SellPandectActivity.this);
				fragmentManager.beginTransaction()
						.add(R.id.content, companyFragment, "company")
						.commit();
			}
			switchFragment(companyFragment, transaction);
			break;

		default:
			break;
		}

		System.out
				.println("fragemnts:" + getSupportFragmentManager().getFragments());

	}

	private void updateTabStyle(int index) {
		if (index == 0) {
			personalText.setTextColor(getResources().getColor(
					R.color.gold_light));
			personalIcon.setImageResource(R.mipmap.personal_true);
			companyText.setTextColor(getResources()
					.getColor(R.color.dark_gray));
			companyIcon.setImageResource(R.mipmap.company_false);

		} else {
			personalText.setTextColor(getResources()
					.getColor(R.color.dark_gray));
			personalIcon.setImageResource(R.mipmap.personal_false);
			companyText.setTextColor(getResources().getColor(
					R.color.gold_light));
			companyIcon.setImageResource(R.mipmap.company_true);

		}
	}

	/**
	 * 0 gives the personal indicator the filled oval and the company indicator the outlined one.
	 * Any other value swaps them.
	 */
	final void updateTabBackground(int index) {
		if (index == 0) {
			personalLine.setBackgroundDrawable(selectedDrawable);
			companyLine.setBackgroundDrawable(normalDrawable);
		} else {
			personalLine.setBackgroundDrawable(normalDrawable);
			companyLine.setBackgroundDrawable(selectedDrawable);
		}
	}

	/**
	 * 切换Fragment，但不重新加载数据
	 */
	private void switchFragment(Fragment toFragment,
			FragmentTransaction transaction) {
		// Clicking the current tab again changes nothing.
		if (toFragment == null || toFragment.equals(currentFragment))
			return;
		// Hiding both fragments first means only toFragment stays visible.
		if (personalFragment != null)
			transaction.hide(personalFragment);

		if (companyFragment != null)
			transaction.hide(companyFragment);

		transaction.show(toFragment);
		// Commits even after state has been saved, so a switch right before onSaveInstanceState is
		// not rejected.
		transaction.commitAllowingStateLoss();

		currentFragment = toFragment;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setActionBarTitle("销售总览", "意见反馈", true);
		rightContainer
				.setOnClickListener(new FeedBackClickListener(
						SellPandectActivity.this));
		return super.onCreateOptionsMenu(menu);
	}

}

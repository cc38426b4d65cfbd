/*
 * A trade-detail screen whose ViewPager shows "全部" and "处理中" plus at most one third tab for a
 * chosen trade type. Tapping the classify text opens a panel of type choices; classifyLayout's tag
 * is non-null while the panel is open. Picking a type puts its name into the third tab, tells the
 * adapter the data changed and pages to that tab. The adapter keeps up to six fragments in
 * fragments: slots 0 and 1 for the fixed tabs and slots 2 to 5 for the types. Pages are hidden
 * rather than removed, so each fragment is reused.
 */
package com.jalrafen.jjcm.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.usercenter.adapter.TradeDetailAdapter;
import com.jalrafen.jjcm.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细的Activity
 */
public class TradeDetailActivity extends BaseActionBarActivity implements
		View.OnClickListener {
	private LinearLayout classifyLayout;//交易明细全部支出交易
	private TextView classifyText;
	private LinearLayout lineLayout;
	private TextView withdrawCashText;
	private TextView rechargeText;
	private TextView fenrunText;
	private TextView joinusText;
	private View bgView;
	private TabLayout tabLayout;

	private ViewPager viewPager;
	/**
	 * Indexed by fragment type, not by tab position. Slots 2 to 5 all share pager position 2.
	 */
	private Fragment[] fragments = new Fragment[6];
	private TradeDetailPagerAdapter pagerAdapter;
	List<String> tabTitles = new ArrayList<String>();
	/**
	 * Holds the getName() of a TraderDetailType. instantiateItem maps it to slots 2 to 5 through
	 * string cases.
	 */
	private String selectedType = "";
	private boolean titleChanged;
	private int gravity = Gravity.CENTER;
	private AnimationSet showAnimation;
	private AnimationSet hideAnimation;
	private AlphaAnimation fadeInAnimation;
	private AlphaAnimation fadeOutAnimation;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_detail);
		showAnimation = new AnimationSet(true);
		Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		showAnimation.addAnimation(alphaAnim);
		Animation transAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		showAnimation.addAnimation(transAnim);
		showAnimation.setInterpolator(new AccelerateInterpolator(1.1f));
		showAnimation.setDuration(500);

		hideAnimation = new AnimationSet(true);
		alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		hideAnimation.addAnimation(alphaAnim);
		transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		hideAnimation.addAnimation(transAnim);
		hideAnimation.setInterpolator(new AccelerateInterpolator(1.1f));
		hideAnimation.setDuration(500);

		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setInterpolator(new AccelerateInterpolator(1.1f));
		fadeInAnimation.setDuration(500);
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setInterpolator(new AccelerateInterpolator(1.1f));
		fadeOutAnimation.setDuration(500);
		tabTitles.add("全部");
		tabTitles.add("处理中");
		classifyLayout = (LinearLayout) findViewById(R.id.tradeDetail_linear_classify);
		classifyText = (TextView) findViewById(R.id.tradeDetail_tv_classify);
		classifyText.setOnClickListener(this);
		lineLayout = (LinearLayout) findViewById(R.id.tradeDetail_linear_line);
		withdrawCashText = (TextView) findViewById(R.id.tradeDetail_tv_withdrawCash);
		withdrawCashText.setOnClickListener(this);
		rechargeText = (TextView) findViewById(R.id.tradeDetail_tv_recharge);
		rechargeText.setOnClickListener(this);
		fenrunText = (TextView) findViewById(R.id.tradeDetail_tv_fenrun);
		fenrunText.setOnClickListener(this);
		joinusText = (TextView) findViewById(R.id.tradeDetail_tv_joinus);
		joinusText.setOnClickListener(this);
		bgView = findViewById(R.id.tradeDetail_v_bg);
		bgView.setOnTouchListener(new TradeDetailBgTouchListener(this));
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		// With at most three tabs, this limit keeps every page alive.
		viewPager.setOffscreenPageLimit(fragments.length);

		pagerAdapter = new TradeDetailPagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);

		tabLayout.setupWithViewPager(viewPager);
		tabLayout.addOnTabSelectedListener(new TradeDetailTabListener(this));

	}

	@Override
	protected final void onStackPushed() {
	}

	/**
	 * Closes the panel only when it is open. It clears the tag, hides the line layout and brings
	 * back the 1dp tab indicator that the classify click set to 0.
	 */
	final void initActionBar() {
		if (classifyLayout.getTag() != null) {
			tabLayout.setSelectedTabIndicatorHeight(DensityUtils.dp2px(
					TradeDetailActivity.this, 1.0f));
			lineLayout.setVisibility(View.GONE);
			classifyLayout.setTag(null);
			classifyLayout.startAnimation(hideAnimation);

			classifyLayout.setVisibility(View.GONE);
			bgView.startAnimation(fadeOutAnimation);
			bgView.setVisibility(View.GONE);
		}
	}

	/**
	 * The tag acts as the open flag: 1 means the panel is shown, null means it is hidden.
	 */
	final void toggleClassifyPanel() {
		if (classifyLayout.getTag() != null) {
			initActionBar();
		} else {
			if (classifyLayout.getTag() == null) {
				classifyLayout.setTag(1);
				classifyLayout.startAnimation(showAnimation);
				classifyLayout.setVisibility(View.VISIBLE);
				bgView.startAnimation(fadeInAnimation);
				bgView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Returns early so that opening the panel does not touch the tabs or the selected type.
		case R.id.tradeDetail_tv_classify:
			lineLayout.setVisibility(View.VISIBLE);
			tabLayout.setSelectedTabIndicatorHeight(0);
			toggleClassifyPanel();
			return;
		case R.id.tradeDetail_tv_withdrawCash:
			selectedType = TradeDetailAdapter.TraderDetailType.TIXIAN.getName();
			break;

		case R.id.tradeDetail_tv_recharge:
			selectedType = TradeDetailAdapter.TraderDetailType.CHONGZHI.getName();
			break;
		case R.id.tradeDetail_tv_fenrun:
			selectedType = TradeDetailAdapter.TraderDetailType.FENRUN.getName();
			break;
		case R.id.tradeDetail_tv_joinus:
			selectedType = TradeDetailAdapter.TraderDetailType.YIFENG.getName();
			break;
		default:
			break;
		}
		// A view with no listed id leaves selectedType as it was. The tab list then keeps at most
		// three entries, with the newest type replacing the old third title.
		if (!tabTitles.contains(selectedType)) {
			if (tabTitles.size() >= 3) {
				tabTitles.remove(2);
			}
			tabTitles.add(selectedType);
			pagerAdapter.notifyDataSetChanged();
			titleChanged = true;
		}
		// Always goes to the last tab, which is the type just chosen, or "处理中" when no third tab
		// exists.
		viewPager.setCurrentItem(tabTitles.size() - 1);
		classifyText.setVisibility(View.GONE);
		initActionBar();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setActionBarTitle("交易明细", null, true);
		return super.onCreateOptionsMenu(menu);
	}

	private final class TradeDetailPagerAdapter extends FragmentPagerAdapter {
		private FragmentManager fragmentManager;

		public TradeDetailPagerAdapter(FragmentManager fm) {
			super(fm);
			this.fragmentManager = fm;

		}

		@Override
		public final Fragment getItem(int position) {
			// Creates a fragment once per slot and caches it. Its trade_detail_type argument
			// equals the slot index, 0 to 5.
			if (fragments[position] == null) {
				TradeDetailFragment fragment = new TradeDetailFragment_();
				Bundle bundle = new Bundle();
				bundle.putInt("trade_detail_type", position);
				fragment.setArguments(bundle);
				fragments[position] = fragment;
			}
			return fragments[position];
		}

		@Override
		public final int getCount() {
			return tabTitles.size();
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			Object obj;
			// Position 2 is served from a slot picked by type. For example, "充值" gives slot 3, so
			// the first use creates fragments[3] with type 3 under item id 3. An unmatched name
			// keeps slot 2.
			if (position == 2) {
				int index = 2;
				switch (selectedType) {
				case "提现":
					index = 2;
					break;

				case "充值":
					index = 3;
					break;

				case "分润收入":
					index = 4;
					break;

				case "加盟易粉智能终端":
					index = 5;
					break;
				}
				// When the slot is empty, the base adapter is called with the slot index. It looks
				// up or creates the fragment under that id through getItem.
				Fragment fragment = fragments[index];
				if (fragment == null)
					obj = super.instantiateItem(container, index);
				else {
					FragmentTransaction trans = fragmentManager
							.beginTransaction();
					trans.show(fragment);
					trans.commit();
					obj = fragment;
				}
			} else {
				obj = super.instantiateItem(container, position);
			}
			return obj;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position,
				Object object) {
			// Hides instead of detaching, so the fragment and its loaded data stay in the fragment
			// manager.
			fragmentManager.beginTransaction().hide((Fragment) object).commit();
		}

		@Override
		public final int getItemPosition(Object object) {
			// Any fragment from slots 2 to 5 reports POSITION_NONE. After notifyDataSetChanged the
			// pager then builds position 2 again for the new type, while slots 0 and 1 keep their
			// pages.
			for (int index = 2; index < fragments.length; index++) {
				if (object == fragments[index]) {
					return POSITION_NONE;
				}
			}
			System.out.println("getItemPosition");
			return super.getItemPosition(object);
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}

	}

}

/*
 * Shows a three-page swipeable introduction and pages through it automatically; each page is a
 * GuideFragment with one background image. onCreate attaches a GuidePagerAdapter to the ViewPager
 * and a PageIndicator, then posts AutoScrollTask on the shared handler. PageChangeListener uses
 * the same handler, task and delay fields to cancel or reschedule that advance as the user drags.
 * The last page shows register and browse buttons. Their clicks open the login or main screen and,
 * through RegisterClickAction or BrowseClickAction, record that the guide was seen.
 */
package com.jalrafen.jjcm.guidepage;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.view.PageIndicator;
import com.jalrafen.jjcm.login.LoginActivity_;
import com.jalrafen.jjcm.utils.CommonUtils;

public class GuidePageActivity extends FragmentActivity {
	/**
	 * Page backgrounds in display order. The length, three, sets the adapter's page count and
	 * marks which 1-based section number is the last page.
	 */
	private static final int[] navigationImages = new int[] { R.mipmap.navigation_pic1, R.mipmap.navigation_pic2,
			R.mipmap.navigation_pic3 };
	/**
	 * Milliseconds before an automatic page advance. PageChangeListener reuses it each time
	 * scrolling comes to rest.
	 */
	int autoScrollDelay = 6000;
	GuidePagerAdapter pagerAdapter;
	ViewPager viewPager;
	PageIndicator pageIndicator;
	/**
	 * Created while the activity is constructed on the main thread, so posted tasks run on the
	 * main looper. PageChangeListener removes and reposts autoScrollTask through this handler.
	 */
	Handler handler = new Handler();
	Runnable autoScrollTask = new AutoScrollTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_guide_page);

		pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) this.findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));

		pageIndicator = (PageIndicator) this.findViewById(R.id.indicator);
		pageIndicator.setViewPager(viewPager);

		// 6秒钟后切换下一页
		handler.postDelayed(autoScrollTask, autoScrollDelay);
	}

	/**
	 * A single guide page. Its 1-based section number, passed in the arguments, picks the
	 * background and decides whether the action buttons show.
	 */
	public static class GuideFragment extends Fragment {
		private static final String TAG = GuideFragment.class.getName();
		private ImageView backgroundView;
		private View operationContainer;

		/**
		 * Putting the number in the arguments bundle lets it survive the framework recreating the
		 * fragment.
		 */
		public static GuideFragment newInstance(int sectionNumber) {
			GuideFragment fragment = new GuideFragment();
			Bundle args = new Bundle();
			args.putInt("section_number", sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_guide_page, container, false);
			backgroundView = (ImageView) rootView.findViewById(R.id.guide_bg);
			operationContainer = rootView.findViewById(R.id.guide_operation_container);

			// 按页码设置背景图，最后一页显示操作按钮
			Bundle arg = getArguments();
			if (arg != null) {
				int idx = arg.getInt("section_number");
				// Expects a section number from 1 to navigationImages.length. Section 1 maps to
				// index 0 and section 3 maps to index 2.
				backgroundView.setImageResource(navigationImages[idx - 1]);
				// Only section 3, the last page, reveals the register and browse buttons. Other
				// pages keep the layout's default visibility.
				if (idx == navigationImages.length) {
					operationContainer.setVisibility(View.VISIBLE);
				}
			}
			return rootView;
		}

		/**
		 * Runs after onCreateView, so operationContainer is already bound. The listeners are
		 * attached on every page, even though the buttons are visible only on the last one.
		 */
		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			Bundle bundle = new Bundle();
			// Only the login screen receives the fromGuide flag; the browse button passes no
			// extras.
			bundle.putBoolean("fromGuide", true);

			View registerView = operationContainer.findViewById(R.id.guide_btn_register);
			registerView.setOnClickListener(CommonUtils.createClickListener(getActivity(), LoginActivity_.class,
					bundle, true, new RegisterClickAction(this)));

			View gotoBrowser = operationContainer.findViewById(R.id.guide_btn_browser);
			gotoBrowser.setOnClickListener(CommonUtils.createClickListener(getActivity(), MainActivity_.class,
					null, true, new BrowseClickAction(this)));
		}

	}

	public final class GuidePagerAdapter extends FragmentPagerAdapter {

		public GuidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			// Return a GuideFragment for the 1-based page number.
			return GuideFragment.newInstance(position + 1);
		}

		@Override
		public final int getCount() {
			return navigationImages.length;
		}

	}
}

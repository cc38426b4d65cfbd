/*
 * Shows the user's coupons under three tabs: unused, used and expired. Each tab is a lazily
 * created AwardFragment_ in a ViewPager that is linked to a TabLayout. After building the pager,
 * onCreate calls loadCoupons, which is marked to run in the background. It fetches one page of
 * coupons and passes the RestBean to showCoupons, which is marked for the UI thread and dispatches
 * the bean to AwardLoadCallback. The options menu sets the title and wires the back and
 * use-direction buttons.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.ItemCoupon;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.AwardFragment_;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class AwardActivity extends BaseActionBarActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] titles = {"未使用", "已使用", "已过期"};
    /**
     * Has one slot per title. getItem fills a slot on first request and returns the same fragment
     * afterwards.
     */
    private Fragment[] fragments = new Fragment[titles.length];
    private AwardPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new AwardPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps all three pages alive off screen, so switching tabs does not destroy and rebuild
        // their fragments.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setupWithViewPager(viewPager);
        loadCoupons();
    }

    @Background
    void loadCoupons()
    {
    	PostData postData = new PostData();
    	// The page and type values go unchanged to getMyCoupons. Here the result is only used to
    	// decide whether the tab bar appears.
    	postData.put("page", new PageStatusBean(0, 1));
        postData.put("type", 4);
        RestBean<PageDtoBean<ItemCoupon>> restBean = restClient.getMyCoupons(postData);
        showCoupons(restBean);        
    }
    
    @UiThread
    void showCoupons(RestBean<PageDtoBean<ItemCoupon>> restBean)
    {
    	// The callback holds the same restBean so that it can read the coupon data on success.
    	RestBeanDispatcher.dispatch(restBean, new AwardLoadCallback(this, restBean));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Back closes this screen. The right-hand text opens UseDirectionActivity.
        setActionBarTitle("我的奖励", "使用说明", true);
        backContainer.setOnClickListener(new AwardCloseListener(this));
        rightContainer.setOnClickListener(new AwardUseDirectionListener(this));
        return super.onCreateOptionsMenu(menu);
    }
 
    private final class AwardPagerAdapter extends FragmentPagerAdapter
    {

        @Override
        public final int getCount()
        {
            return titles.length;
        }

        @Override
        public final Fragment getItem(int position)
        {
            // Arguments are set only when the fragment is created; later calls for the same
            // position return the cached instance.
            if(fragments[position] == null)
            {
            	fragments[position] = new AwardFragment_();
                Bundle bundle = new Bundle();
                // the third tab uses detail type 3
                bundle.putInt("award_detail_type", position == 2 ? 3 : position);
                fragments[position].setArguments(bundle);
            }
           return fragments[position];
        }

        @Override
        public final CharSequence getPageTitle(int position)
        {
        	 return titles[position];
        }

        public AwardPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }
    }   
}

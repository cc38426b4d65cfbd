/*
 * Handles clicks on home banner pages by opening the clicked banner's action in WebViewActivity,
 * passed as the "url" extra.
 */
package com.jalrafen.jjcm.homepage;

import android.content.Intent;

import com.jalrafen.jjcm.base.WebViewActivity;
import com.jalrafen.jjcm.custom.view.SuperViewPager;
import com.jalrafen.jjcm.homepage.bean.BannerBean;
import com.jalrafen.jjcm.utils.ListUtils;
import com.jalrafen.jjcm.utils.StringUtils;

final class BannerClickListener implements SuperViewPager.OnPageClickListener {
    final HomeFragment fragment;

    //banner点击监听器
    BannerClickListener(HomeFragment fragment1) {
        fragment = fragment1;
    }

    //启动新网页
    @Override
    public final void onPageClicked(int i) {
        if(!ListUtils.isEmpty(fragment.banners)) {
            // The page index is used directly as a list index. It holds because BannerLoadCallback
            // builds exactly one page per banner. While only the onResume placeholder page exists,
            // banners is null or empty and the click is ignored.
            BannerBean bannerBean = fragment.banners.get(i);
            if(!StringUtils.isEmpty(bannerBean.getAction())) {
                fragment.startActivity((new Intent(fragment.getActivity(), WebViewActivity.class)).putExtra("url", bannerBean.getAction()));
            }
        }

    }

}

/*
 * Web tab fragment whose page is the merchants path on the web host; it hides the action bar when
 * its options menu is created.
 */
package com.jalrafen.jjcm.merchant;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.jalrafen.jjcm.base.BaseWebFragment;

import org.androidannotations.annotations.EFragment;

/**
 * 招商fragment
 */
@EFragment
public class MerchantFragment extends BaseWebFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final String getUrl() {
        // The default host prefix is replaced by the jjcm.web.host system property when that is
        // set. When it is unset the default is used, so the address stays the same.
        return "https://www.app-media.example/app-mobile/open/merchants".replace("https://www.app-media.example", System.getProperty("jjcm.web.host", "https://www.app-media.example"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActionBarCompat().hide();
        super.onCreateOptionsMenu(menu, inflater);
    }
}

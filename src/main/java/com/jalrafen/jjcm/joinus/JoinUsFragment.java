/*
 * Web fragment that keeps its instance across configuration changes, supplies the page address for
 * the embedded page and hides the action bar when the options menu is created. The address host
 * can be swapped at runtime through the jjcm.web.host system property.
 */
package com.jalrafen.jjcm.joinus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.base.BaseWebFragment;

import org.androidannotations.annotations.EFragment;

/**
 * @ Description:加入我们的加载Fragment
 */
@EFragment
public class JoinUsFragment extends BaseWebFragment {

	private String text;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A retained instance keeps its fields, including text, when the host activity is
        // re-created.
        setRetainInstance(true);

        System.out.println("String:"+text);
        text = "123";

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        System.out.println("String:"+text);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final String getUrl() {
        // The host prefix is replaced by the property value when it is set; when it is unset, the
        // default equals the prefix, so the address stays unchanged.
        return "https://www.joinus-portal.example/mobile/open/join".replace("https://www.joinus-portal.example", System.getProperty("jjcm.web.host", "https://www.joinus-portal.example"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActionBarCompat().hide();
        super.onCreateOptionsMenu(menu, inflater);
    }
}

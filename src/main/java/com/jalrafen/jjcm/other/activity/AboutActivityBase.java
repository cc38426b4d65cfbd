/*
 * Declares by annotation the about screen's layout, two version labels and an update-checker bean,
 * and sets the action bar title when the options menu is built.
 */
package com.jalrafen.jjcm.other.activity;

import android.view.Menu;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.utils.UpdateChecker;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about)
public class AboutActivityBase extends BaseActionBarActivity {
    @ViewById(R.id.text_version)
    TextView versionText;

    @ViewById(R.id.text_version_small)
    TextView versionSmallText;

    @Bean
    UpdateChecker settings;

    /**
     * Stack hooks are final and empty, so no subclass can react to stack changes.
     */
    @Override
    protected final void onStackPushed() {

    }

    @Override
    protected final void onStackPopped() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionBarTitle(getResources().getString(R.string.about), null, true);
        return super.onCreateOptionsMenu(menu);
    }

}

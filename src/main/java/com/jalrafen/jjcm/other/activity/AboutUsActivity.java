/*
 * Static page laid out by activity_about_us; the only work is setting the action bar title from
 * the about_us string resource when the options menu is created.
 */
package com.jalrafen.jjcm.other.activity;

import android.view.Menu;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActionBarActivity
{

    public AboutUsActivity()
    {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        setActionBarTitle(getResources().getString(R.string.about_us), null, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected final void onStackPopped()
    {
    }

    /**
     * Both stack hooks are empty, so this page reacts to neither event.
     */
    @Override
    protected final void onStackPushed()
    {
    }
}

/*
 * Confirms a sent feedback and counts down before closing itself. The constructor creates a Timer
 * and a FeedBackCountdownTask whose run calls initActionBar, which writes the remaining seconds
 * into finishButton's text and calls finish once the counter drops below zero.
 */
package com.jalrafen.jjcm.other.activity;

import android.view.Menu;
import android.widget.Button;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.actyvity_feed_back_finish)
public class FeedBackFinishActivity extends BaseActionBarActivity
{
    Timer countdownTimer;
    TimerTask countdownTask;
    @ViewById(R.id.btn_finish)
    Button finishButton;
    /**
     * Starts at 5; the button shows 5, 4, 3, 2, 1 and 0 in turn, and the sixth call lowers it to
     * -1 and finishes the page.
     */
    private int secondsLeft;

    public FeedBackFinishActivity()
    {
        secondsLeft = 5;
        countdownTask = new FeedBackCountdownTask(this);
        countdownTimer = new Timer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Hides the support action bar entirely on this page.
        getSupportActionBar().hide();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected final void onStackPopped()
    {
    }

    @Override
    protected final void onStackPushed()
    {
    }

    // shows the remaining seconds on the button and closes the page once they run out
    @UiThread
    void initActionBar()
    {
        finishButton.setText((new StringBuilder()).append("\u5B8C\u6210(").append(secondsLeft).append("s)").toString());
        secondsLeft = secondsLeft - 1;
        if(secondsLeft < 0)
            finish();
    }
}

/*
 * Reads the title and message from the intent extras, shows them and starts a Timer that ticks
 * every second. The handler puts each message's what value into the button label and, at zero or
 * below, stops the timer and closes the page. initActionBar is the one place the timer is
 * cancelled, and both the handler and onDestroy use it.
 */
package com.jalrafen.jjcm.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.jalrafen.jjcm.R;

import java.util.Timer;

/**
 * Result page shown after a password reset: the title from EXTRA_TITLE, the message from
 * EXTRA_MESSAGE and a confirm button that counts down the seconds left; at 0, or on a click, the
 * page closes.
 */
public class BaseConfigureResponseActivity extends BaseActionBarActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";

    int remainingSeconds = 5;
    Timer timer;
    Button confirmButton;

    /**
     * Bound to the main looper, so the label update and finish run on the UI thread whichever
     * thread sends the message.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            confirmButton.setText("确定(" + msg.what + "s)");
            if (msg.what <= 0) {
                initActionBar();
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_response);
        Bundle extras = getIntent().getExtras();
        String title = extras == null ? null : extras.getString(EXTRA_TITLE);
        String message = extras == null ? null : extras.getString(EXTRA_MESSAGE);
        setActionBarTitle(title, null, false);
        ((TextView) findViewById(R.id.response_message)).setText(message);
        confirmButton = (Button) findViewById(R.id.response_confirm);
        confirmButton.setText("确定(" + remainingSeconds + "s)");
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        timer = new Timer();
        // The first run comes after one second, then one run per second.
        timer.schedule(new CountdownTask(this), 1000L, 1000L);
    }

    /**
     * Stops the countdown.
     */
    void initActionBar() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer from running on after the page is destroyed.
        initActionBar();
        super.onDestroy();
    }
}

/*
 * Confirms that an address was added, then returns to AddressActivity when its button is tapped or
 * after a five-second countdown shown on that button. The countdown starts in onCreate, restarts
 * from full on each onResume and is cancelled in onPause, so it stops whenever the screen pauses.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;

public class AddressSuccessActivity extends BaseActionBarActivity implements View.OnClickListener {

    private Button successButton;
    private RedirectCountdown countdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_success);

        successButton = (Button) findViewById(R.id.add_success);
        countdownTimer = new RedirectCountdown();
        countdownTimer.start();
        successButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling first stops the run begun in onCreate or in an earlier resume. Only one
        // countdown is then active, and each return to this screen starts again at five seconds.
        countdownTimer.cancel();
        countdownTimer.start();
    }

    @Override
    protected void onPause() {
        countdownTimer.cancel();
        super.onPause();
    }

    @Override
    final protected void onStackPopped() {

    }

    @Override
    final protected void onStackPushed() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        setActionBarTitle("添加地址成功", "", true);
        backContainer.setOnClickListener(new AddressSuccessCloseListener(this));

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_success:
                // Stopped first so that onFinish cannot also launch AddressActivity.
                countdownTimer.cancel();
                Intent intent = new Intent(AddressSuccessActivity.this, AddressActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    final class RedirectCountdown extends CountDownTimer {
        public RedirectCountdown() {
            // Five seconds in total, ticking once per second.
            super(5000l, 1000l);
        }

        @Override
        public final void onFinish() {
            Intent intent = new Intent(AddressSuccessActivity.this, AddressActivity.class);
            startActivity(intent);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 4,987 ms left shows as (4s).
            successButton.setText("确定" + "(" + millisUntilFinished / 1000 + "s)");
        }
    }
}

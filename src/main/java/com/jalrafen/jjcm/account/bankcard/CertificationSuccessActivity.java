/*
 * Result screen shown after a card check. The integer "type" extra picks the message, and a
 * countdown on the confirm button clicks the button by itself unless the screen is destroyed
 * first. That click goes to BackToMainClickListener.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;

import org.androidannotations.annotations.EActivity;

@EActivity
public class CertificationSuccessActivity extends BaseActionBarActivity {


    private TextView balanceText;
    private Button confirmButton;
    private TextView resultText;
    private TextView balanceInfo;
    int resultType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_success);
        setActionBarTitle(getResources().getString(R.string.Recharge_success), "",true);

        confirmButton = (Button) findViewById(R.id.confirm);
        balanceText = (TextView) findViewById(R.id.balance);
        resultText = (TextView) findViewById(R.id.txt);
        balanceInfo = (TextView) findViewById(R.id.balance);
        // A missing extra counts as 0. The value 0 shows approve_fail and hides the balance view,
        // 2 shows approve_dispose, and any other value shows approve_success; TiedCardActivity
        // sends 1.
        resultType = getIntent().getIntExtra("type", 0);

        if (resultType == 0) {
            resultText.setText(getResources().getString(R.string.approve_fail));
            balanceInfo.setVisibility(View.GONE);
        } else if (resultType == 2){
            resultText.setText(getResources().getString(R.string.approve_dispose));
            balanceInfo.setText(getResources().getString(R.string.accountinfo_balance));

        } else {
            resultText.setText(getResources().getString(R.string.approve_success));
            balanceInfo.setText(getResources().getString(R.string.balance));
        }


        countdownTimer = new ConfirmCountdownTimer();
        countdownTimer.start();

        confirmButton.setOnClickListener(new BackToMainClickListener(this));
    }

    @Override
    public void onDestroy() {

        // Cancelling here keeps onFinish from calling performClick after the activity is gone.
        countdownTimer.cancel();

        super.onDestroy();
    }

    // Counts down 8 seconds on the confirm button, then clicks it
    final class ConfirmCountdownTimer extends CountDownTimer {
        public ConfirmCountdownTimer() {
            super(8000, 1000);
        }

        @Override
        public final void onFinish() {
            // Restores the plain label before the automatic click.
            confirmButton.setText("确定");
            confirmButton.performClick();
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Integer division truncates, so with 5400 ms left the label reads "确定 (5)".
            confirmButton.setText("确定 (" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * Assigned in onCreate; onDestroy relies on that having run.
     */
    private ConfirmCountdownTimer countdownTimer;
}

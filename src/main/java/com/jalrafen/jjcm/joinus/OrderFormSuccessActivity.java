/*
 * Shows the outcome of a submitted order: a success animation, the order and contract numbers from
 * the "result" extra, and a countdown timer. The timer starts at the end of onCreate and is
 * cancelled in onStop, which also gives the next button a fixed label. exitActivity opens
 * MainActivity_.
 */
package com.jalrafen.jjcm.joinus;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.view.FitView;
import com.jalrafen.jjcm.model.OrderFormSecondBean;

/**
 * 描述：OrderForm填写订单完成
 */
public class OrderFormSuccessActivity extends BaseActionBarActivity {
    /**
     * 成功动画
     */
    private FitView animView;
    /**
     * 订单号
     */
    private TextView orderText;
    /**
     * 合同号
     */
    private TextView contractText;
    /**
     * 下一步
     */
    TextView nextText;
    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer = new OrderFormSuccessCountdownTimer(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_orderform_success);
        animView = (FitView) findViewById(R.id.fitView);
        FitView.FitAnimation animation = animView.new FitAnimation();
        // The success animation waits 400 ms, then runs for 1200 ms, speeding up at the start and
        // slowing at the end.
        animation.setStartOffset(400L);
        animation.setDuration(1200L);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animView.startAnimation(animation);
        orderText = (TextView) findViewById(R.id.orderform_success_tv_order);
        contractText = (TextView) findViewById(R.id.orderform_success_tv_pact);
        nextText = (TextView) findViewById(R.id.orderform_success_tv_next);
        OrderFormSecondBean bean = (OrderFormSecondBean) getIntent().getSerializableExtra("result");
        // Without the extra, both number fields keep the text from the layout.
        if (bean != null) {
            orderText.setText("订单号: " + bean.getOrderId());
            contractText.setText("合同号: " + bean.getContractId());
        }
        nextText.setOnClickListener(new OrderFormSuccessClickListener(this));
        //返回键
        backContainer.setOnClickListener(new OrderFormSuccessButtonListener(this));
        // Started only here, after all views are bound.
        countDownTimer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only onCreate starts the timer, so once the screen stops the button keeps this fixed
        // label.
        countDownTimer.cancel();
        nextText.setText("确定");
    }

    @Override
    public final void exitActivity() {
        // Opens the main screen without calling finish().
        startActivity(new Intent(OrderFormSuccessActivity.this, MainActivity_.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

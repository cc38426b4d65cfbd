/*
 * Shows an order's details from a fixed layout, with an action bar whose back item and right-hand
 * item, labelled for viewing profit-share records, get their own listeners.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.view.Menu;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseActionBarActivity {

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        
    }

    /**
     * Empty: nothing extra happens when this screen is pushed onto or popped from the base class's
     * stack.
     */
    @Override
    protected void onStackPushed() {
    }

    @Override
    protected void onStackPopped() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionBarTitle("订单记录", "查看分润记录", true);
        backContainer.setOnClickListener(new OrderDetailCloseListener(this));
        rightContainer.setOnClickListener(new OrderDetailBenefitListener(this));
        return super.onCreateOptionsMenu(menu);
    }
}

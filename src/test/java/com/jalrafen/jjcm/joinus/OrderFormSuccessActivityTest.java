/*
 * Checks the payment success page. An OrderFormSecondBean parsed from JSON is passed as the result
 * extra, and the page shows its order and contract numbers. The test then moves the clock with
 * advance until the countdown on the button ends and the page opens MainActivity_.
 */
package com.jalrafen.jjcm.joinus;

import static com.jalrafen.jjcm.joinus.JoinusTestSupport.advance;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.OrderFormSecondBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The success page after payment shows the order and contract and returns to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class OrderFormSuccessActivityTest {

    @Test
    public void showsTheOrderThenCountsDownToTheMainTabs() {
        // Gson fills only orderId and contractId; every other field of the bean keeps its default.
        OrderFormSecondBean result = new Gson().fromJson("{\"orderId\":\"O1001\",\"contractId\":\"HT20261216\"}", OrderFormSecondBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderFormSuccessActivity.class).putExtra("result", result);
        OrderFormSuccessActivity activity = Robolectric.buildActivity(OrderFormSuccessActivity.class, intent).setup().get();
        assertEquals("订单号: O1001", ((TextView) activity.findViewById(R.id.orderform_success_tv_order)).getText().toString());
        assertEquals("合同号: HT20261216", ((TextView) activity.findViewById(R.id.orderform_success_tv_pact)).getText().toString());

        // After 1100 ms the button reads 3s left; another 4000 ms, 5100 ms in all, carries the
        // countdown past its end, when MainActivity_ is started.
        advance(1100);
        assertEquals("确定 (3s)", ((TextView) activity.findViewById(R.id.orderform_success_tv_next)).getText().toString());
        advance(4000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
    }
}

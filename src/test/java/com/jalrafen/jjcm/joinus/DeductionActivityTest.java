/*
 * Tests the coupon picker that order step 2 opens for result. The order is two B units for
 * 10000.00 yuan. setUp builds step 2 with that order, waits until its deduction label is ready,
 * taps it and keeps the launched intent. Each test builds a picker from that intent, sometimes
 * after adding a caller-chosen position. The bottom bar shows the chosen coupon and the amount
 * left to pay. The tests check what the ok button and the back button return, and check that the
 * hint panel's clickable tail closes the panel and shows a dialog.
 */
package com.jalrafen.jjcm.joinus;

import static com.jalrafen.jjcm.TestSupport.waitUntil;
import static com.jalrafen.jjcm.joinus.JoinusTestSupport.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.OrderFormBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The coupon picker, opened from order step 2 for an order of two B units (10000 yuan). */
@RunWith(RobolectricTestRunner.class)
public class DeductionActivityTest {

    /**
     * The intent step 2 used to start the picker; tests add extras to it before building a picker.
     */
    private Intent pickIntent;

    @Before
    public void setUp() {
        JoinusTestSupport.freshLogin("13800138000", "abc12345");
        Map<String, Integer> items = new HashMap<>();
        items.put("B型", 2);
        OrderFormBean form = new OrderFormBean();
        form.setItemId("1");
        form.setItems(items);
        form.setCount("2");
        form.setPaymentAmount("10000.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderFormSecondActivity_.class).putExtra("orderform", form);
        Activity second = Robolectric.buildActivity(OrderFormSecondActivity_.class, intent).setup().get();
        // Waits until the label shows its ready text, since tapping earlier might not start the
        // picker.
        waitUntil(() -> "查看详情".equals(((TextView) second.findViewById(R.id.orderform_second_tv_deduction)).getText().toString()));
        second.findViewById(R.id.orderform_second_tv_deduction).performClick();
        // The picker is started for result, so the intent is read from the for-result queue.
        pickIntent = shadowOf(second).getNextStartedActivityForResult().intent;
    }

    /** A text of the bottom bar (the coupon rows use some of its ids too). */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(R.id.deduction_vg_select).findViewById(id)).getText().toString();
    }

    private static void clickRow(DeductionActivity_ a, int position) {
        ListView list = a.couponList.getListView();
        // getChildAt works only for rows already laid out; all three coupons fit on screen.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void picksAnotherCouponAndReturnsIt() {
        DeductionActivity_ picker = Robolectric.buildActivity(DeductionActivity_.class, pickIntent).setup().get();
        // Lets the coupon list load and lay out.
        advance(500);
        assertEquals(3, picker.couponList.getListView().getCount());
        assertEquals("使用200.0元抵扣券一张", text(picker, R.id.deduction_tv_useHint));
        // The first coupon is chosen by default: 10000 minus 200 leaves 9800.
        assertEquals("9800元", text(picker, R.id.deduction_tv_useLimit));

        clickRow(picker, 1);
        assertEquals("使用500.0元抵扣券一张", text(picker, R.id.deduction_tv_useHint));
        // 10000 minus 500 leaves 9500.
        assertEquals("9500元", text(picker, R.id.deduction_tv_useLimit));
        picker.findViewById(R.id.deduction_tv_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(500.0, result.getDoubleExtra("money", 0), 0.001);
        assertEquals("C1002", result.getStringExtra("couponId"));
        // The returned position is the row index, 1, so step 2 can pass it back next time.
        assertEquals(1, result.getIntExtra("position", -1));
    }

    @Test
    public void backKeepsTheCallersCouponUnlessItIsUnpicked() {
        // Position 1 marks the second coupon as the caller's current choice.
        pickIntent.putExtra("position", 1);
        DeductionActivity_ picker = Robolectric.buildActivity(DeductionActivity_.class, pickIntent).setup().get();
        advance(500);
        picker.backContainer.performClick();
        // Back without any change returns the caller's coupon.
        assertEquals("C1002", shadowOf(picker).getResultIntent().getStringExtra("couponId"));

        picker = Robolectric.buildActivity(DeductionActivity_.class, pickIntent).setup().get();
        advance(500);
        // Tapping the already chosen row clears it, so the full 10000 is payable.
        clickRow(picker, 1);
        assertEquals("未使用抵扣券", text(picker, R.id.deduction_tv_useHint));
        assertEquals("10000元", text(picker, R.id.deduction_tv_useLimit));
        // After 400 ms more, the bottom bar has hidden.
        advance(400);
        assertEquals(View.GONE, picker.findViewById(R.id.deduction_vg_select).getVisibility());
        picker.backContainer.performClick();
        Intent result = shadowOf(picker).getResultIntent();
        // With no coupon chosen, back returns position -1 and an empty couponId.
        assertEquals(-1, result.getIntExtra("position", 0));
        assertEquals("", result.getStringExtra("couponId"));
    }

    @Test
    public void backReturnsTheCouponTappedWhenTheCallerHadNone() {
        DeductionActivity_ picker = Robolectric.buildActivity(DeductionActivity_.class, pickIntent).setup().get();
        advance(500);
        // The tapped coupon is returned even though ok was never pressed.
        clickRow(picker, 1);
        picker.backContainer.performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("C1002", result.getStringExtra("couponId"));
        assertEquals(1, result.getIntExtra("position", -1));
    }

    @Test
    public void usageHintsTailClosesTheHintAndOffersACall() {
        DeductionActivity_ picker = Robolectric.buildActivity(DeductionActivity_.class, pickIntent).setup().get();
        // The right container of the action bar opens the usage hint panel.
        picker.rightContainer.performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.deduction_rl_hint).getVisibility());
        TextView hint = (TextView) picker.findViewById(R.id.deduction_tv_hint);
        ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class)[0].onClick(hint);
        assertEquals(View.GONE, picker.findViewById(R.id.deduction_rl_hint).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

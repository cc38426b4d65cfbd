/*
 * Drives the address screens under Robolectric. The list is given a fixed size and laid out, its
 * first row is clicked, and the test checks that the row's SwipeLayout slid open by exactly the
 * width of its hidden delete view. It then walks from adding an address, through saving the
 * detail, to the success screen. Last, it confirms the success screen's button starts the address
 * list only once, even after enough time has passed for the countdown to fire.
 */
package com.jalrafen.jjcm.usercenter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.usercenter.UcTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The address screens: the list whose rows swipe open on a click, adding, success. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void rowsSwipeOpenAndAddLeadsToSuccess() {
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ListView list = address.addressList;
        // A ListView creates its child rows only during layout, so without this measure and layout
        // pass getChildAt(0) would return null; the 480 by 3000 pixel size is what the rows are
        // laid out in.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        assertEquals(8, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Advances the main looper by half a second so time-based work queued by the click, such
        // as the row's open animation, can run to its end before the row is inspected.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // the row slides left and uncovers its "删除"
        SwipeLayout row = (SwipeLayout) list.getChildAt(0);
        assertEquals("删除", ((TextView) row.findViewById(R.id.delAddress)).getText().toString());
        assertTrue(row.getChildAt(0).getWidth() > 0);
        // The front child must be shifted left by the full width of the child behind it, within
        // half a pixel; for example, a delete view 120 px wide gives a translationX of -120.
        assertEquals(-row.getChildAt(0).getWidth(), row.getChildAt(1).getTranslationX(), 0.5f);

        address.findViewById(R.id.add_address).performClick();
        AddressDetailActivity detail = UcTest.follow(address, AddressDetailActivity.class);
        detail.findViewById(R.id.save).performClick();
        AddressSuccessActivity success = UcTest.follow(detail, AddressSuccessActivity.class);
        // the button opens the list once; the countdown it stops opens no second one
        success.findViewById(R.id.add_success).performClick();
        // Six seconds of looper time is enough for the success screen's countdown to fire if it
        // were still running. The follow below consumes the single start caused by the click, so
        // the null check shows nothing else was queued.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        UcTest.follow(success, AddressActivity.class);
        assertNull(shadowOf(success).getNextStartedActivity());
    }
}

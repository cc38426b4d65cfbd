package com.jalrafen.jjcm.usercenter.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.daimajia.swipe.SwipeLayout;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.usercenter.UcTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J31: the address screens: the list whose rows swipe open on a click, adding, success. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void rowsSwipeOpenAndAddLeadsToSuccess() {
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ListView list = address.addressList;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        assertEquals(8, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(SwipeLayout.Status.Open, ((SwipeLayout) list.getChildAt(0)).getOpenStatus());

        address.findViewById(R.id.add_address).performClick();
        AddressDetailActivity detail = UcTest.follow(address, AddressDetailActivity.class);
        detail.findViewById(R.id.save).performClick();
        UcTest.follow(detail, AddressSuccessActivity.class);
    }
}

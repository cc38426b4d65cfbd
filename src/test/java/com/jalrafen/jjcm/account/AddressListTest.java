/*
 * Starts the stub server once, logs in, opens the address list screen and waits for its
 * pull-to-load list to fill. It then checks the product label and the address text of the first
 * row.
 */
package com.jalrafen.jjcm.account;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.account.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The shipping addresses of the user's machines are listed. */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class, so the activity built below can reach the
        // server.
        StubServer.start();
    }

    @Test
    public void listsTheAddresses() {
        AccountTestSupport.logIn("13800138000", "abc12345");
        LayAdressActivity_ activity = Robolectric.buildActivity(LayAdressActivity_.class).setup().get();
        final RecyclerView list = ((PullLoadMoreRecyclerView) activity.findViewById(R.id.pullLoadMoreRecyclerView)).recyclerView;
        // The list fills asynchronously. Waiting on the adapter count alone is not enough, because
        // rows are read through getChildAt, which needs both items laid out as child views. Two is
        // the number of rows the stub data gives this user.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        assertEquals("YF0001  A型", ((TextView) list.getChildAt(0).findViewById(R.id.adress_product)).getText().toString());
        assertEquals("上海市闸北区共和新路100号便利店", ((TextView) list.getChildAt(0).findViewById(R.id.adress_text)).getText().toString());
    }
}

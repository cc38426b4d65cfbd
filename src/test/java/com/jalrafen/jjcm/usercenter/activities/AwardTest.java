/*
 * Opens the coupon screen from the user-centre grid and checks the first row of the list in two of
 * the ViewPager's tabs. It also follows the use-directions link to its call dialog. Both tests
 * share open(), which logs in fresh, goes to the user centre and follows the grid click.
 */
package com.jalrafen.jjcm.usercenter.activities;

import static com.jalrafen.jjcm.usercenter.UcTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.usercenter.AwardFragment;
import com.jalrafen.jjcm.usercenter.UcTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Coupons (three tabs) and the use directions reached from them. */
@RunWith(RobolectricTestRunner.class)
public class AwardTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void login() {
        UcTest.fresh();
        UcTest.login("13800138000", "abc12345");
    }

    /**
     * The screen is reached the same way a user reaches it, through the grid item, and
     * UcTest.follow yields the activity that the click started.
     */
    private AwardActivity_ open() {
        MainActivity_ main = UcTest.userCentre();
        UcTest.clickGrid(main, 3);
        return UcTest.follow(main, AwardActivity_.class);
    }

    @Test
    public void couponsInTheirTabs() {
        final AwardActivity_ award = open();
        // The tab strip becomes visible only once the screen is ready; reading the fragments
        // before that could find them empty.
        TestSupport.waitUntil(() -> award.findViewById(R.id.tabLinear).getVisibility() == View.VISIBLE);
        // A FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
        // id>:<position>, so the fragments at positions 0 and 1 are looked up by that tag.
        AwardFragment unused = (AwardFragment) award.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // The row counts passed to UcTest.rows, 2 here and 1 below, are the rows the stub server's
        // coupons produce for each tab.
        ListView lv = UcTest.rows(UcTest.listOf(unused), 2);
        assertEquals("新用户抵扣券", rowText(lv, 0, R.id.award_name));
        ((android.support.v4.view.ViewPager) award.findViewById(R.id.viewPager)).setCurrentItem(1);
        AwardFragment used = (AwardFragment) award.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        lv = UcTest.rows(UcTest.listOf(used), 1);
        assertEquals("首单抵扣券", rowText(lv, 0, R.id.award_name));
    }

    @Test
    public void useDirectionsLinkOpensTheCallDialog() {
        AwardActivity_ award = open();
        award.rightContainer.performClick();
        UseDirectionActivity directions = UcTest.follow(award, UseDirectionActivity.class);
        TextView contact = (TextView) directions.findViewById(R.id.contactUs);
        // The contact text carries a ClickableSpan. performClick on the TextView would not reach
        // the span, so the span's onClick is called directly, just as a tap on the link would
        // trigger it.
        ClickableSpan[] spans = ((android.text.Spanned) contact.getText()).getSpans(0, contact.length(), ClickableSpan.class);
        spans[0].onClick(contact);
        // The call dialog is the newest dialog created, and it must be showing, not just built.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(true, dialog.isShowing());
    }
}

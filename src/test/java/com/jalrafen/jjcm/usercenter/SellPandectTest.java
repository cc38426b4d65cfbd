/*
 * Checks the sales overview screen opened from the user centre. On the personal tab it checks the
 * total, the sales list, and the customer list on its second page. On the company tab it checks
 * the ranked saler list, the department filter and the department list on the second page. It also
 * checks that the tab marker follows the page after an activity recreate, and that both company
 * adapters compute a row's rank from the data alone. Pages are turned with synthetic finger
 * swipes, and delayed loads are waited out by advancing the main looper clock.
 */
package com.jalrafen.jjcm.usercenter;

import static com.jalrafen.jjcm.usercenter.UcTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.model.SalerBean;
import com.jalrafen.jjcm.usercenter.adapter.CompanyFirstAdapter;
import com.jalrafen.jjcm.usercenter.adapter.CompanySecondAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The sales overview, personal tab (sales, customers) and company tab (departments, ranked salers, filter). */
@RunWith(RobolectricTestRunner.class)
public class SellPandectTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void login() {
        UcTest.fresh();
        UcTest.login("13900139000", "saler12345");
    }

    /**
     * Opens the overview from the user centre the way a user does and starts the activity it asked
     * for.
     */
    private SellPandectActivity open() {
        final MainActivity_ main = UcTest.userCentre();
        TestSupport.waitUntil(() -> main.findViewById(R.id.usercenter_agent).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.homepage_projectprogress_item_bt).performClick();
        return UcTest.follow(main, SellPandectActivity.class);
    }

    /** Both pages of the tab have their width on screen, and a finger swipe to the left turns to the second. */
    private static void swipeToSecondPage(View pages) {
        // The width checks make sure the pager has laid out its pages, since a swipe over
        // zero-width pages would not turn.
        View first = pages.findViewById(R.id.frame_content1);
        assertTrue(pages.isShown() && first.getWidth() > pages.getWidth() / 2
                && pages.findViewById(R.id.frame_content2).getWidth() == first.getWidth());
        long t = SystemClock.uptimeMillis();
        int y = pages.getHeight() / 2;
        // Sends 11 events 20 ms apart: down, nine moves and up. x goes from 0.9 to 0.3 of the
        // width, for example 432 to 144 on a 480-wide view, which makes a leftward drag of 60
        // percent.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, pages.getWidth() * (0.9f - i * 0.06f), y, 0));
        }
    }

    @Test
    public void personalTabShowsMySalesAndCustomers() {
        SellPandectActivity sell = open();
        // Fragments are found by the tags the activity gives them.
        SellPandectPersonalFragment personal = (SellPandectPersonalFragment) sell.getSupportFragmentManager().findFragmentByTag("personal");
        ListView sales = UcTest.rows(personal.salesListView, 1);
        // The sales total is waited for separately from the rows, since it may arrive later than
        // the list.
        TestSupport.waitUntil(() -> "累计销售2台".equals(personal.totalCountView.getText().toString()));
        assertTrue(rowText(sales, 0, R.id.sellPandect_personal_first_tv1).startsWith("销售"));
        swipeToSecondPage(personal.getView());
        ListView customers = UcTest.rows(personal.customerListView, 1);
        assertTrue(rowText(customers, 0, R.id.sellPandect_personal_second_tv1).startsWith("张先生"));
    }

    @Test
    public void companyTabRanksSalersAndFilters() {
        SellPandectActivity sell = open();
        sell.findViewById(R.id.sellPandect_linear_company).performClick();
        // Runs the queued fragment transaction so the company fragment exists when it is looked
        // up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        final CompanyPandectFragment company = (CompanyPandectFragment) sell.getSupportFragmentManager().findFragmentByTag("company");
        TestSupport.waitUntil(() -> company.getChildFragmentManager().findFragmentByTag("first") != null
                && ((SellPandectCompanyFragment) company.getChildFragmentManager().findFragmentByTag("first")).salerListView != null);
        final SellPandectCompanyFragment first = (SellPandectCompanyFragment) company.getChildFragmentManager().findFragmentByTag("first");
        // the company lists start loading 800 ms after their refresh is requested
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ListView lv = UcTest.rows(first.salerListView, 2);
        // The top saler's rank reads 1.
        assertEquals("1", rowText(lv, 0, R.id.sellPandect_company_first_v));
        TestSupport.waitUntil(() -> first.departmentNames.size() > 1);
        assertEquals("全部", first.departmentNames.get(0));
        // Index 0 is the all entry, so the department's index is found by name and passed to the
        // listener as the filter panel would.
        new CategorySelectListener(first).onFilterSelected(first.departmentNames.indexOf("销售一部"));
        // The request body carries a filter value that differs from the department name, and the
        // filtered list then shrinks to one saler.
        TestSupport.waitUntil(() -> StubServer.state().lastRequest("salerSalesSituations").get("body").contains("\"filter\":\"一部\""));
        TestSupport.waitUntil(() -> first.salerListView.getAdapter().getCount() == 1);

        swipeToSecondPage(company.getView());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The second page's fragment is looked up by tag once the swipe has turned to it.
        final SalerListFragment second = (SalerListFragment) company.getChildFragmentManager().findFragmentByTag("second");
        UcTest.rows(second.listView, 2);
        TestSupport.waitUntil(() -> second.departments.size() == 2);
    }

    @Test
    public void tabMarkersFollowThePagesAfterRotation() {
        final MainActivity_ main = UcTest.userCentre();
        TestSupport.waitUntil(() -> main.findViewById(R.id.usercenter_agent).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.homepage_projectprogress_item_bt).performClick();
        ActivityController<SellPandectActivity> controller = Robolectric.buildActivity(SellPandectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Recreate destroys and rebuilds the activity as a rotation would, so the fragments and
        // marker state are restored.
        controller.recreate();
        SellPandectActivity sell = controller.get();
        final SellPandectPersonalFragment personal = (SellPandectPersonalFragment) sell.getSupportFragmentManager().findFragmentByTag("personal");
        TestSupport.waitUntil(() -> "累计销售2台".equals(personal.totalCountView.getText().toString()));
        swipeToSecondPage(personal.getView());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Index 1 is the marker for the personal tab's second page.
        assertEquals(1, sell.personalBgIndex);
    }

    @Test
    public void rankOfARowBoundBeforeTheRowsAboveIt() {
        List<SalerBean> salers = new ArrayList<>();
        // Counts 10, 10, 8, 8, 5 give dense ranks 1, 1, 2, 2, 3. Binding row 4 first, with no
        // earlier rows bound, must still give 3, because only 10 and 8 are higher.
        for (String count : new String[] {"10", "10", "8", "8", "5"}) {
            salers.add(new SalerBean(count, "D1", "", "销售" + count));
        }
        View first = new CompanyFirstAdapter(salers, RuntimeEnvironment.getApplication()).getView(4, null, null);
        View second = new CompanySecondAdapter(salers, RuntimeEnvironment.getApplication()).getView(4, null, null);
        assertEquals("3", ((TextView) first.findViewById(R.id.sellPandect_company_first_v)).getText().toString());
        assertEquals("3", ((TextView) second.findViewById(R.id.sellPandect_company_second_v)).getText().toString());
    }
}

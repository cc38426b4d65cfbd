/*
 * Runs the main screen's web tabs and WebViewActivity against the stub server, whose base address
 * is kept in host. tab() builds the main activity, switches the tab host and drains the main
 * looper. It then takes the permission-request intent off the queue, so later
 * getNextStartedActivity calls see only intents the test caused. fetch() downloads a page over
 * HTTP so the tests can check that the served HTML holds the links the bridge and the WebView
 * client handle. The tests cover the join-us bridge methods, tel: links behind a confirm dialog,
 * the forwarding of other links with the bridge kept only for the host's pages, and reloads of
 * open pages on login events until a page is destroyed.
 */
package com.jalrafen.jjcm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.homepage.BooleanHolder;
import com.jalrafen.jjcm.joinus.JoinUsFragment;
import com.jalrafen.jjcm.joinus.OrderFormFirstActivity_;
import com.jalrafen.jjcm.joinus.PresellActivity_;
import com.jalrafen.jjcm.merchant.MerchantFragment;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import stubserver.StubServer;

/** The web tabs and WebViewActivity load the stand-in's pages; the `jjcm` bridge and tel: links. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * The base URL returned by StubServer.start; expected loaded URLs and cookie lookups are built
     * from it.
     */
    private static String host;

    @BeforeClass
    public static void server() {
        host = StubServer.start();
    }

    private static MainActivity_ tab(int index) {
        final MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        // Draining the looper lets the chosen tab's fragment attach and start loading its page.
        shadowOf(Looper.getMainLooper()).idle();
        // the tabs screen first asks for the app's permissions
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Taking this intent now keeps it from being mistaken for one the test triggers later.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        return main;
    }

    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. An empty page has no token, which gives "".
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String page = s.hasNext() ? s.next() : "";
        in.close();
        return page;
    }

    @Test
    public void joinUsPageOpensOrderStepOneAndThePresaleFormThroughTheBridge() throws Exception {
        MainActivity_ main = tab(1);
        // The join-us fragment is found by the tag its tab was added under.
        WebView web = ((JoinUsFragment) main.getSupportFragmentManager().findFragmentByTag("加盟")).getView()
                .findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(host + "/mobile/open/join", url);
        String page = fetch(url);
        assertTrue(page.contains("jjcm.joinIn()") && page.contains("jjcm.presell()"));

        // This is the object registered on the tab's WebView under the name the served page calls,
        // jjcm.
        MyJavaScriptInterface bridge = (MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("jjcm");
        // Each bridge call starts its activity from the main screen, so the intents appear on
        // main's queue.
        bridge.joinIn();
        assertEquals(OrderFormFirstActivity_.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bridge.presell();
        assertEquals(PresellActivity_.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void merchantsTelLinkAsksThenDialsAndOtherLinksOpenWebViewActivity() throws Exception {
        MainActivity_ main = tab(2);
        MerchantFragment merchants = (MerchantFragment) main.getSupportFragmentManager().findFragmentByTag("招商");
        WebView web = merchants.getView().findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(host + "/app-mobile/open/merchants", url);
        assertTrue(fetch(url).contains("tel:"));

        // "取消" dials nothing; "呼叫" opens the dialer with the number
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        // The left button cancels, so no dial intent is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_operation_left).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // A second tap on the same link opens a new dialog, and this time the right button dials.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_operation_right).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());

        // the page's own address stays in the tab; any other page opens in WebViewActivity
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        // Any other host page returns true, and the link is handed to WebViewActivity through an
        // intent.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host + "/"));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());

        // The title extra is shown in the action bar's custom view, and the url already on the
        // intent is loaded.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open.putExtra("title", "官网")).setup().get();
        WebView pageWeb = (WebView) page.findViewById(R.id.web_view);
        assertEquals(host + "/", shadowOf(pageWeb).getLastLoadedUrl());
        assertEquals("官网", ((TextView) page.getSupportActionBar().getCustomView()
                .findViewById(R.id.actionbar_home_tv_title)).getText().toString());
        assertTrue(fetch(host + "/").contains("公司官网"));

        // pages of another site get no `jjcm` bridge, whether the tab forwards the link or the page
        // opens it in place
        assertNotNull(shadowOf(pageWeb).getJavascriptInterface("jjcm"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/"));
        // A link to another site, forwarded by the tab, opens in a WebViewActivity that never
        // registers the bridge.
        WebViewActivity other = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertNull(shadowOf((WebView) other.findViewById(R.id.web_view)).getJavascriptInterface("jjcm"));
        // Navigating in place to another site returns false, so the WebView loads it itself, and
        // the existing bridge is removed from pageWeb.
        assertFalse(shadowOf(pageWeb).getWebViewClient().shouldOverrideUrlLoading(pageWeb, "https://other.example/"));
        assertNull(shadowOf(pageWeb).getJavascriptInterface("jjcm"));
    }

    @Test
    public void loginAndLogoutReloadTheOpenPagesUntilTheyClose() throws Exception {
        MainActivity_ main = tab(2);
        WebView tabWeb = main.getSupportFragmentManager().findFragmentByTag("招商").getView().findViewById(R.id.web_view);
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", host + "/")).setup();
        WebView pageWeb = (WebView) controller.get().findViewById(R.id.web_view);

        PostData login = new PostData();
        login.put("phone", "13800138000");
        login.put("password", "abc12345");
        // Logs in through the REST client so that a session exists before the login event is
        // posted.
        new RestClient(RuntimeEnvironment.getApplication()).login(login);
        // Pages listen for update_login; true marks a login and false a logout.
        EventBus.getDefault().post(new BooleanHolder(true), "update_login");
        // Idling the looper runs the handlers that the event posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // the pages of jjcm.web.host get the session cookie
        assertTrue(CookieManager.getInstance().getCookie(host).contains("sid="));
        EventBus.getDefault().post(new BooleanHolder(false), "update_login");
        shadowOf(Looper.getMainLooper()).idle();
        // Two events, a login and a logout, each reload both open WebViews once, which gives 2
        // reloads apiece.
        assertEquals(2, shadowOf(tabWeb).getReloadInvocations());
        assertEquals(2, shadowOf(pageWeb).getReloadInvocations());

        // Once the page activity is destroyed it no longer reacts: the third event raises the tab
        // to 3 while the page stays at 2.
        controller.pause().stop().destroy();
        EventBus.getDefault().post(new BooleanHolder(true), "update_login");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shadowOf(tabWeb).getReloadInvocations());
        assertEquals(2, shadowOf(pageWeb).getReloadInvocations());
    }
}

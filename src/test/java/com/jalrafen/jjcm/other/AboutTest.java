/*
 * Tests the About screen against StubServer. It checks the version label, then raises the server's
 * announced versionCode to force an update offer, confirms the download and inspects the install
 * intent. It then presses the about-us, website and market rows. The stub's update object is
 * shared between tests, so the raised value is restored in a finally block.
 */
package com.jalrafen.jjcm.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.base.WebViewActivity;
import com.jalrafen.jjcm.other.activity.AboutActivity_;
import com.jalrafen.jjcm.other.activity.AboutUsActivity_;
import com.jalrafen.jjcm.usercenter.UpdateDialogFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** About shows the version, checks for an update with the stand-in, downloads it and opens its three links. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Base address returned by StubServer.start; the website row must open exactly this URL.
     */
    private static String host;

    @BeforeClass
    public static void server() {
        host = StubServer.start();
    }

    @Test
    public void checksForAnUpdateAndOpensAboutUsTheSiteAndTheMarket() throws Exception {
        final AboutActivity_ about = Robolectric.buildActivity(AboutActivity_.class).setup().get();
        assertEquals("版本：V1.0.0", ((TextView) about.findViewById(R.id.text_version)).getText().toString());

        // Raising versionCode to 43 makes the check show the update fragment; finally restores 42
        // even if the wait fails, so later checks see the original value.
        StubServer.state().update.addProperty("versionCode", 43);
        try {
            about.findViewById(R.id.layout_check_update).performClick();
            TestSupport.waitUntil(() -> about.getSupportFragmentManager().findFragmentByTag("update") != null);
        } finally {
            StubServer.state().update.addProperty("versionCode", 42);
        }
        assertNotNull(StubServer.state().lastRequest("checkUpdate"));
        // "立即更新" downloads the announced package and hands it to the installer
        View confirm = ((UpdateDialogFragment) about.getSupportFragmentManager().findFragmentByTag("update"))
                .getDialog().findViewById(R.id.confirm);
        // The confirm button must be shown and enabled, because performClick alone would fire on a
        // hidden or disabled view.
        assertTrue(confirm.isShown() && confirm.isEnabled());
        confirm.performClick();
        // The download completes asynchronously; the install intent is read from the application's
        // shadow.
        TestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The package-archive MIME type marks an install request; the data URI points at the
        // downloaded file, whose contents must begin as StubServer served them.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8").startsWith("Placeholder"));

        about.findViewById(R.id.layout_about_us).performClick();
        assertEquals(AboutUsActivity_.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.layout_official_website).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), site.getComponent().getClassName());
        assertEquals(host, site.getStringExtra("url"));
        about.findViewById(R.id.layout_market).performClick();
        // The market row opens a market URI carrying the app's package id.
        assertEquals(Uri.parse("market://details?id=com.jalrafen.jjcm"), shadowOf(about).getNextStartedActivity().getData());
    }
}

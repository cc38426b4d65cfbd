/*
 * Opens the invite screen from the user-centre grid. The test checks the promo code, waits for the
 * share info and the QR image it produces, and confirms that the share URL carries the code. It
 * then checks that tapping the code copies it to the clipboard and that the SMS button starts an
 * SMS intent whose body ends with the same URL.
 */
package com.jalrafen.jjcm.usercenter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.usercenter.UcTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The invite screen, its promo code, the QR code of the share link and sharing by SMS. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void login() {
        UcTest.fresh();
        UcTest.login("13800138000", "abc12345");
    }

    @Test
    public void qrCodeOfTheShareLinkAndSmsShare() {
        MainActivity_ main = UcTest.userCentre();
        UcTest.clickGrid(main, 5);
        final InviteActivity_ invite = UcTest.follow(main, InviteActivity_.class);
        assertEquals("JJ1001", UcTest.text(invite, R.id.promoCode));
        // The share info and the QR bitmap arrive asynchronously, so both are awaited before the
        // image is read.
        TestSupport.waitUntil(() -> invite.shareInfo != null && invite.qrCodeView.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) invite.qrCodeView.getDrawable()).getBitmap();
        assertTrue(qr.getWidth() > 0);
        // The QR image is generated from shareUrl, so this ties the code shown on screen to the
        // link that gets shared.
        assertTrue(invite.shareUrl.contains("JJ1001"));

        invite.findViewById(R.id.promoCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JJ1001", clipboard.getText().toString());

        invite.findViewById(R.id.msg).performClick();
        // getNextStartedActivity consumes the SMS intent that the click recorded; the SMS app
        // itself never opens under Robolectric.
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").endsWith(invite.shareUrl));
    }
}

/*
 * Opens the result page with a title and a message in its extras, then checks its two ways of
 * closing. In the first, the confirm button counts down from 5s and the activity finishes when it
 * reaches 0s. In the second, a tap on confirm finishes the activity at once and sets the timer
 * field to null.
 */
package com.jalrafen.jjcm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result page after a password reset shows its title and message and counts down to closing. */
@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {

    private static BaseConfigureResponseActivity open() {
        // The page reads its title and message only from these two extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseConfigureResponseActivity.class)
                .putExtra(BaseConfigureResponseActivity.EXTRA_TITLE, "重置登录密码成功")
                .putExtra(BaseConfigureResponseActivity.EXTRA_MESSAGE, "请使用新密码登录");
        return Robolectric.buildActivity(BaseConfigureResponseActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleAndMessageAndClosesWhenTheCountdownEnds() {
        final BaseConfigureResponseActivity page = open();
        assertEquals("重置登录密码成功", page.titleView.getText().toString());
        assertEquals("请使用新密码登录", ((TextView) page.findViewById(R.id.response_message)).getText().toString());
        final Button confirm = (Button) page.findViewById(R.id.response_confirm);
        assertEquals("确定(5s)", confirm.getText().toString());
        // waitUntil lets real time pass until the label has ticked down one second.
        TestSupport.waitUntil(() -> confirm.getText().toString().equals("确定(4s)"));
        // After one tick the page must still be open; it is meant to close only when the count
        // ends.
        assertFalse(page.isFinishing());
        TestSupport.waitUntil(() -> page.isFinishing());
        // By the time the page is finishing, the label has reached 0s.
        assertEquals("确定(0s)", confirm.getText().toString());
    }

    @Test
    public void confirmClosesAtOnceAndStopsTheCountdown() {
        BaseConfigureResponseActivity page = open();
        page.findViewById(R.id.response_confirm).performClick();
        assertTrue(page.isFinishing());
        // The tap also sets the timer field to null, along with finishing the page.
        assertEquals(null, page.timer);
    }
}

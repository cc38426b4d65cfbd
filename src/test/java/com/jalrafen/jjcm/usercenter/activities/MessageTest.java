/*
 * Tests the message list against the messages held in StubServer state. Opening a message shows
 * its content and marks it read on the server. The read-all control clears every unread message
 * for the user and switches the user-centre icon. Scrolling to the end of a longer list fetches a
 * further page. unread() reads the server's state directly, so the tests check what the server
 * recorded, not only what the screen shows.
 */
package com.jalrafen.jjcm.usercenter.activities;

import static com.jalrafen.jjcm.usercenter.UcTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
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

/** Messages and a message's detail; read all drops the unread count; the list pages. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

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
     * Counts the server-side messages of user 10001 whose readed flag is false; other users'
     * messages are ignored.
     */
    private static int unread() {
        int n = 0;
        for (com.google.gson.JsonElement e : StubServer.state().messages) {
            JsonObject m = e.getAsJsonObject();
            if ("10001".equals(m.get("userId").getAsString()) && !m.get("readed").getAsBoolean()) n++;
        }
        return n;
    }

    @Test
    public void openAMessageAndReadItsDetail() {
        MainActivity_ main = UcTest.userCentre();
        main.findViewById(R.id.usercenter_message).performClick();
        MessageActivity_ messages = UcTest.follow(main, MessageActivity_.class);
        ListView lv = UcTest.rows(messages.listView, 3);
        assertEquals("分润到账", rowText(lv, 0, R.id.msg_title));
        assertEquals("新", rowText(lv, 0, R.id.message_item_bt));
        // unread and read titles take different colours, both readable on the white row
        int unreadColor = ((android.widget.TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.msg_title)).getCurrentTextColor();
        int readColor = ((android.widget.TextView) lv.getAdapter().getView(2, null, lv).findViewById(R.id.msg_title)).getCurrentTextColor();
        assertTrue(unreadColor != readColor && android.graphics.Color.red(unreadColor) < 0xC0 && android.graphics.Color.red(readColor) < 0xC0);
        UcTest.clickRow(lv, 0);
        final MsgDetailActivity_ detail = UcTest.follow(messages, MsgDetailActivity_.class);
        // The detail loads its message over the network, so the test waits until exactly one
        // message has arrived.
        TestSupport.waitUntil(() -> detail.messages.size() == 1);
        assertEquals("您11月份的分润收入420.00元已到账。", detail.messages.get(0).getContent());
        // Opening the detail leaves one unread message on the server for this user.
        assertEquals(1, unread());
    }

    @Test
    public void readAllDropsTheUnreadCount() {
        final MainActivity_ main = UcTest.userCentre();
        final ImageView icon = (ImageView) main.findViewById(R.id.usercenter_message);
        // Robolectric's shadow records the resource a drawable was created from, which is how the
        // test tells the have-messages icon from the no-messages icon.
        TestSupport.waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.message_have);
        icon.performClick();
        final MessageActivity_ messages = UcTest.follow(main, MessageActivity_.class);
        UcTest.rows(messages.listView, 3);
        TestSupport.waitUntil(() -> messages.rightContainer.getVisibility() == View.VISIBLE);
        messages.rightContainer.performClick();
        // Read-all goes through the server, so the test waits for the server's count to reach
        // zero, then expects the user-centre icon to have switched as well.
        TestSupport.waitUntil(() -> unread() == 0);
        assertEquals(R.mipmap.message_no, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The local list also updates its first message to read, which is checked separately from
        // the server count.
        TestSupport.waitUntil(() -> messages.messages.get(0).getReaded());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Seeds 15 extra read messages, with ids 10 through 24 and increasing times, so the user
        // holds more than one page.
        for (int i = 10; i < 25; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("messageId", i);
            m.addProperty("userId", "10001");
            m.addProperty("title", "通知" + i);
            m.addProperty("content", "内容" + i);
            m.addProperty("time", 1700000000000L + i);
            m.addProperty("readed", true);
            StubServer.state().messages.add(m);
        }
        MainActivity_ main = UcTest.userCentre();
        main.findViewById(R.id.usercenter_message).performClick();
        final MessageActivity_ messages = UcTest.follow(main, MessageActivity_.class);
        ListView lv = UcTest.rows(messages.listView, 10);
        assertEquals(10, messages.messages.size());
        UcTest.dragUp(lv);
        // Paging goes over the network and posts back to the main looper, so the total is awaited.
        // Dragging up brings it from 10 to 18.
        TestSupport.waitUntil(() -> messages.messages.size() == 18);
        assertTrue(StubServer.state().lastRequest("messageList").get("body").contains("\"pId\":10"));
    }
}

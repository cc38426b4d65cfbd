/*
 * Robolectric tests for the SDK's input checks, its request signing and the way a bank-card pay
 * task turns server replies into callbacks. The check and sign tests call static helpers with
 * fixed strings and compare the answers. The pay tests go through reply(), which feeds a JSON
 * reply to a Recorder, a BankCardPayTask subclass that only notes which callback the reply reached
 * and with what. The device test clears the Wi-Fi MAC address through Robolectric's shadow and
 * puts it back afterwards, and the view test round-trips each gesture view's saved state through a
 * Parcel.
 */
package com.zenbevio.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.wifi.WifiInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.net.RequestHelper;
import com.zenbevio.secure.pay.BankCardPayTask;
import com.zenbevio.secure.res.Dimens;
import com.zenbevio.secure.res.IdCardUtils;
import com.zenbevio.secure.res.SignHelper;
import com.zenbevio.secure.res.ValidUtils;
import com.zenbevio.secure.widget.LockPatternView;
import com.zenbevio.secure.widget.PatternView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The checks and the sign the SDK's jobs rest on, and how pay replies become results. */
@RunWith(RobolectricTestRunner.class)
public class SecureRulesTest {

    @Test
    public void idCardNumberNeedsItsCheckCharacterAndADate() {
        // Valid 18-character numbers; the second shows that a lowercase x is accepted as the check
        // character.
        assertTrue(IdCardUtils.isValid("110101199003077774"));
        assertTrue(IdCardUtils.isValid("11010119900307002x"));
        // Same as the first number except for its last character, so only the check character can
        // make it fail.
        assertFalse(IdCardUtils.isValid("110101199003077775"));
        // Has 13 in the month place, so the date part is not a real date.
        assertFalse(IdCardUtils.isValid("110101199013077771"));
        // Seventeen characters, one short of the full length.
        assertFalse(IdCardUtils.isValid("11010119900307777"));
        // Null gives false rather than an exception.
        assertFalse(IdCardUtils.isValid(null));
    }

    @Test
    public void cardNumberPhoneAndNameChecks() {
        // Spaces inside the number are accepted; the digits alone are nineteen long.
        assertTrue(ValidUtils.isValidCardNumber("6228 4804 0256 4890 018"));
        // The same digits except the last, 9 instead of 8, so the number fails on its final digit.
        assertFalse(ValidUtils.isValidCardNumber("6228480402564890019"));
        // Only eleven digits.
        assertFalse(ValidUtils.isValidCardNumber("62284804025"));
        // Eleven digits with spaces pass; the next two fail, one for starting with 12 and one for
        // having only ten digits.
        assertTrue(ValidUtils.isValidPhone("138 0013 8000"));
        assertFalse(ValidUtils.isValidPhone("12800138000"));
        assertFalse(ValidUtils.isValidPhone("1380013800"));
        // Two Chinese characters pass; a single character fails, and so does a digit among the
        // characters.
        assertTrue(ValidUtils.isValidName("张三"));
        assertFalse(ValidUtils.isValidName("张"));
        assertFalse(ValidUtils.isValidName("张3"));
    }

    @Test
    public void signIsTheMd5OfTheSortedNonEmptyFieldsAndTheKey() throws Exception {
        // Keys out of order, an empty value and a stale sign: the expected string below keeps only
        // a and b, in sorted order, then appends the key.
        JSONObject json = new JSONObject("{'b':'2','a':'1','empty':'','sign':'old'}");
        // BigInteger drops leading zeros, so %032x pads the hex back to the 32 digits that an MD5
        // digest gives.
        String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest("a=1&b=2&key=K".getBytes(StandardCharsets.UTF_8))));
        assertEquals(expected, SignHelper.sign(json, "K").getString("sign"));
        // Changing one field must change the sign, so the sign has to be computed from the current
        // field values.
        json.put("b", "3");
        assertFalse(expected.equals(SignHelper.sign(json, "K").getString("sign")));
    }

    /** Records which callback a pay reply reached. */
    static final class Recorder extends BankCardPayTask {
        /**
         * Null until a callback runs, then the callback's name plus the code or SMS parameter it
         * received.
         */
        String called;
        PayResult result;

        /**
         * An empty PayData and BankCard are enough, because the tests never run the task; they
         * only hand replies to onPostExecute.
         */
        Recorder() {
            super(RuntimeEnvironment.getApplication(), new PayData(), new BankCard());
        }

        @Override
        public void onPayCancel() {
            called = "cancel";
        }

        @Override
        public void onPayResult(PayResult r) {
            called = "result";
            result = r;
        }

        @Override
        public void onPayFailed(PayResult r, String code) {
            called = "failed:" + code;
            result = r;
        }

        @Override
        public void onPaySms(JSONObject msg) {
            called = "sms:" + msg.optString("add_pay_para");
        }
    }

    /**
     * Feeds one reply straight to onPostExecute on the test thread and returns the recorder for
     * inspection.
     */
    static Recorder reply(String json) throws Exception {
        Recorder r = new Recorder();
        r.onPostExecute(new JSONObject(json));
        return r;
    }

    @Test
    public void payRepliesBecomeResults() throws Exception {
        // On a success reply, the result carries ret_code 0000, and partner_sign and
        // partner_sign_type are renamed to sign and sign_type.
        Recorder ok = reply("{'ret_code':'000000','no_order':'N1','partner_sign':'S','partner_sign_type':'MD5'}");
        JSONObject paid = new JSONObject(ok.result.toString());
        assertEquals("0000", paid.getString("ret_code"));
        assertEquals("S", paid.getString("sign"));
        assertEquals("MD5", paid.getString("sign_type"));
        assertEquals("N1", paid.getString("no_order"));

        // 0B888888 leads to a cancel; 01777777 leads to an SMS step that receives the add_pay_para
        // value.
        assertEquals("cancel", reply("{'ret_code':'0B888888'}").called);
        assertEquals("sms:0101011", reply("{'ret_code':'01777777','add_pay_para':'0101011'}").called);
        // Both failures pass the server's code to onPayFailed but give the result their own
        // ret_code: 032008 becomes 2008 with result_pay PROCESSING, and 0F1009 becomes 1005 and
        // keeps its ret_msg.
        Recorder processing = reply("{'ret_code':'032008','ret_msg':'处理中'}");
        assertEquals("failed:032008", processing.called);
        assertEquals("PROCESSING", new JSONObject(processing.result.toString()).getString("result_pay"));
        assertEquals("2008", new JSONObject(processing.result.toString()).getString("ret_code"));
        Recorder unpaid = reply("{'ret_code':'0F1009','ret_msg':'订单未支付'}");
        assertEquals("failed:0F1009", unpaid.called);
        assertEquals("1005", new JSONObject(unpaid.result.toString()).getString("ret_code"));
        assertEquals("订单未支付", new JSONObject(unpaid.result.toString()).getString("ret_msg"));
        // These two codes reach no callback at all, so called stays null.
        assertNull(reply("{'ret_code':'100000'}").called);
        assertNull(reply("{'ret_code':'700311','ret_msg':'短信验证码错误'}").called);
    }

    @Test
    public void deviceParamsWithoutPhoneIdsOrMacAddress() throws Exception {
        // Reads the WifiInfo through the SDK's own Dimens wifiManager and clears its MAC address
        // through the shadow, so the parameters are built while the MAC address reads null.
        WifiInfo wifi = Dimens.getInstance(RuntimeEnvironment.getApplication()).wifiManager.getConnectionInfo();
        String mac = wifi.getMacAddress();
        Shadows.shadowOf(wifi).setMacAddress(null);
        try {
            JSONObject params = RequestHelper.buildDeviceParams(RuntimeEnvironment.getApplication(), null);
            // machine_id must still be 32 characters long when the MAC address is missing.
            assertEquals(32, params.getString("machine_id").length());
        } finally {
            // Puts the old MAC address back so later tests in the same runtime see it.
            Shadows.shadowOf(wifi).setMacAddress(mac);
        }
    }

    @Test
    public void gestureViewsComeBackFromParceledState() {
        for (View v : new View[] {new LockPatternView(RuntimeEnvironment.getApplication()),
                new PatternView(RuntimeEnvironment.getApplication())}) {
            // A view with no id saves no state, so an id is needed for saveHierarchyState to
            // record anything.
            v.setId(1);
            SparseArray<Parcelable> state = new SparseArray<>();
            v.saveHierarchyState(state);
            // Writing the state into a Parcel and reading it back makes each view's saved state go
            // through real marshalling rather than staying an in-memory object; the test passes if
            // nothing throws.
            Parcel parcel = Parcel.obtain();
            parcel.writeSparseArray((SparseArray) state);
            // Rewind so reading starts at the data just written.
            parcel.setDataPosition(0);
            // The view's class loader lets the Parcel find the view's saved-state class.
            v.restoreHierarchyState(parcel.readSparseArray(v.getClass().getClassLoader()));
            parcel.recycle();
        }
    }
}

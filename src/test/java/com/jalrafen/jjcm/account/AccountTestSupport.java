package com.jalrafen.jjcm.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.utils.UserPreferences;
import com.jalrafen.jjcm.utils.UserPreferences_;

import com.zenbevio.secure.SecurePayer;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.res.PayDataRegistry;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Account tests: a fresh stand-in, a user logged in through the app's own client, and what the stand-in holds. */
final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Resets the stand-in and logs in as the app's login screen does (session cookie and stored user). */
    static void logIn(String phone, String password) {
        StubServer.reset();
        // The app's static stores outlive a test's Application: point them at this test's one.
        UserPreferences.sharedPreferences = null;
        UserPreferences.init(RuntimeEnvironment.getApplication());
        try {
            Field instance = UserPreferences_.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        UserPreferences.clearAll();
        PostData data = new PostData();
        data.put("phone", phone);
        data.put("password", password);
        RestBean<LoginResultBean> bean = new RestClient(RuntimeEnvironment.getApplication()).login(data);
        UserPreferences.saveLoginInfo(bean.getData());
    }

    static JsonObject user(String phone) {
        for (int i = 0; i < StubServer.state().users.size(); i++) {
            JsonObject u = StubServer.state().users.get(i).getAsJsonObject();
            if (phone.equals(u.get("phoneNumber").getAsString())) {
                return u;
            }
        }
        throw new AssertionError(phone);
    }

    /** How many requests the stand-in got for an endpoint. */
    static int requests(String endpoint) {
        int n = 0;
        synchronized (StubServer.state().requests) {
            for (Map<String, String> r : StubServer.state().requests) {
                if (r.get("path").endsWith("/" + endpoint)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Runs the main looper, letting time pass (the SDK waits for its pages), until cond holds (10 s). */
    static void waitFor(Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!Boolean.TRUE.equals(cond.call())) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The SDK page an activity started last, created and resumed. */
    static BaseActivity nextPage(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /** The stand-in's last pay order (tradeId, amount, status). */
    static JsonObject lastPayOrder() {
        JsonArray orders = StubServer.state().payOrders;
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /**
     * Test-only: plays the payment service for a paid order. It notifies the app server (signed as
     * the service signs) and makes the SDK hand "paid" back to the app through its own result path.
     */
    static void markPaid(Intent pluginPage, JsonObject order) throws Exception {
        notifyPaid(order);
        sdkReturnsPaid(pluginPage, order);
    }

    /** Test-only: the payment service's signed SUCCESS notification of the order to the app server. */
    static void notifyPaid(JsonObject order) throws Exception {
        Map<String, String> f = new HashMap<String, String>();
        f.put("oid_partner", StubServer.state().merchant.get("oidPartner").getAsString());
        f.put("no_order", order.get("tradeId").getAsString());
        f.put("money_order", order.get("amount").getAsString());
        f.put("result_pay", "SUCCESS");
        f.put("oid_paybill", "P" + order.get("tradeId").getAsString());
        f.put("sign_type", "MD5");
        f.put("sign", StubServer.sign(f));
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jjcm.rest.url") + "open/v1/payNotify").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(new Gson().toJson(f).getBytes("UTF-8"));
        if (c.getResponseCode() != 200) {
            throw new AssertionError("payNotify " + c.getResponseCode());
        }
        c.getInputStream().close();
    }

    /** Test-only: the SDK ends the payment as paid and hands that back to the app. */
    static void sdkReturnsPaid(Intent pluginPage, JsonObject order) throws Exception {
        String key = pluginPage.getStringExtra(SecurePayer.EXTRA_PAY_DATA_KEY);
        JSONObject result = new JSONObject().put("ret_code", "0000").put("ret_msg", "交易成功").put("result_pay", "SUCCESS")
                .put("no_order", order.get("tradeId").getAsString()).put("money_order", order.get("amount").getAsString());
        PayDataRegistry.getPayData(key).payResult = new PayResult(result.toString());
        SecurePayer.finishPay(key);
    }
}

/*
 * Builds and sends the JSON requests for card transactions. buildDeviceParams gathers device,
 * network, screen, location and app facts into a flat JSONObject whose values are strings.
 * sendRequest stamps the transaction code into a request and picks a URL and signing key from
 * testMode and serverMode. It signs the request with SignHelper, POSTs it through the shared
 * HttpClientFactory client and parses the reply. Timeouts, other transport errors and replies that
 * are not JSON each become a fixed JSON object with its own ret_code (999997, 999996, 999995).
 * Callers therefore get JSON back unless the input is null.
 */
package com.zenbevio.secure.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.pay.TransType;
import com.zenbevio.secure.res.Dimens;
import com.zenbevio.secure.res.HashEncoder;
import com.zenbevio.secure.res.SignHelper;
import com.zenbevio.secure.res.StringHelper;
import com.zenbevio.secure.res.UrlConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestHelper
{
    public static JSONObject buildDeviceParams(Context context, BankCardData bankcarddata)
    {
        Map<String, String> hashmap = new HashMap<String, String>();
        WifiInfo wifiinfo = Dimens.getInstance(context).wifiManager.getConnectionInfo();
        String mac;
        // getConnectionInfo can return null, and then the MAC is an empty string.
        if(wifiinfo != null)
            mac = wifiinfo.getMacAddress();
        else
            mac = "";
        String deviceId = Dimens.getInstance(context).telephonyManager.getDeviceId();
        String imsi = Dimens.getInstance(context).getImsi();
        Dimens.getInstance(context);
        String version = Dimens.getVersionName(context);
        // TextUtils.isEmpty treats null and "" alike, so these three keys get "" instead of null.
        hashmap.put("imei_request", TextUtils.isEmpty(deviceId) ? "" : deviceId);
        hashmap.put("imsi_request", TextUtils.isEmpty(imsi) ? "" : imsi);
        hashmap.put("mac_request", TextUtils.isEmpty(mac) ? "" : mac);
        hashmap.put("flag_chn", "1");
        hashmap.put("ver_app", version);
        hashmap.put("ver_sdk", "2.4.2");
        hashmap.put("pay_chnl", "10");
        // With no card data, location and station info are "". Otherwise the field is turned into
        // text by StringBuilder.append.
        hashmap.put("latitude", bankcarddata != null ? (new StringBuilder()).append(bankcarddata.latitude).toString() : "");
        hashmap.put("longitude", bankcarddata != null ? (new StringBuilder()).append(bankcarddata.longitude).toString() : "");
        hashmap.put("station_info", bankcarddata != null ? (new StringBuilder()).append(bankcarddata.stationInfo).toString() : "");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the "screen" key is left out entirely. With one it reads
        // width*height, for example "1080*1920".
        if(windowmanager != null)
        {
            windowmanager.getDefaultDisplay().getMetrics(displaymetrics);
            hashmap.put("screen", (new StringBuilder()).append(displaymetrics.widthPixels).append("*").append(displaymetrics.heightPixels).toString());
        }
        // Carrier derived from the IMSI prefix
        String operatorImsi = Dimens.getInstance(context).getImsi();
        String operator;
        if(!StringHelper.isEmpty(operatorImsi))
        {
            // Prefixes are checked in order, and both 46000 and 46002 give "YD". Any other IMSI,
            // or an empty one, gives "".
            if(operatorImsi.startsWith("46000") || operatorImsi.startsWith("46002"))
                operator = "YD";
            else
            if(operatorImsi.startsWith("46001"))
                operator = "LT";
            else
            if(operatorImsi.startsWith("46003"))
                operator = "DX";
            else
                operator = "";
        } else
        {
            operator = "";
        }
        hashmap.put("net_work", operator);
        // The integer network type is sent as its decimal text.
        hashmap.put("net_type", (new StringBuilder()).append(Dimens.getInstance(context).telephonyManager.getNetworkType()).toString());
        hashmap.put("manufacturer", android.os.Build.MANUFACTURER);
        hashmap.put("os_model", android.os.Build.MODEL);
        hashmap.put("os_sdk", android.os.Build.VERSION.SDK);
        hashmap.put("os_release", android.os.Build.VERSION.RELEASE);
        String machineId = "";
        // The preferred machine id is a hash of partner id plus user id, using altPartnerId when
        // it is set. It is only tried when userId is non-empty. An encoding failure leaves
        // machineId empty, so the fallback below runs.
        if(bankcarddata != null && !TextUtils.isEmpty(bankcarddata.userId))
            try
            {
                if(TextUtils.isEmpty(bankcarddata.altPartnerId))
                    machineId = (new HashEncoder()).hash((new StringBuilder()).append(bankcarddata.partnerId).append(bankcarddata.userId).toString().getBytes("UTF-8"));
                else
                    machineId = (new HashEncoder()).hash((new StringBuilder()).append(bankcarddata.altPartnerId).append(bankcarddata.userId).toString().getBytes("UTF-8"));
            }
            catch(UnsupportedEncodingException unsupportedencodingexception)
            {
            }
        // Fall back to an id derived from IMEI + IMSI, or the MAC address
        if(TextUtils.isEmpty(machineId))
        {
            Dimens dimens = Dimens.getInstance(context);
            String imei = dimens.telephonyManager.getDeviceId();
            String subscriberId = dimens.telephonyManager.getSubscriberId();
            // IMEI and subscriber id are joined, with a missing one counting as "". The MAC is
            // used only when both are missing.
            String seed = (new StringBuilder(String.valueOf(StringHelper.isEmpty(imei) ? "" : imei))).append(StringHelper.isEmpty(subscriberId) ? "" : subscriberId).toString();
            if(StringHelper.isEmpty(seed))
                seed = mac == null ? "" : mac;
            // Both UUID halves come from h = seed.hashCode(). The high half is h widened to long,
            // and the low half is (h << 32) | h. For h = 1 this gives
            // 00000000000000010000000100000001 once the dashes are removed. A negative h is
            // sign-extended, so the top 32 bits of the low half become all ones.
            machineId = (new UUID(seed.hashCode(), (long)seed.hashCode() << 32 | seed.hashCode())).toString().replaceAll("-", "");
        }
        hashmap.put("machine_id", machineId);
        hashmap.put("app_id", context.getPackageName());
        Dimens.getInstance(context);
        PackageManager packagemanager = context.getPackageManager();
        // The app label is resolved through PackageManager, so it is the user-visible name rather
        // than the package id.
        hashmap.put("app_name", context.getApplicationInfo().loadLabel(packagemanager).toString());
        return new JSONObject(hashmap);
    }

    public static JSONObject sendRequest(JSONObject jsonobject, BankCardData bankcarddata, TransType transtype)
    {
        // A null request returns null before any network work.
        if(jsonobject == null)
            return null;
        // Keeps the caller's own transcode for the test-mode reply text. The put below overwrites
        // it in the caller's object with transtype.transcode.
        String s1 = jsonobject.optString("transcode", "");
        String s2;
        String s3;
        try
        {
            jsonobject.put("transcode", transtype.transcode);
        }
        catch(JSONException jsonexception1) { }
        // There are four cases, test or live crossed with serverMode "2" or not. Test mode
        // otherwise posts to a fixed test server. The signing key depends only on test versus
        // live. bankcarddata and its serverMode must be non-null here.
        if(bankcarddata.testMode)
        {
            if(bankcarddata.serverMode.equals("2"))
            {
                s2 = (new StringBuilder(String.valueOf(UrlConfig.testBaseUrl))).append(transtype.path).toString();
                s3 = "YOUR_TEST_SIGN_KEY";
            } else
            {
                s2 = (new StringBuilder("http://203.0.113.13:8080/secure_server/")).append(transtype.path).toString();
                s3 = "YOUR_TEST_SIGN_KEY";
            }
        } else
        if(bankcarddata.serverMode.equals("2"))
        {
            s2 = (new StringBuilder(String.valueOf(UrlConfig.altBaseUrl))).append(transtype.path).toString();
            s3 = "YOUR_SIGN_KEY";
        } else
        {
            s2 = (new StringBuilder(String.valueOf(UrlConfig.baseUrl))).append(transtype.path).toString();
            s3 = "YOUR_SIGN_KEY";
        }
        // The signed JSON text becomes the POST body under a form-urlencoded content type.
        JSONObject signed = SignHelper.sign(jsonobject, s3);
        if(bankcarddata.testMode)
            (new StringBuilder("\u53D1\u8D77\u4EA4\u6613[")).append(transtype.transcode).append("]\u8BF7\u6C42\u62A5\u6587:").append(signed.toString());
        HttpClient httpclient = HttpClientFactory.getClient();
        HttpPost httppost = new HttpPost(s2);
        if(bankcarddata.testMode)
            (new StringBuilder("\u8BF7\u6C42URL [")).append(s2).append("]");
        httppost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        // The reply starts as the 999997 timeout object. The two timeout catches below are empty,
        // so a timeout returns this value unchanged.
        String response = "{'ret_code':'999997','ret_msg':'\u7F51\u7EDC\u8FDE\u63A5\u8D85\u65F6\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E\uFF01'}";
        try
        {
            httppost.setEntity(new StringEntity(signed.toString(), "UTF-8"));
            // Read the contents of the entity into a String.
            HttpEntity entity = httpclient.execute(httppost).getEntity();
            // The reader uses the platform default charset, and lines are joined without
            // separators, so newlines in the reply are dropped.
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(entity.getContent()));
            StringBuffer stringbuffer = new StringBuffer();
            for (String line = bufferedreader.readLine(); line != null; line = bufferedreader.readLine())
            {
                stringbuffer.append(line);
            }

            response = stringbuffer.toString();
        }
        catch(ConnectTimeoutException connecttimeoutexception)
        {
        }
        catch(SocketTimeoutException sockettimeoutexception)
        {
        }
        catch(Exception exception)
        {
            // Any other failure, including an IOException other than the two timeouts, gives
            // ret_code 999996. The timeout catches must come first because Exception would also
            // match them.
            response = "{'ret_code':'999996','ret_msg':'\u8FDE\u63A5\u670D\u52A1\u65F6\u53D1\u751F\u672A\u77E5\u9519\u8BEF\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5\uFF01'}";
        }
        if(bankcarddata.testMode)
        {
            (new StringBuilder("\u5B8C\u6210\u4EA4\u6613[")).append(s1).append("]\u8FD4\u56DE\u62A5\u6587:").append(response);
        }
        JSONObject result;
        try
        {
            // The fallback texts use single quotes, which org.json's parser accepts.
            result = new JSONObject(response);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.getMessage();
            try
            {
                // A reply that is not valid JSON is replaced by the 999995 object. The inner
                // catch, which gives null, is reached only if that fixed text fails to parse.
                result = new JSONObject("{'ret_code':'999995','ret_msg':'\u8FD4\u56DE\u6570\u636E\u683C\u5F0F\u9519\u8BEF'}");
            }
            catch(JSONException jsonexception2)
            {
                jsonexception.getMessage();
                result = null;
            }
        }
        return result;
    }
}

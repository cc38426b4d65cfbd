/*
 * Adds automatic reading of a six-digit SMS verification code to the clearable input field. While
 * attached to a window it listens for incoming SMS broadcasts through SmsReceiver, whose callback
 * is an EditTextCallback built with this view. Where READ_SMS is requested and the device
 * qualifies, it also watches the SMS content provider through SmsObserver, which is given a
 * MessageHandler. extractVerifyCode is the shared filter and returns a code only when the message
 * contains both keywords set by setKeywords. Detaching unregisters the listeners.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SmsObserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带读取短信验证码的输入框
 */
public final class SmsCodeEditText extends ClearEditText {

    SmsReceiver smsReceiver = null;
    private SmsObserver smsObserver;
    /**
     * Both keywords start empty, and extractVerifyCode returns nothing while either is empty, so
     * setKeywords has to be called before any code is extracted.
     */
    String bodyKeyword = "";
    String senderKeyword = "";

    private Context context;

    Handler handler = new MessageHandler(this);

    public SmsCodeEditText(Context context) {
        super(context);
        this.context = context;
        setPadding(ResourceHelper.dip2px(context, 8.0f), 0,
                ResourceHelper.dip2px(context, 8.0f), 0);
    }

    /**
     * 注册短信接收者
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (smsReceiver == null) {
            // Created once and reused, but registered again on every attach; onDetachedFromWindow
            // unregisters it each time.
            smsReceiver = new SmsReceiver(getContext());
        }
        SmsReceiver receiver = smsReceiver;
        EditTextCallback callback = new EditTextCallback(this);
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority asks for this receiver to get the ordered broadcast before
        // lower-priority receivers.
        filter.setPriority(Integer.MAX_VALUE);
        receiver.context.registerReceiver(receiver, filter);
        receiver.callback = callback;
        registerSmsObserver(handler);
    }

    /**
     * 注销短信接收者
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (smsReceiver != null) {
            SmsReceiver receiver = smsReceiver;
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver isn't
                // registered; the catch ignores it, and in that case the callback is left as it
                // was.
                receiver.context.unregisterReceiver(receiver);
                receiver.callback = null;
            } catch (Exception e) {
                // 接收者未注册时忽略
            }
        }
        if (smsObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(smsObserver);
        }
    }

    private void registerSmsObserver(final Handler handler) {
        boolean hasPermission = false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Checks only that READ_SMS appears in the package's requested permissions, not
            // whether it is granted at runtime; a missing package name leaves the flag false.
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    if (p.equals("android.permission.READ_SMS")) {
                        hasPermission = true;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        boolean supportRead = false;
        if (hasPermission) {
            // The three listed manufacturers qualify on any version, and every other device
            // qualifies from KitKat on.
            if ("Meizu".equals(android.os.Build.MANUFACTURER)) {
                supportRead = true;
            } else if ("LENOVO".equals(android.os.Build.MANUFACTURER)) {
                supportRead = true;
            } else if ("Xiaomi".equals(android.os.Build.MANUFACTURER)) {
                supportRead = true;
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                supportRead = true;
            }
        }

        if (supportRead) {
            if (smsObserver == null) {
                smsObserver = new SmsObserver(getContext(), handler);
            }
            Uri mSmsUri = Uri.parse("content://sms");
            getContext().getContentResolver().registerContentObserver(mSmsUri, true, smsObserver);
        }
    }

    /**
     * 从短信内容中取出6位验证码；短信须同时包含两个过滤关键字，否则返回空串
     */
    static String extractVerifyCode(SmsCodeEditText editText, String message) {
        String code = "";
        // Takes the first run of six digits, even inside a longer number: "12345678" gives
        // "123456".
        Matcher matcher = Pattern.compile("[0-9]{6}").matcher(message);
        if (matcher.find()) {
            code = matcher.group();
        }
        if (TextUtils.isEmpty(code)) {
            code = "";
        } else if (!TextUtils.isEmpty(editText.senderKeyword) && message.indexOf(editText.senderKeyword) != -1) {
            if (TextUtils.isEmpty(editText.bodyKeyword) || message.indexOf(editText.bodyKeyword) == -1) {
                code = "";
            }
        } else {
            code = "";
        }
        return code;
    }

    /**
     * 设置短信的过滤关键字,短信内容同时包含这两个关键字时才会取出验证码
     *
     * @param senderKeyword 发件人关键字
     * @param bodyKeyword   短信内容关键字
     */
    public final void setKeywords(String senderKeyword, String bodyKeyword) {
        // Both keywords are searched for in the message text, senderKeyword included.
        this.bodyKeyword = bodyKeyword;
        this.senderKeyword = senderKeyword;
    }
}

/*
 * Shows short toasts through one static Toast, so a new message replaces the current toast's text
 * instead of queueing behind it.
 */
package com.jalrafen.jjcm.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public final class ToastUtils {
    /**
     * Toast 对象
     */
    private static Toast toast = null;

    /**
     * 显示消息，Toast.LENGTH_SHORT
     *
     * @param context 上下文
     * @param msg     消息内容
     */
    public static void showToast(Context context, CharSequence msg) {
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            // The toast keeps the first context it was given; later calls ignore their context.
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}

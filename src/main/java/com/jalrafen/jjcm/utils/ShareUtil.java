/*
 * Shares content by numeric type. SMS goes out directly as an intent. WeChat chat, WeChat timeline
 * and Weibo run in background tasks that first fetch an image. QQ sharing is posted to the main
 * thread through the QQ SDK.
 */
package com.jalrafen.jjcm.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.ShareInfoVo;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.Tencent;

public final class ShareUtil {

    /**
     * 根据分享方式进行分享
     */
    public static void shareByType(int shareType, Activity activity,
                                   ShareInfoVo shareInfo) {
        // Handled codes are 1, 2, 3, 4, 5 and 7; any other value, including 6, does nothing.
        switch (shareType) {
            case 1:
                // 短信
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Content and URL are joined with no separator; content "Hi" and URL "u" give
                // "Hiu".
                intent.putExtra("sms_body", shareInfo.getContent() + shareInfo.getUrl());
                intent.setType("vnd.android-dir/mms-sms");
                activity.startActivity(intent);
                break;
            case 2:
                // 微信朋友
                new WeChatShareTask(shareInfo, activity).execute(new String[0]);
                break;
            case 3:
                // 微信朋友圈
                new WeChatTimelineShareTask(shareInfo, activity).execute(new String[0]);
                break;
            case 4:
                // 微博
                new WeiboShareTask(shareInfo, activity).execute(new String[0]);
                break;
            case 5:
                new ShareImageTask(shareInfo, activity).execute(new String[0]);
                break;
            case 7:
                // QQ分享
                Bundle params = new Bundle();
                // These keys form the parameter bundle handed to the QQ share call.
                params.putString("title",
                        shareInfo.getTitle());
                params.putString("imageUrl",
                        shareInfo.getImage());
                params.putString("targetUrl",
                        shareInfo.getUrl());
                params.putString("summary",
                        shareInfo.getContent());
                params.putString("appName",
                        activity.getString(R.string.label_app_name));
                shareToQq(activity, params, 17);
                break;
        }
    }


    /**
     * A new Tencent instance is created on each call, then the share is posted as a runnable
     * together with a result listener.
     */
    static void shareToQq(final Activity activity, final Bundle params,
                          final int actionFlags) {

        Tencent tencent = Tencent.createInstance(
                "YOUR_QQ_APP_ID", activity);
        final NoOpUiListener listener = new NoOpUiListener();

        ShareRunnable shareRunnable = new ShareRunnable(tencent, actionFlags,
                activity, params, listener);

        // Posting to the main handler runs the SDK call on the UI thread whatever thread called
        // this method.
        ThreadManager.getMainHandler().post(shareRunnable);
    }


}

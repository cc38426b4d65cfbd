/*
 * AsyncTask that downloads the share image in the background, then posts a WeChat web-page message
 * to the timeline from the UI thread. Unlike the chat task, it puts the content text in the title
 * and sets no description. Without WeChat installed, it only shows a toast.
 */
package com.jalrafen.jjcm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.ShareInfoVo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Raw AsyncTask, so the result reaches onPostExecute as an Object.
 */
final class WeChatTimelineShareTask extends AsyncTask {

    final ShareInfoVo shareInfo;
    final Context context;

    WeChatTimelineShareTask(ShareInfoVo shareInfo, Context context) {
        this.shareInfo = shareInfo;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Network access runs here, on a worker thread.
        return fetchThumbnail();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Null if the download or decode failed.
        Bitmap bitmap = (Bitmap) result;
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            // The app id is registered before sendReq.
            api.registerApp("YOUR_WECHAT_APP_ID");
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = shareInfo.getUrl();
            WXMediaMessage msg = new WXMediaMessage();
            // The content text goes into the title, and no description is set.
            msg.title = shareInfo.getContent();

            // 没有分享图片时使用本地图片作为分享小图标
            if (StringUtils.isEmpty(shareInfo.getImage())) {
                // An empty image URL uses a bundled resource as the thumbnail.
                Bitmap resultBitmap = BitmapFactory.decodeResource(
                        context.getResources(), R.mipmap.xxxx);
                msg.setThumbImage(resultBitmap);
            } else {
                // The fetched bitmap, which may be null.
                msg.setThumbImage(bitmap);
            }

            msg.mediaObject = webPage;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // The current time in milliseconds tags the request as its transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            // Timeline scene rather than a chat session.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

            api.sendReq(req);
        }
    }


    /**
     * Same download as the chat task. Any exception is printed and gives null.
     */
    private Bitmap fetchThumbnail() {
        Bitmap bmp = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(shareInfo.getImage());
            conn = (HttpURLConnection) url
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            // try-with-resources closes the stream before the outer finally disconnects.
            try (InputStream is = conn.getInputStream()) {
                bmp = BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bmp;
    }

}

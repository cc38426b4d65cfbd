/*
 * AsyncTask that downloads the large share image, then on the UI thread builds a Weibo
 * multi-message with web-page, text and image parts and sends it. The Weibo app must be installed
 * and must support the API; otherwise a toast is shown. The bitmap passes from doInBackground to
 * onPostExecute as the untyped result.
 */
package com.jalrafen.jjcm.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.ShareInfoVo;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Needs an Activity rather than a Context, because sendRequest takes one.
 */
final class WeiboShareTask extends AsyncTask {

    final ShareInfoVo shareInfo;
    final Activity activity;

    WeiboShareTask(ShareInfoVo shareInfo, Activity activity) {
        this.shareInfo = shareInfo;
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The download uses getImageBig, while the fallback check in onPostExecute tests getImage.
        return fetchBigThumbnail();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Null when the download or decode failed.
        Bitmap bitmap = (Bitmap) result;
        IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity,
                "YOUR_WEIBO_APP_KEY");
        boolean isInstalledWeibo = api.isWeiboAppInstalled();
        boolean isSupportWeiboApi = api.isWeiboAppSupportAPI();
        // Both checks must pass; an installed app that lacks API support still gets the toast.
        if (isInstalledWeibo && isSupportWeiboApi) {
            // Registers the app key before the request is sent.
            api.registerApp();
            WeiboMultiMessage multi = new WeiboMultiMessage();
            WebpageObject webpage = new WebpageObject();
            // A fresh GUID identifies each web-page object.
            webpage.identify = Utility.generateGUID();
            webpage.title = shareInfo.getTitle();
            webpage.description = shareInfo.getContent();

            // 没有分享图片时使用本地图片作为分享小图标
            if (StringUtils.isEmpty(shareInfo.getImage())) {
                // An empty getImage value swaps in a bundled resource as the page thumbnail.
                Bitmap resultBitmap = BitmapFactory.decodeResource(
                        activity.getResources(), R.mipmap.xxxx);
                webpage.setThumbImage(resultBitmap);
            } else {
                // The downloaded large image, possibly null, serves as the thumbnail.
                webpage.setThumbImage(bitmap);
            }

            webpage.actionUrl = shareInfo.getUrl();
            // The content text fills both the page's default text and the separate text object.
            webpage.defaultText = shareInfo.getContent();
            multi.mediaObject = webpage;

            TextObject weiboText = new TextObject();
            weiboText.text = shareInfo.getContent();
            multi.textObject = weiboText;

            ImageObject image = new ImageObject();
            // The same downloaded bitmap is also attached as the image part.
            image.setImageObject(bitmap);
            multi.imageObject = image;

            SendMultiMessageToWeiboRequest weiboMessage = new SendMultiMessageToWeiboRequest();
            // The current time in milliseconds serves as the transaction id.
            weiboMessage.transaction = String
                    .valueOf(System.currentTimeMillis());
            weiboMessage.multiMessage = multi;

            api.sendRequest(activity, weiboMessage);
        } else {
            Toast.makeText(activity, "您未安装微博客户端或当前版本不支持",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads and decodes the large image. Any exception is printed and gives null.
     */
    private Bitmap fetchBigThumbnail() {
        Bitmap bmp = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(shareInfo.getImageBig());
            conn = (HttpURLConnection) url
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                bmp = BitmapFactory.decodeStream(is);
            } finally {
                // The stream is closed even if decoding throws.
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Disconnects on every path once a connection exists.
                conn.disconnect();
            }
        }
        return bmp;
    }
}

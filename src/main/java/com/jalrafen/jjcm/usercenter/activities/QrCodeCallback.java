/*
 * Handles the share-info response for InviteActivity. On success it stores the ShareInfoVo and
 * draws its URL as a QR code into qrCodeView. onError does nothing, so shareInfo and the image
 * keep their previous state.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.jalrafen.jjcm.model.ShareInfoVo;
import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.DensityUtils;

import java.util.Hashtable;

final class QrCodeCallback
        implements ResponseCallback {

    final InviteActivity activity;
    final RestBean bean;

    QrCodeCallback(InviteActivity activity1, RestBean restbean) {
        activity = activity1;
        bean = restbean;
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess() {
        // A success with null data still writes null here, leaving the share buttons on their
        // failure toast.
        activity.shareInfo = ((RestBean<ShareInfoVo>) bean).getData();
        if(activity.shareInfo!=null) {
            activity.shareUrl = ((ShareInfoVo) ((RestBean) bean).getData()).getUrl();
            Bitmap bitmap = null;
            try {
                String str = activity.shareUrl;//二维码内容
                // The code is requested at 200dp converted to pixels, with UTF-8 as the character
                // set.
                int size = DensityUtils.dp2px(activity, 200);
                // An empty or null URL, like any encoding failure below, gives a null bitmap,
                // which clears the image view.
                if (TextUtils.isEmpty(str)) {
                    bitmap = null;
                } else {
                    Hashtable<EncodeHintType, String> hashtable = new Hashtable<>();
                    hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
                    BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE,size, size, hashtable);
                    int width = matrix.getWidth();
                    int height = matrix.getHeight();
                    int[] pixels = new int[width * height];
                    for (int i = 0; i < height; i++) {
                        for (int j = 0; j < width; j++) {
                            // BitMatrix.get takes column then row, while pixels is row-major. With
                            // width 400, module j=5, i=2 goes to index 2*400+5 = 805. Set modules
                            // become opaque black; the rest stay 0, which is transparent in
                            // ARGB_8888.
                            if (matrix.get(j, i)) {
                                pixels[i * width + j] = 0xff000000;
                            }
                        }
                    }
                    bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            activity.qrCodeView.setImageBitmap(bitmap);
        }
    }
}

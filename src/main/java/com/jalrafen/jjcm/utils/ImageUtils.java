/*
 * Helpers for photos on disk and in memory: reading the EXIF rotation, decoding a file scaled down
 * to fit the screen, and re-encoding a bitmap as JPEG until it is at most 2000 KB.
 */
package com.jalrafen.jjcm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ImageUtils {

  public static int getExifRotation(String imagePath) {
    ExifInterface exif = null;
    try {
      // An unreadable file logs the exception and leaves exif null, so the method returns 0.
      exif = new ExifInterface(imagePath);
    } catch (IOException e) {
      e.printStackTrace();
    }
    int degree = 0;
    // Only the three plain rotation tags map to degrees; normal, undefined and mirrored
    // orientations all give 0.
    if (exif != null) {
      switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
              ExifInterface.ORIENTATION_UNDEFINED)) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          degree = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          degree = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          degree = 270;
          break;
      }
    }
    return degree;
  }

  public static Bitmap decodeSampledBitmap(String filePath, int screenWidth, int screenHeight) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // This first decode only fills outWidth and outHeight and allocates no pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filePath, options);
    options.inSampleSize = 1;
    int outHeight = options.outHeight;
    int outWidth = options.outWidth;
    float heightRatio = (float) outHeight / screenHeight;
    float widthRatio = (float) outWidth / screenWidth;
    // The larger ratio wins, so both sides fit. For example, a 4000x3000 photo on a 1080x1920
    // screen gives a width ratio of 3.70 and a height ratio of 1.56, so inSampleSize is ceil(3.70)
    // = 4 and the decoded bitmap is 1000x750.
    if(heightRatio < widthRatio){
      options.inSampleSize = (int) Math.ceil(widthRatio);
    } else {
      options.inSampleSize = (int) Math.ceil(heightRatio);
    }
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(filePath, options);
  }

  public static Bitmap compressBitmap(Bitmap bitmap) {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    int options = 80;
    bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
    // 循环判断如果压缩后图片是否大于2M,大于继续压缩
    while (bos.toByteArray().length / 1024 > 2000) {
      bos.reset();// 重置bos即清空bos
      options -= 10;// 每次都减少10
      if (options == 0)
        break;
      bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);// 这里压缩options%，把压缩后的数据存放到bos中
    }
    ByteArrayInputStream newin = new ByteArrayInputStream(bos.toByteArray());
    return BitmapFactory.decodeStream(newin, null, null);
  }
}

/*
 * Two static helpers for photos on disk: readRotation maps the file's EXIF orientation to
 * clockwise degrees, and saveBitmap writes a bitmap to a file as JPEG.
 */
package com.jalrafen.jjcm.account.helper;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * EXIF rotation of an image file and saving a bitmap as JPEG.
 */
public final class ImageUtils {

    /**
     * The rotation in degrees (0, 90, 180 or 270) the EXIF data asks for; 0 when unreadable.
     */
    public static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Normal and any other orientation, such as the mirrored ones, count as no
                    // rotation.
                    return 0;
            }
        } catch (IOException e) {
            // A file the EXIF reader cannot open gives 0 rather than an exception.
            return 0;
        }
    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90, whatever format the bitmap came from.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            // Errors are only printed; the caller gets no sign that the write failed.
            e.printStackTrace();
        } finally {
            // out is null when the file could not be opened, so there is nothing to close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

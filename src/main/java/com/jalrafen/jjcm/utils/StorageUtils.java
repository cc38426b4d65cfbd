/*
 * Reports whether external storage is in the MEDIA_MOUNTED state; read-only mounts and every other
 * state give false.
 */
package com.jalrafen.jjcm.utils;

import android.os.Environment;

public final class StorageUtils {

    /**
     * 判断存储卡是否可以
     *
     * @return 返回存储卡是否可用
     */
    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}

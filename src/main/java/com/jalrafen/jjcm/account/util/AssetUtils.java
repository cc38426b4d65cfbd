/*
 * Opens an asset by name, copies all its bytes into memory and decodes them at the end. On a read
 * error it logs the stack trace and returns null, and it closes the stream in every case.
 */
package com.jalrafen.jjcm.account.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an asset file as UTF-8 text; null when it cannot be read.
 */
public final class AssetUtils {

    public static String readAsset(String name, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once, after all chunks are in, keeps a multi-byte UTF-8 character that
            // spans two 4096-byte reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

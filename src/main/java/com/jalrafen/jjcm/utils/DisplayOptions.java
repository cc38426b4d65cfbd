/*
 * Lazily built, shared image-loader display options for bank logos and head images. Each getter
 * builds its options once and caches images in memory and on disk. Each set uses one placeholder
 * for an empty URI, a failure and loading.
 */
package com.jalrafen.jjcm.utils;

import com.jalrafen.jjcm.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class DisplayOptions {

    private static DisplayImageOptions bankOptions;

    public static DisplayImageOptions getBankOptions() {
        // Built on the first call and returned unchanged after that.
        if (bankOptions == null) {
            bankOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageForEmptyUri(R.mipmap.bank_logo)
                    .showImageOnFail(R.mipmap.bank_logo)
                    .showImageOnLoading(R.mipmap.bank_logo).build();
        }

        return bankOptions;
    }


    private static DisplayImageOptions headOptions;

    public static DisplayImageOptions getHeadOptions() {
        // Same scheme as the bank options, with the head image as the placeholder.
        if (headOptions == null) {
            headOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageForEmptyUri(R.mipmap.head_sellpandect)
                    .showImageOnFail(R.mipmap.head_sellpandect)
                    .showImageOnLoading(R.mipmap.head_sellpandect).build();
        }

        return headOptions;
    }


}

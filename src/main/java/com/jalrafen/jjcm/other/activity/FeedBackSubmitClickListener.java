/*
 * Validates and sends the feedback form: rebuilds selectedImages from the adapter's uploaded URLs,
 * stores trimmed content and contact on the activity, then submits at once or asks first when some
 * image has no URL.
 */
package com.jalrafen.jjcm.other.activity;

import android.view.View;

import com.jalrafen.jjcm.other.feedback.ImageItem;
import com.jalrafen.jjcm.utils.StringUtils;

import java.util.List;

final class FeedBackSubmitClickListener implements View.OnClickListener {
    final FeedBackActivity_ activity;

    FeedBackSubmitClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Becomes false only when every image has a URL; for example three images with two URLs
        // give selectedImages of size two and the confirm dialog, while an empty image list
        // submits directly.
        boolean needsConfirm = true;
        FeedBackActivity_ feedBack = activity;
        List<ImageItem> list = feedBack.imageAdapter.images;
        feedBack.selectedImages.clear();
        // collect the uploaded URLs, skipping images that have none yet
        boolean allUploaded = true;
        for (ImageItem imageitem : list) {
            if (StringUtils.isEmpty(imageitem.url)) {
                allUploaded = false;
                continue;
            }
            feedBack.selectedImages.add(imageitem.url);
        }
        // Content is checked after trimming; when it is empty a fixed toast is shown, nothing is
        // sent and contact is not read.
        feedBack.content = feedBack.contentInput.getText().toString().trim();
        if (StringUtils.isEmpty(feedBack.content)) {
            feedBack.showToast("\u8BF7\u8F93\u5165\u53CD\u9988\u5185\u5BB9");
        } else {
            feedBack.contact = feedBack.contactInput.getText().toString().trim();
            if (allUploaded) {
                needsConfirm = false;
            }
            // initActionBar shows the confirm dialog; confirming it submits only the URLs
            // of images that already have one.
            if (needsConfirm)
                feedBack.initActionBar();
            else
                feedBack.submitFeedback(feedBack.contact, feedBack.content, feedBack.selectedImages);
        }
    }
}

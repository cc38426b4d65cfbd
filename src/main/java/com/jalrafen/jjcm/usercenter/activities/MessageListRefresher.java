/*
 * Runnable posted to the message list that calls onCreateOptionsMenu again with a null menu, so
 * the all-read button is checked again.
 */
package com.jalrafen.jjcm.usercenter.activities;

final class MessageListRefresher implements Runnable {

    final MessageListCallback callback;

    MessageListRefresher(MessageListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.onCreateOptionsMenu(null);
    }

}

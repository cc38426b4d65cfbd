/*
 * Forwards the newest inbox message body to the handler each time SMS content changes. The same
 * handler runs onChange and receives message 10, whose obj is the body string.
 */
package com.zenbevio.secure.res;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches the SMS inbox; on a change it sends the newest message body as message 10.
 */
public final class SmsObserver extends ContentObserver {
	private final Context context;
	private final Handler handler;

	public SmsObserver(Context context, Handler handler) {
		super(handler);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = null;
		try {
			// Only the body column is read, sorted newest first, so the first row is the latest
			// message. Any exception is swallowed and then nothing is sent.
			cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
					new String[] { "body" }, null, null, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				handler.obtainMessage(10, cursor.getString(0)).sendToTarget();
			}
		} catch (Exception e) {
		} finally {
			// The cursor is closed on every path, including after an exception.
			if (cursor != null)
				cursor.close();
		}
	}
}

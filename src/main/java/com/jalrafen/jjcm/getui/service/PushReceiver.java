/*
 * Broadcast receiver that branches on the intent's integer "action" extra: 10001 reads a byte
 * payload plus task and message ids, 10002 reads a client id, and any other value falls through.
 * It keeps no state between broadcasts and reads everything fresh from each intent's extras.
 */
package com.jalrafen.jjcm.getui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
	private String tag = this.getClass().getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		new StringBuilder("action=").append(bundle.getInt("action"));

		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			String taskId = bundle.getString("taskid");
			String messageId = bundle.getString("messageid");

			if (payload != null) {
				// Decodes the bytes with the platform default charset.
				String data = new String(payload);
			}

			new StringBuilder("TaskId:").append(taskId).append("  MessageId:").append(messageId);

			break;
		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");

			break;
		default:
			break;
		}
	}

}

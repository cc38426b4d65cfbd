/*
 * Adds an optional loading dialog and reply dispatch to BaseTask. onPreExecute shows a
 * non-cancelable dialog when a message is set. onPostExecute closes it and sends a reply with
 * ret_code 000000 to onSuccess and any other reply to showError; a null result produces no
 * callback.
 */
package com.zenbevio.secure.pay;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zenbevio.secure.form.LoadingView;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.res.ResourceHelper;

import org.json.JSONObject;

public abstract class DialogTask extends BaseTask {

	public abstract void onSuccess(JSONObject obj);

	public Context context;
	String message = "";
	private Dialog progressDialog;

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		String text = message;
		if (ResourceHelper.isEmpty(text))
			return;
		// Any failure while building or showing the dialog is ignored, which leaves progressDialog
		// null so no dismiss is tried later.
		try {
			Context context = this.context;
			String message = text;
			LoadingView loadingView = new LoadingView(context);
			((TextView) loadingView.findViewById(ResourceIds.loadingText))
					.setText(message);
			Dialog dialog = new Dialog(context, android.R.style.Theme_Dialog);
			ResourceHelper.setupDialog(dialog);
			dialog.setContentView(loadingView);
			dialog.setCancelable(false);
			dialog.show();
			this.progressDialog = dialog;
		} catch (Exception e) {
		}
	}

	public DialogTask(Context context) {
		this.context = context;
	}

	public DialogTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	protected final void onPostExecute(Object data) {
		// The cast requires doInBackground to return a JSONObject or null.
		onPostExecute((JSONObject) data);
	}

	public void onPostExecute(JSONObject data) {
		super.onPostExecute(data);
		if (this.progressDialog != null) {
			this.progressDialog.hide();
			try {
				this.progressDialog.dismiss();
			} catch (Exception e) {
			}
		}
		if (data != null) {
			String ret_code = data.optString("ret_code", "");
			String ret_msg = data.optString("ret_msg", "");
			if (ret_code.equals("000000")) {
				onSuccess(data);
			} else {
				showError(data, ret_code, ret_msg);
			}
		}
	}

	/**
	 * Default error handling shows the code and message joined by a colon.
	 */
	public void showError(JSONObject data, String ret_code, String ret_msg) {
		ResourceHelper.showMessage(context, ret_code + ":" + ret_msg);
	}
}

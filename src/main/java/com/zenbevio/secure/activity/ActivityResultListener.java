package com.zenbevio.secure.activity;

import android.content.Intent;

/**
 * Receives the result of an activity a dialog started through BaseActivity.
 */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}

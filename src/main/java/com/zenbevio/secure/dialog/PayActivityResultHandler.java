/*
 * Chains activity results after identity checks. When the ID card screen started with request code
 * 1 returns OK, it launches PatternLock in SET mode with request code 5. When that returns OK, it
 * opens the Plugin screen and finishes the activity.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;

import com.zenbevio.secure.activity.ActivityResultListener;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayData;

public final class PayActivityResultHandler
        implements ActivityResultListener {

    PayData payOrder;
    public ActionDialog dialog;
    public BaseActivity activity;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Any other result code is ignored.
        if (resultCode == -1) {
            // Request code 1 comes from PayAuthIdCardClickListener.
            if (requestCode == 1) {
                Intent intent = new Intent(activity, BaseActivity.class);
                // Only pay types ending in "1" forward the ID number returned by the ID card
                // screen.
                if (payOrder.orderInfo.payType.endsWith("1")) {
                    intent.putExtra("intent_id_no", data.getStringExtra("intent_id_no"));
                }
                intent.putExtra("activity_proxy", "PatternLock");
                intent.putExtra("SIGNCODE_EXTRA_ACTION", "SET");
                activity.startActivityForResult(intent, 5);
                return;
            }
            // 5 is the request code used just above for PatternLock.
            if (requestCode == 5) {
                Intent intent1 = new Intent(activity, BaseActivity.class);
                intent1.putExtra("activity_proxy", "Plugin");
                activity.startActivity(intent1);
                activity.finish();
                return;
            }
        }
    }

    public PayActivityResultHandler(BaseActivity baseactivity2, PayData payorder2) {
        activity = baseactivity2;
        payOrder = payorder2;
    }
}

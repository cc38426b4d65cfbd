/*
 * Network task that submitPayment starts for the bank card form. On success with a non-empty
 * token, it copies selected response fields into a PayResult stored on the shared PayData; errors
 * go to NetworkTask's default handling. A response carrying a binary_help string can reveal the
 * form's help image and intro text.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.pay.NetworkTask;
import com.zenbevio.secure.res.ResourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class CardSubmitTask extends NetworkTask {
    private final String payToken;
    final BankCardFormPage page;

    CardSubmitTask(BankCardFormPage page, Context context, PayData data, String message, String payToken) {
        super(context, data, message);
        this.page = page;
        this.payToken = payToken;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // An empty token, as on the confirm path, skips building a result.
        if (this.payToken.length() > 0) {
            JSONObject success = new JSONObject();
            try {
                success.put("ret_code", response.optString("ret_code", ""));
                success.put("ret_msg", response.optString("ret_msg", ""));
                // partner_sign_type and partner_sign are renamed to sign_type and sign; any
                // missing field becomes an empty string.
                success.put("sign_type", response.optString("partner_sign_type", ""));
                success.put("sign", response.optString("partner_sign", ""));
                success.put("oid_partner", response.optString("oid_partner", ""));
                success.put("user_id", response.optString("user_id", ""));
                success.put("result_sign", response.optString("result_sign", ""));
                success.put("no_agree", response.optString("no_agree", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Stored even if a put failed, holding whatever fields were added before the failure.
            this.payData.payResult = new PayResult(success.toString());
        }
    }

    @Override
    public final void onError(JSONObject response, String errCode, String errMsg) {
        super.onError(response, errCode, errMsg);
    }

    @Override
    public final void onResponse(JSONObject response) {
        String hint = response.optString("binary_help", "");
        if (ResourceHelper.isEmpty(hint)) {
            return;
        }
        Drawable helpIcon = ResourceHelper.getDrawable(this.page.activity, "ll_help_hint");
        // Only index 4 of the hint is read. A '1' shows the help image with its icon and the intro
        // text, and nothing here hides them again.
        if (hint.charAt(4) == '1') {
            this.page.helpImage.setVisibility(View.VISIBLE);
            this.page.helpImage.setImageDrawable(helpIcon);
            this.page.introText.setVisibility(View.VISIBLE);
        }
    }
}

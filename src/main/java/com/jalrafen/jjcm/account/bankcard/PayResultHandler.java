/*
 * Handles payment result messages on its looper's thread. A message whose what is 1 carries the
 * raw result string, which LianLianResponseParser turns into JSON. Code 0000 with result_pay
 * SUCCESS refreshes the activity's action bar. Code 2008 with PROCESSING shows a notice dialog.
 * Any other code shows a dialog with the returned message and code. Messages with other what
 * values reach the base Handler without this handling.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.os.Handler;
import android.os.Message;

import com.jalrafen.jjcm.account.lianlianzhifu.LianLianResponseParser;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

import org.json.JSONObject;

final class PayResultHandler extends Handler {
    final RechargeActivity activity;

    PayResultHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The cast happens before what is checked, so every message sent here must carry a String
        // or null in obj.
        String result = (String) msg.obj;
        System.out.print((new StringBuilder("createHandler ================")).append(result).toString());
        switch (msg.what) {
            case 1:
                JSONObject jsonobject = LianLianResponseParser.parse(result);
                // optString returns an empty string for an absent key, so missing fields do not
                // throw here.
                String retCode = jsonobject.optString("ret_code");
                String retMsg = jsonobject.optString("ret_msg");
                String signType = jsonobject.optString("sign_type");
                String sign = jsonobject.optString("sign");
                String oidPartner = jsonobject.optString("oid_partner");
                String dtOrder = jsonobject.optString("dt_order");
                String noOrder = jsonobject.optString("no_order");
                String oidPaybill = jsonobject.optString("oid_paybill");
                String resultPay = jsonobject.optString("result_pay");
                String moneyOrder = jsonobject.optString("money_order ");
                String settleDate = jsonobject.optString("settle_date");
                String infoOrder = jsonobject.optString("info_order");
                String agreementNo = jsonobject.optString("agreementno");
                new StringBuilder().append(retCode).append("/").append(retMsg).append("/").append(signType).append("/")
                        .append(sign).append("/").append(oidPartner).append("/").append(dtOrder).append("/")
                        .append(noOrder).append("/").append(oidPaybill).append("/").append(resultPay).append("/")
                        .append(moneyOrder).append("/").append(settleDate).append("/").append(infoOrder).append("/")
                        .append(agreementNo);
                // Code 0000 without SUCCESS, or 2008 without PROCESSING, falls through with no
                // dialog and no refresh.
                if ("0000".equals(retCode)) {
                    if ("SUCCESS".equalsIgnoreCase(jsonobject.optString("result_pay"))) {
                        activity.initActionBar();
                    }
                } else if ("2008".equals(retCode)) {
                    if ("PROCESSING".equalsIgnoreCase(jsonobject.optString("result_pay"))) {
                        // The dialog text joins the prompt, ret_msg and the code; for example,
                        // ret_msg "busy" with code 2008 gives "提示busy交易状态码：2008".
                        ConfirmDialog cd = new ConfirmDialog(activity, "", "", (byte) 0);
                        cd.setupView("提示" + jsonobject.optString("ret_msg") + "交易状态码：" + retCode, true);
                        cd.listener = new ProcessingDialogListener(this, cd);
                        cd.show();
                    }
                } else {
                    // Any code other than 0000 and 2008 lands here, including an empty code when
                    // ret_code is absent.
                    ConfirmDialog cd = new ConfirmDialog(activity, "", "", (byte) 0);
                    cd.setupView("提示" + jsonobject.optString("ret_msg") + "交易状态码：" + retCode, true);
                    cd.listener = new FailedDialogListener(this, cd);
                    cd.show();
                }
                break;
            default:
                break;
        }
        // Runs after the switch for every message, whatever its what value.
        super.handleMessage(msg);
    }
}

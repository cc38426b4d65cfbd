/*
 * Reads the messages sent to the paymentHandler that TiedCardActivity passes to
 * LianlianPayLauncher.pay. For what 1 it parses the String payload into JSON with
 * LianLianResponseParser, and ret_code together with result_pay decides whether to start
 * server-side status polling or to show an alert. Every message is then passed to the base
 * Handler.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.os.Handler;
import android.os.Message;

import com.jalrafen.jjcm.account.alert.AlertHelper;
import com.jalrafen.jjcm.account.lianlianzhifu.LianLianResponseParser;

import org.json.JSONObject;

final class PaymentResultHandler extends Handler {
    final TiedCardActivity activity;

    PaymentResultHandler(TiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // message.obj must be a String or null; any other type makes this cast throw before the
        // what check.
        String result = (String) message.obj;
        switch (message.what) {
            case 1:

                JSONObject jsonObject = LianLianResponseParser.parse(result);
                // optString returns "" for a missing key, so a reply without ret_code falls to the
                // last else and alerts with an empty code.
                String retCode = jsonObject.optString("ret_code");
                String retMsg = jsonObject.optString("ret_msg");
                String signType = jsonObject.optString("sign_type");
                String sign = jsonObject.optString("sign");
                String oidPartner = jsonObject.optString("oid_partner");
                String dtOrder = jsonObject.optString("dt_order");
                String noOrder = jsonObject.optString("no_order");
                String oidPaybill = jsonObject.optString("oid_paybill");
                String resultPay = jsonObject.optString("result_pay");
                String moneyOrder = jsonObject.optString("money_order ");
                String settleDate = jsonObject.optString("settle_date");
                String infoOrder = jsonObject.optString("info_order");
                String agreementno = jsonObject.optString("agreementno");
                String returnStr = retCode + "/" + retMsg + "/"
                        + signType + "/" + sign + "/" + oidPartner
                        + "/" + dtOrder + "/" + noOrder + "/" + oidPaybill
                        + "/" + resultPay + "/" + moneyOrder + "/"
                        + settleDate + "/" + infoOrder + "/" + agreementno;
                // Code "0000" with result_pay SUCCESS, in any case, hands over to pollPayStatus,
                // which confirms the outcome with the server; "0000" with any other result_pay
                // shows nothing.
                if ("0000".equals(retCode)) {
                    if ("SUCCESS".equalsIgnoreCase(jsonObject
                            .optString("result_pay"))) {
                        activity.pollPayStatus();
                    }
                } else if ("2008".equals(retCode)) {
                    if ("PROCESSING".equalsIgnoreCase(jsonObject
                            .optString("result_pay"))) {
                        AlertHelper
                                .showAlert(
                                        "提示" + jsonObject.optString("ret_msg")
                                                + "交易状态码：" + retCode, "知道了",
                                        activity);

                    }
                } else {
                    // Any other code, for example "1001", shows ret_msg and the code.
                    AlertHelper.showAlert("提示"
                                    + jsonObject.optString("ret_msg") + "交易状态码："
                                    + retCode, "知道了",
                            activity);

                }
                break;
        }
        super.handleMessage(message);
    }
}

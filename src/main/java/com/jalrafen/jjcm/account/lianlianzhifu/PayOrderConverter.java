/*
 * Builds a JSONObject from the fifteen PayOrder getters, one key per field with the same name, and
 * returns its text for the payment SDK. order must be non-null, since it is read at once.
 */
package com.jalrafen.jjcm.account.lianlianzhifu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a PayOrder into the order JSON the payment SDK reads; fields left null are left out.
 */
public final class PayOrderConverter {

    public static String toPayContent(PayOrder order) {
        JSONObject json = new JSONObject();
        try {
            // putOpt adds nothing for a null value, so unset fields produce no key rather than a
            // JSON null.
            json.putOpt("busi_partner", order.getBusi_partner());
            json.putOpt("no_order", order.getNo_order());
            json.putOpt("dt_order", order.getDt_order());
            json.putOpt("name_goods", order.getName_goods());
            json.putOpt("notify_url", order.getNotify_url());
            json.putOpt("sign_type", order.getSign_type());
            json.putOpt("valid_order", order.getValid_order());
            json.putOpt("user_id", order.getUser_id());
            json.putOpt("id_no", order.getId_no());
            json.putOpt("acct_name", order.getAcct_name());
            json.putOpt("money_order", order.getMoney_order());
            json.putOpt("card_no", order.getCard_no());
            json.putOpt("oid_partner", order.getOid_partner());
            json.putOpt("risk_item", order.getRisk_item());
            json.putOpt("sign", order.getSign());
        } catch (JSONException e) {
            // On an exception, the keys already added are still returned; the caller gets no
            // error.
            e.printStackTrace();
        }
        return json.toString();
    }
}

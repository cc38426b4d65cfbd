package com.jalrafen.jjcm.account.lianlianzhifu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the result JSON the payment SDK hands back; an unreadable result gives an empty object.
 */
public final class LianLianResponseParser {

    public static JSONObject parse(String result) {
        if (result == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}

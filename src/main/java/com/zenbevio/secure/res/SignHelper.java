package com.zenbevio.secure.res;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a request: the non-empty fields except sign, sorted by name, joined as k=v&amp;k=v, then
 * "&amp;key=" and the key; the MD5 of that text is put under "sign".
 */
public final class SignHelper {
	public static JSONObject sign(JSONObject json, String key) {
		List<String> names = new ArrayList<String>();
		Iterator it = json.keys();
		while (it.hasNext()) {
			String name = (String) it.next();
			if (!"sign".equals(name)) {
				names.add(name);
			}
		}
		Collections.sort(names);
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			String value = json.optString(name, "");
			if (value.length() == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(name).append('=').append(value);
		}
		sb.append("&key=").append(key);
		try {
			json.put("sign", new HashEncoder().hash(sb.toString().getBytes("UTF-8")));
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}
		return json;
	}
}

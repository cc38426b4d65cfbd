package com.zenbevio.secure.res;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.PayData;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up the SDK's resources by name (the ll_* colours, drawables, strings and dimens of the
 * host's res) or by numeric code, and holds the small text helpers the pages share.
 */
public final class ResourceHelper {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
	}

	/** No title and a transparent window, so the content view draws the whole dialog. */
	public static void setupDialog(Dialog dialog) {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	public static void showToast(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	private static int identifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getColor(Context context, String name) {
		int id = identifier(context, name, "color");
		return id == 0 ? Color.BLACK : context.getResources().getColor(id);
	}

	public static int getDimension(Context context, String name) {
		int id = identifier(context, name, "dimen");
		return id == 0 ? dpToPx(context, 48.0F) : context.getResources().getDimensionPixelSize(id);
	}

	public static int getDimension(Context context, int dp) {
		return dpToPx(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dimenToPx(Context context, int dp) {
		return dpToPx(context, dp);
	}

	public static int getDimenPx(Context context, int dp) {
		return dpToPx(context, dp);
	}

	public static Drawable getDrawable(Context context, String name) {
		int id = identifier(context, name, "drawable");
		return id == 0 ? null : context.getResources().getDrawable(id);
	}

	public static Drawable getDrawableByName(Context context, String name) {
		return getDrawable(context, name);
	}

	/** The numeric drawable codes the views use, each kept in res as ll_&lt;code&gt;. */
	public static Drawable getDrawable(Context context, int code) {
		return getDrawable(context, "ll_" + code);
	}

	public static Drawable getDrawableById(Context context, int code) {
		return getDrawable(context, code);
	}

	public static Drawable getIcon(Context context, int code) {
		return getDrawable(context, code);
	}

	public static String getString(Context context, String name) {
		int id = identifier(context, name, "string");
		return id == 0 ? "" : context.getString(id);
	}

	public static String getStringByName(Context context, String name) {
		return getString(context, name);
	}

	/** Style values the host sets in its res (integer ll_title_text_size); empty when unset. */
	public static Map getStyleConfig(Context context) {
		Map map = new HashMap();
		int id = identifier(context, "ll_title_text_size", "integer");
		if (id != 0) {
			map.put("ll_title_text_size", Integer.valueOf(context.getResources().getInteger(id)));
		}
		return map;
	}

	public static Bitmap getBitmap(Context context, String name) {
		int id = identifier(context, name, "drawable");
		return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
	}

	public static Bitmap loadBitmap(Context context, String name) {
		return getBitmap(context, name);
	}

	public static ColorStateList getButtonTextColor(Context context) {
		return createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE,
				Color.parseColor("#dddddd"), Color.WHITE);
	}

	/** Colours for pressed, focused+enabled, enabled, focused, disabled and the rest. */
	public static ColorStateList createColorStateList(int pressed, int focused, int enabled,
			int focusedOnly, int disabled, int normal) {
		int[][] states = new int[6][];
		states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
		states[1] = new int[] { android.R.attr.state_enabled, android.R.attr.state_focused };
		states[2] = new int[] { android.R.attr.state_enabled };
		states[3] = new int[] { android.R.attr.state_focused };
		states[4] = new int[] { -android.R.attr.state_enabled };
		states[5] = new int[] {};
		return new ColorStateList(states, new int[] { pressed, focused, enabled, focusedOnly,
				disabled, normal });
	}

	/** Keeps the last character of a name: "张三丰" gives "**丰". */
	public static String maskName(String name) {
		if (isEmpty(name)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length() - 1; i++) {
			sb.append('*');
		}
		return sb.append(name.charAt(name.length() - 1)).toString();
	}

	/** Keeps the first 4 and the last 4 characters of an ID number. */
	public static String maskIdNumber(String idNo) {
		return mask(idNo, 4, 4);
	}

	/** Keeps the first 6 and the last 4 digits of a card number. */
	public static String maskCardNumber(String cardNo) {
		return mask(cardNo, 6, 4);
	}

	private static String mask(String s, int head, int tail) {
		if (isEmpty(s) || s.length() <= head + tail) {
			return s == null ? "" : s;
		}
		StringBuilder sb = new StringBuilder(s.substring(0, head));
		for (int i = head; i < s.length() - tail; i++) {
			sb.append('*');
		}
		return sb.append(s.substring(s.length() - tail)).toString();
	}

	/** Groups a card number in fours: "6222021234" gives "6222 0212 34". */
	public static String formatCardNumber(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		String digits = cardNo.replace(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(digits.charAt(i));
		}
		return sb.toString();
	}

	/** The last four digits of a card number, the SMS keyword for a card. */
	public static String formatCardNo(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
	}

	/** The last four digits of a card number. */
	public static String lastDigits(String cardNo) {
		return formatCardNo(cardNo);
	}

	/** The bank code is the keyword a bank's SMS carries. */
	public static String getBankKeyword(String bankCode) {
		return bankCode == null ? "" : bankCode;
	}

	public static String formatSingleLimit(String limit) {
		return formatLimit("单笔", limit);
	}

	public static String formatDailyLimit(String limit) {
		return formatLimit("单日", limit);
	}

	public static String formatMonthLimit(String limit) {
		return formatLimit("单月", limit);
	}

	private static String formatLimit(String label, String limit) {
		if (isEmpty(limit)) {
			return label + "无限额";
		}
		return label + "限额" + limit + "元";
	}

	/**
	 * A copy of the card for a request, with the holder, ID and phone of the order filled in
	 * where the card has none.
	 */
	public static BankCard resolveCard(BankCard card, PayData payData) {
		if (card == null) {
			return null;
		}
		BankCard copy = new BankCard();
		copy.accountKey = card.accountKey;
		copy.acctName = card.acctName;
		copy.agreementNo = card.agreementNo;
		copy.bankCode = card.bankCode;
		copy.bankName = card.bankName;
		copy.bindId = card.bindId;
		copy.bindMobile = card.bindMobile;
		copy.cardId = card.cardId;
		copy.cardNo = card.cardNo;
		copy.cardNumber = card.cardNumber;
		copy.cardStatus = card.cardStatus;
		copy.cardType = card.cardType;
		copy.cvv2 = card.cvv2;
		copy.flag = card.flag;
		copy.idNo = card.idNo;
		copy.idNumber = card.idNumber;
		copy.idType = card.idType;
		copy.mobile = card.mobile;
		copy.phone = card.phone;
		copy.quickPay = card.quickPay;
		copy.validDate = card.validDate;
		BankCardData order = payData == null ? null : payData.bankCardData;
		if (order != null) {
			if (isEmpty(copy.acctName))
				copy.acctName = order.acctName;
			if (isEmpty(copy.idNo))
				copy.idNo = order.idNumber;
			if (isEmpty(copy.idType))
				copy.idType = order.idType;
		}
		if (isEmpty(copy.bindMobile))
			copy.bindMobile = copy.phone;
		return copy;
	}

	public static BankCard resolveBankCard(BankCard card, PayData payData) {
		return resolveCard(card, payData);
	}

	public static BankCard copyCard(BankCard card, PayData payData) {
		return resolveCard(card, payData);
	}
}

/*
 * Stores the logged-in user's profile and balance in the private "JJCMPreference_User" file and
 * reads them back through static getters. The file handle and one shared Editor live in static
 * fields set by init, which must run before any getter or setter. Every put goes into that Editor
 * and reaches disk only on commit. login refreshes the user from the server, and LoginCallback
 * saves the result through saveLoginInfo.
 */
package com.jalrafen.jjcm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.model.BalanceBean;
import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.UserBean;
import com.jalrafen.jjcm.rest.ApiClient;
import com.jalrafen.jjcm.rest.AuthRestErrorHandler;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.rest.RestBean;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.rest.spring.annotations.RestService;

@EBean(scope = EBean.Scope.Singleton)
public class UserPreferences {
    public static SharedPreferences sharedPreferences;
    /**
     * Every setter shares this editor, so pending puts from one caller are written by whichever
     * caller commits next.
     */
    public static SharedPreferences.Editor editor;

    public static void init(Context context) {
        // Later calls keep the first file and editor and ignore the context they pass.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
    }

    public static void commit() {
        // commit writes synchronously, and its boolean success result is discarded.
        editor.commit();
    }

    public static void clearAll() {
        // Every stored key is removed, hasLogin included, so isLogin then reads false; puts
        // already pending in the shared editor still survive, because the clear is applied before
        // them.
        editor.clear();
        commit();
    }

    /**
     * As a static initializer, this is set when the class loads, before init can read it.
     */
    private static String PREFERENCE_NAME = "JJCMPreference_User";

    @Bean
    public AuthRestErrorHandler restErrorHandler;
    @RestService
    public ApiClient restService;

    /**
     * Runs on a background thread through UserPreferences_; the result is stored by
     * LoginCallback.
     */
    @Background
    public void login() {
        PostData postData = new PostData();
        // The request carries an empty PostData; the response bean goes to ResponseDispatcher
        // together with a LoginCallback that holds the same bean.
        RestBean<LoginResultBean> bean = restService.refreshUser(postData);
        ResponseDispatcher.dispatch(bean, new LoginCallback(this, bean));
    }

    public static void saveLoginInfo(LoginResultBean loginResult) {
        // This method calls init with the application context, so it works even if no caller ran
        // init first.
        init(ApplicationContext.getInstance());
        UserBean user = loginResult.getUser();
        // setHasLogin commits at once, so hasLogin can reach disk before the other fields, which
        // are written by the commit at the end.
        setHasLogin(true);
        editor.putString("phoneNumber", user.getPhoneNumber());
        editor.putString("userId", user.getUserId());
        setAvatar(user.getAvatar());
        editor.putString("nickname", user.getNickname());
        editor.putInt("bankCardBound", user.getBankCardBound());
        setPaymentPasswordSet(user.getPaymentPasswordSet());
        editor.putString("adress", user.getAdress());
        editor.putBoolean("isSaler", user.getIsSaler());
        editor.putString("inviteCode", user.getInviteCode());
        editor.putInt("messageCount", user.getMessageCount());
        editor.putString("realName", user.getRealName());
        // Without balance data, the balance keys keep their previous values.
        if (loginResult.getBalance() != null) {
            BalanceBean balance = loginResult.getBalance();
            editor.putString("totalAmount", balance.getTotalAmount());
            // The balance is stored as a float entry, the only floating-point type preferences
            // support.
            editor.putFloat("availableBalance", (float) balance.getAvailableBalance());
            editor.putString("availableBalanceStr", balance.getAvailableBalanceStr());
            editor.putString("frozenBalance", balance.getFrozenBalance());
            editor.putString("machineCount", balance.getMachineCount());
            editor.putString("incomeMonth", balance.getIncomeMonth());
            editor.putString("incomeTotal", balance.getIncomeTotal());
        }
        commit();
    }

    /**
     * When a key was never written, the getters return false for booleans, 0 for ints and "" for
     * strings.
     */
    public static boolean isLogin() {
        return sharedPreferences.getBoolean("hasLogin", false);
    }

    public static void setHasLogin(boolean hasLogin) {
        editor.putBoolean("hasLogin", hasLogin);
        editor.commit();
    }

    public static String getAvatar() {
        return sharedPreferences.getString("avatar", "");
    }

    /**
     * Unlike setHasLogin, this method and setPaymentPasswordSet only queue the change, which needs
     * a later commit.
     */
    public static void setAvatar(String avatar) {
        editor.putString("avatar", avatar);
    }

    public static String getNickname() {
        return sharedPreferences.getString("nickname", "");
    }

    public static String getPhoneNumber() {
        return sharedPreferences.getString("phoneNumber", "");
    }

    public static int getBankCardBound() {
        return sharedPreferences.getInt("bankCardBound", 0);
    }

    public static boolean isPaymentPasswordSet() {
        return sharedPreferences.getBoolean("paymentPasswordSet", false);
    }

    public static void setPaymentPasswordSet(boolean paymentPasswordSet) {
        editor.putBoolean("paymentPasswordSet", paymentPasswordSet);
    }

    public static boolean isSaler() {
        return sharedPreferences.getBoolean("isSaler", false);
    }

    public static String getInviteCode() {
        return sharedPreferences.getString("inviteCode", "");
    }

    public static String getRealName() {
        return sharedPreferences.getString("realName", "");
    }

    public static int getMessageCount() {
        return sharedPreferences.getInt("messageCount", 0);
    }

    // 总资产
    public static String getTotalAmount() {
        return sharedPreferences.getString("totalAmount", "");
    }

    // 可用资产字符串
    public static String getAvailableBalanceStr() {
        return sharedPreferences.getString("availableBalanceStr", "");
    }

    // 冻结资产
    public static String getFrozenBalance() {
        return sharedPreferences.getString("frozenBalance", "");
    }

    // 设备数量
    public static String getMachineCount() {
        return sharedPreferences.getString("machineCount", "");
    }

    // 本月收益
    public static String getIncomeMonth() {
        return sharedPreferences.getString("incomeMonth", "");
    }

    // 总收益
    public static String getIncomeTotal() {
        return sharedPreferences.getString("incomeTotal", "");
    }
}

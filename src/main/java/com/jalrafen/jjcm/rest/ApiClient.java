/*
 * Declares the app's HTTP API for AndroidAnnotations' REST support, which generates the
 * implementing class. Each method is one POST to a path under the root URL. It sends a JSON
 * PostData body or form fields, and the JSON reply is decoded into a RestBean envelope whose type
 * argument is the payload. Requests pass through CookieInterceptor before sending. The extended
 * interfaces let callers change the root URL, set headers, cookies or authentication, install an
 * error handler and reach the underlying RestTemplate. These settings are held by the client
 * instance, so set them before the calls that need them.
 */
package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.account.model.BankcardUrl;
import com.jalrafen.jjcm.account.model.ItemAdress;
import com.jalrafen.jjcm.account.model.PayStatus;
import com.jalrafen.jjcm.account.model.WithdrawalStatus;
import com.jalrafen.jjcm.homepage.bean.BannerBean;
import com.jalrafen.jjcm.homepage.bean.HomePageBenchInfo;
import com.jalrafen.jjcm.homepage.bean.ProductProgress;
import com.jalrafen.jjcm.homepage.bean.ProjectProgressBean;
import com.jalrafen.jjcm.model.BalanceBean;
import com.jalrafen.jjcm.model.BenefitDetailBean;
import com.jalrafen.jjcm.model.CustomerBean;
import com.jalrafen.jjcm.model.DepartmentStatusBean;
import com.jalrafen.jjcm.model.ImageUploadResponse;
import com.jalrafen.jjcm.model.ItemBean;
import com.jalrafen.jjcm.model.ItemCoupon;
import com.jalrafen.jjcm.model.JoinInCountBean;
import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.model.Message;
import com.jalrafen.jjcm.model.OrderFormSecondBean;
import com.jalrafen.jjcm.model.OrderRecord;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PageResponseBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.ProfitRecord;
import com.jalrafen.jjcm.model.ReserveOrderBasicBean;
import com.jalrafen.jjcm.model.ReserveOrderBean;
import com.jalrafen.jjcm.model.SalerBean;
import com.jalrafen.jjcm.model.SalesStatusBean;
import com.jalrafen.jjcm.model.SellPandectPersonalFirstHeadBean;
import com.jalrafen.jjcm.model.ShareInfoVo;
import com.jalrafen.jjcm.model.TradeRecordBean;
import com.jalrafen.jjcm.model.UpDateInfo;

import java.util.ArrayList;

import org.androidannotations.rest.spring.annotations.Accept;
import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Field;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientErrorHandling;
import org.androidannotations.rest.spring.api.RestClientHeaders;
import org.androidannotations.rest.spring.api.RestClientRootUrl;
import org.androidannotations.rest.spring.api.RestClientSupport;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.http.converter.xml.SourceHttpMessageConverter;
import org.springframework.util.MultiValueMap;

@Rest(rootUrl = "https://www.media-app.example/mobile/", converters = {ByteArrayHttpMessageConverter.class,
        SourceHttpMessageConverter.class, FormHttpMessageConverter.class, GsonHttpMessageConverter.class,
        StringHttpMessageConverter.class}, interceptors = {CookieInterceptor.class})
public interface ApiClient extends RestClientErrorHandling, RestClientHeaders, RestClientRootUrl, RestClientSupport {

    // Every method sends Accept: application/json, so the JSON reply is read by the Gson
    // converter; paths fall under either the open/ or the confined/ prefix.
    @Accept("application/json")
    @Post("open/v1/getBasicInfo")
    RestBean<HomePageBenchInfo> getBasicInfo(@Body PostData postData);

    @Accept("application/json")
    @Post("/confined/v1/mySaleAmount")
    RestBean<SellPandectPersonalFirstHeadBean> getMySaleAmount(@Body PostData postData);

    // Returns one page wrapped in PageDtoBean; getProductProgress and getItemAddress use
    // PageResponseBean instead, so those two are parsed through a different wrapper.
    @Accept("application/json")
    @Post("/confined/v1/salesDetail")
    RestBean<PageDtoBean<SalesStatusBean>> getSalesDetail(@Body PostData postData);

    @Accept("application/json")
    @Post("/confined/v1/myCustomers")
    RestBean<PageDtoBean<CustomerBean>> getMyCustomers(@Body PostData postData);

    // Returns a plain list with no page wrapper, so the whole result arrives in one reply.
    @Accept("application/json")
    @Post("/confined/v1/companySalesSituation")
    RestBean<ArrayList<DepartmentStatusBean>> getCompanySalesSituation(@Body PostData postData);

    @Accept("application/json")
    @Post("/confined/v1/salerSalesSituations")
    RestBean<PageDtoBean<SalerBean>> getSalerSalesSituations(@Body PostData postData);

    @Accept("application/json")
    @Post("/confined/v1/tradeRecords")
    RestBean<PageDtoBean<TradeRecordBean>> getTradeRecords(@Body PostData postData);

    @Accept("application/json")
    @Post("/confined/v1/myReserveOrders")
    RestBean<PageDtoBean<ReserveOrderBasicBean>> getMyReserveOrders(@Body PostData postData);

    @Accept("application/json")
    @Post("/confined/v1/reserveOrderDetail")
    RestBean<ReserveOrderBean> getReserveOrderDetail(@Body PostData postData);

    // The payload is a plain String rather than a bean.
    @Accept("application/json")
    @Post("/confined/v1/prepareJoinIn")
    RestBean<String> prepareJoinIn(@Body PostData postData);

    @Accept("application/json")
    @Post("/confined/v1/getProductDetail")
    RestBean<ItemBean> getProductDetail(@Body PostData postData);

    @Accept("application/json")
    @Post("/confined/v1/joinInCount")
    RestBean<JoinInCountBean> getJoinInCount(@Body PostData postData);

    @Accept("application/json")
    @Post("/confined/v1/querySalerName")
    RestBean<String> querySalerName(@Body PostData postData);

    @Accept("application/json")
    @Post("/confined/v1/joinIn")
    RestBean<OrderFormSecondBean> joinIn(@Body PostData postData);

    // Decodes into the same LoginResultBean as login, logout, register and resetPassword, so one
    // parsing path serves all five.
    @Accept("application/json")
    @Post("confined/v1/refreshUser")
    RestBean<LoginResultBean> refreshUser(@Body PostData postData);

    // Sends no body at all, and the raw RestBean carries no typed payload, so callers can only
    // inspect envelope fields such as the code that ResponseDispatcher checks.
    @Accept("application/json")
    @Post("confined/v1/messageRead")
    RestBean markMessageRead();

    @Accept("application/json")
    @Post("open/v1/banner")
    RestBean<ArrayList<BannerBean>> getBanner(@Body PostData postData);

    // @Field sends contact as a form field through the form converter instead of as a JSON
    // PostData body.
    @Accept("application/json")
    @Post("open/v1/queryPhoneNumber")
    RestBean queryPhoneNumber(@Field String contact);

    // Because image is a FileSystemResource, the form converter writes a multipart request
    // carrying the file plus the name and ext fields.
    @Accept("application/json")
    @Post("confined/v1/upLoadImage")
    RestBean<ImageUploadResponse> uploadImage(@Field FileSystemResource image, @Field String name, @Field String ext);


    // Posts to the same endpoint as uploadImage but lets the caller build the parts; map keys
    // become part names, so using image, name and ext reproduces an uploadImage request.
    @Accept("application/json")
    @Post("confined/v1/upLoadImage")
    RestBean<ImageUploadResponse> uploadImageMultipart(@Body MultiValueMap map);

    @Accept("application/json")
    @Post("open/v1/productProgress")
    RestBean<PageResponseBean<ProjectProgressBean>> getProductProgress(@Body PostData postData);

    @Accept("application/json")
    @Post("open/v1/productProgressDetail")
    RestBean<ProductProgress> getProductProgressDetail(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/messageList")
    RestBean<PageDtoBean<Message>> getMessageList(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/messageDetail")
    RestBean<Message> getMessageDetail(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/feedback")
    RestBean feedback(@Body PostData postData);

    @Accept("application/json")
    @Post("open/v1/checkUpdate")
    RestBean<UpDateInfo> checkUpdate(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/getWithdrawalStatus")
    RestBean<WithdrawalStatus> getWithdrawalStatus(@Body PostData postData);

    // getRechargeUrl and getBankcardUrl decode into the same BankcardUrl type.
    @Accept("application/json")
    @Post("confined/v1/getRechargeUrl")
    RestBean<BankcardUrl> getRechargeUrl(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/getBankcardUrl")
    RestBean<BankcardUrl> getBankcardUrl(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/withdrawal")
    RestBean<BalanceBean> withdrawal(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/getRechargeOrderStatus")
    RestBean<PayStatus> getRechargeOrderStatus(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/itemAdress")
    RestBean<PageResponseBean<ItemAdress>> getItemAddress(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/myProfitRecord")
    RestBean<PageDtoBean<ProfitRecord>> getMyProfitRecord(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/myProfitRecordDetail")
    RestBean<BenefitDetailBean> getMyProfitRecordDetail(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/orderRecord")
    RestBean<PageDtoBean<OrderRecord>> getOrderRecord(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/getMyCoupons")
    RestBean<PageDtoBean<ItemCoupon>> getMyCoupons(@Body PostData postData);

    // Hits a different path from getMyCoupons but returns the same page type, so the same list
    // code can show either result.
    @Accept("application/json")
    @Post("confined/v1/getMyCouponsWith")
    RestBean<PageDtoBean<ItemCoupon>> getMyCouponsWith(@Body PostData postData);

    @Accept("application/json")
    @Post("open/v1/getShareInfo")
    RestBean<ShareInfoVo> getShareInfo(@Body PostData postData);

    @Accept("application/json")
    @Post("/open/v1/register")
    RestBean<LoginResultBean> register(@Body PostData postData);

    // getVerifyCode, resetPaymentPassword, modifyPaymentPassword and feedback return a raw
    // RestBean, so success is judged from the envelope alone.
    @Accept("application/json")
    @Post("open/v1/getVerifyCode")
    RestBean getVerifyCode(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/resetPaymentPassword")
    RestBean resetPaymentPassword(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/modifyPaymentPassword")
    RestBean modifyPaymentPassword(@Body PostData postData);

    @Accept("application/json")
    @Post("open/v1/login")
    RestBean<LoginResultBean> login(@Body PostData postData);

    @Accept("application/json")
    @Post("confined/v1/logout")
    RestBean<LoginResultBean> logout(@Body PostData postData);

    @Accept("application/json")
    @Post("open/v1/resetPassword")
    RestBean<LoginResultBean> resetPassword(@Body PostData postData);
}

/*
 * Sends each request to a remote JSON service as an HTTP POST and returns the reply envelope, a
 * RestBean typed for that endpoint. The constructor builds one RestTemplate with a fixed converter
 * list and a cookie interceptor. Every endpoint method then reads three shared fields at call
 * time: restTemplate to send the request, rootUrl as the prefix of the path, and errorHandler to
 * decide how a failure reaches the caller. Because these fields are read on each call and not
 * captured, a call to setRootUrl, setRestTemplate or setRestErrorHandler affects every later
 * request. The header, cookie and credential setters keep their values in maps and a field of this
 * object.
 */
package com.jalrafen.jjcm.rest;

import android.content.Context;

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
import com.jalrafen.jjcm.rest.beans.BalanceRest;
import com.jalrafen.jjcm.rest.beans.BankcardUrlRest;
import com.jalrafen.jjcm.rest.beans.BannerListRest;
import com.jalrafen.jjcm.rest.beans.BenefitDetailRest;
import com.jalrafen.jjcm.rest.beans.CustomerPageRest;
import com.jalrafen.jjcm.rest.beans.DepartmentStatusListRest;
import com.jalrafen.jjcm.rest.beans.HomePageBenchInfoRest;
import com.jalrafen.jjcm.rest.beans.ImageUploadRest;
import com.jalrafen.jjcm.rest.beans.ItemAdressPageResponseRest;
import com.jalrafen.jjcm.rest.beans.ItemCouponPageRest;
import com.jalrafen.jjcm.rest.beans.ItemRest;
import com.jalrafen.jjcm.rest.beans.JoinInCountRest;
import com.jalrafen.jjcm.rest.beans.LoginResultRest;
import com.jalrafen.jjcm.rest.beans.MessagePageRest;
import com.jalrafen.jjcm.rest.beans.MessageRest;
import com.jalrafen.jjcm.rest.beans.OrderFormSecondRest;
import com.jalrafen.jjcm.rest.beans.OrderRecordPageRest;
import com.jalrafen.jjcm.rest.beans.PayStatusRest;
import com.jalrafen.jjcm.rest.beans.ProductProgressRest;
import com.jalrafen.jjcm.rest.beans.ProfitRecordPageRest;
import com.jalrafen.jjcm.rest.beans.ProjectProgressPageResponseRest;
import com.jalrafen.jjcm.rest.beans.ReserveOrderBasicPageRest;
import com.jalrafen.jjcm.rest.beans.ReserveOrderRest;
import com.jalrafen.jjcm.rest.beans.SalerPageRest;
import com.jalrafen.jjcm.rest.beans.SalesStatusPageRest;
import com.jalrafen.jjcm.rest.beans.SellPandectPersonalFirstHeadRest;
import com.jalrafen.jjcm.rest.beans.ShareInfoRest;
import com.jalrafen.jjcm.rest.beans.StringRest;
import com.jalrafen.jjcm.rest.beans.TradeRecordPageRest;
import com.jalrafen.jjcm.rest.beans.UpDateInfoRest;
import com.jalrafen.jjcm.rest.beans.WithdrawalStatusRest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.http.converter.xml.SourceHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Implements ApiClient over a Spring RestTemplate. Every endpoint follows one pattern: a POST to
 * rootUrl joined with a relative path, Accept limited to application/json, and the body read
 * through a Rest wrapper class.
 */
public final class RestClient implements ApiClient {
    /**
     * setRestTemplate replaces this template as a whole. A template passed in there does not get
     * the converters or the interceptor installed below, because that setup runs only once, on the
     * constructor's own template.
     */
    private RestTemplate restTemplate;

    /**
     * Each path is joined to this prefix with String.concat, which adds no separator, so the
     * prefix must end with "/". For example, "base/" plus "open/v1/login" gives
     * "base/open/v1/login", but "base" gives "baseopen/v1/login".
     */
    private String rootUrl;

    /**
     * Holds a single credential. setHttpBasicAuth, setBearerAuth and setAuthentication each
     * overwrite it, so whichever of them was called last wins.
     */
    private HttpAuthentication authentication;

    /**
     * Keyed by cookie name. setCookie with a name that is already present replaces the earlier
     * value, and getCookie returns null for a name that was never set.
     */
    private HashMap<String, String> cookies;

    /**
     * Follows the same map rules as cookies. These stored headers are kept apart from the
     * HttpHeaders object that each endpoint builds fresh for its own request.
     */
    private HashMap<String, String> headers;

    /**
     * While this is null, a NestedRuntimeException from a request is rethrown to the caller. Once
     * a handler is set, it receives the exception and the endpoint returns null instead, so
     * callers must be ready for a null result.
     */
    private RestErrorHandler errorHandler;

    /**
     * The Context is used only to obtain the cookie interceptor.
     */
    public RestClient(Context context) {
        this.cookies = new HashMap<String, String>();
        this.headers = new HashMap<String, String>();
        // The JVM system property overrides the built-in root if it is set. It is read once, here,
        // so changing the property later does not affect this instance; setRootUrl does.
        this.rootUrl = System.getProperty("jjcm.rest.url", "https://www.mediaapp.example/app-mobile/");
        this.restTemplate = new RestTemplate();

        // The default converters are cleared so that the list below fixes both which converters
        // exist and their order. RestTemplate writes a request body with the first converter that
        // accepts its type. FormHttpMessageConverter must therefore stay ahead of
        // GsonHttpMessageConverter, or MultiValueMap bodies would be written as JSON instead of
        // form data. PostData bodies are accepted by none of the first three converters, so Gson
        // writes them.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
        restTemplate.getMessageConverters().add(new SourceHttpMessageConverter());
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        // The reply wrapper classes named in each endpoint are ordinary objects, so this converter
        // decodes them from the JSON response.
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        // A fresh list replaces any interceptors the template already had, which leaves the cookie
        // interceptor added next as the only one that runs on each request.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(UiCookieInterceptor.getInstance(context));
    }

    @Override
    public final RestTemplate getRestTemplate() {
        // Returns the live template, not a copy. Converters or interceptors changed through this
        // reference apply to all later calls made by this client.
        return this.restTemplate;
    }

    @Override
    public final void setRestTemplate(RestTemplate restTemplate) {
        // Takes effect from the next endpoint call, because each call reads this field again.
        this.restTemplate = restTemplate;
    }

    @Override
    public final String getRootUrl() {
        return this.rootUrl;
    }

    @Override
    public final void setRootUrl(String rootUrl) {
        // A null root makes concat throw NullPointerException at the next call. That exception is
        // not a NestedRuntimeException, so it bypasses errorHandler.
        this.rootUrl = rootUrl;
    }

    @Override
    public final void setHttpBasicAuth(String username, String password) {
        // Spring's HttpBasicAuthentication builds the Basic header value from the two strings. It
        // replaces any bearer credential set earlier.
        this.authentication = new HttpBasicAuthentication(username, password);
    }

    @Override
    public final void setBearerAuth(String token) {
        // Stores the token inside the inner BearerAuthentication, discarding any earlier basic or
        // custom credential.
        this.authentication = new BearerAuthentication(token);
    }

    @Override
    public final void setAuthentication(HttpAuthentication authentication) {
        // Passing null clears the stored credential.
        this.authentication = authentication;
    }

    @Override
    public final String getCookie(String name) {
        // HashMap.get returns null both for a missing name and for a name stored with a null
        // value.
        return this.cookies.get(name);
    }

    @Override
    public final String getHeader(String name) {
        return this.headers.get(name);
    }

    @Override
    public final void setCookie(String name, String value) {
        // Putting a name that is already present replaces its value and keeps one entry per name.
        this.cookies.put(name, value);
    }

    @Override
    public final void setHeader(String name, String value) {
        this.headers.put(name, value);
    }

    @Override
    public final void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        // Passing null restores the default, in which failures are rethrown instead of turned into
        // a null return.
        this.errorHandler = restErrorHandler;
    }

    /**
     * This is an inner, non-static class, so each instance keeps a reference to its enclosing
     * RestClient and can only be created through one, as setBearerAuth does.
     */
    class BearerAuthentication extends HttpAuthentication {
        private String token;

        public BearerAuthentication(String token) {
            this.token = token;
        }

        @Override
        public String getHeaderValue() {
            // The token follows a single space, so the token "abc" yields "Bearer abc". A null
            // token yields "Bearer null" through string concatenation.
            return "Bearer " + this.token;
        }
    }

    /*
     * 获取头部banner
      */

    @Override
    public final RestBean<ArrayList<BannerBean>> getBanner(PostData postData) {
        // Returns a plain ArrayList of banners rather than a page object, read through
        // BannerListRest from a path under open/v1. The steps below are the same in every endpoint
        // method; only the path, the body type and the reply wrapper change.
        try {
            // A new HttpHeaders object is built for each call, so nothing set here carries over to
            // the next request.
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            // No Content-Type is set here, so the converter that writes the body supplies it; for
            // PostData that is Gson, which writes application/json.
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // getBody drops the status code and the response headers and keeps only the decoded
            // wrapper. The body can also be null when the response has no content, so a null
            // result does not always mean errorHandler was called.
            return restTemplate.exchange(rootUrl.concat("open/v1/banner"), HttpMethod.POST, requestEntity, BannerListRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                // Without a handler the original exception is rethrown unchanged, keeping its type
                // and cause for the caller.
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            // The handler has already seen the failure, so null is the only signal the caller gets
            // in this branch.
            return null;
        }
    }

     /*
     *项目进展信息
 */

    @Override
    public final RestBean<PageResponseBean<ProjectProgressBean>> getProductProgress(PostData postData) {
        // Returns a PageResponseBean of ProjectProgressBean from open/v1/productProgress. The
        // matching detail call, getProductProgressDetail, returns a different type,
        // ProductProgress.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("open/v1/productProgress"), HttpMethod.POST, requestEntity, ProjectProgressPageResponseRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /*
     *查看进展详情
     */

    @Override
    public final RestBean<ProductProgress> getProductProgressDetail(PostData postData) {
        // Has the same envelope as the list call, but its payload is a single ProductProgress read
        // through ProductProgressRest, not a page.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("open/v1/productProgressDetail"), HttpMethod.POST, requestEntity, ProductProgressRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }


         /*
        *  消息
          */

    @Override
    public final RestBean<PageDtoBean<Message>> getMessageList(PostData postData) {
        // This path is under confined/v1, unlike the banner and progress calls, which use open/v1.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // This page type is PageDtoBean, while getProductProgress and getItemAddress return PageResponseBean. Check which
            // page type a caller reads before swapping wrapper classes.
            return restTemplate.exchange(rootUrl.concat("confined/v1/messageList"), HttpMethod.POST, requestEntity, MessagePageRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /*
        *  消息详情
         */

    @Override
    public final RestBean<Message> getMessageDetail(PostData postData) {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // Returns a single Message through MessageRest. The list endpoint getMessageList uses
            // MessagePageRest for the same element type.
            return restTemplate.exchange(rootUrl.concat("confined/v1/messageDetail"), HttpMethod.POST, requestEntity, MessageRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            // As in the other endpoints, callers reading a detail cannot tell a failure reported
            // to errorHandler from an empty response body, because both return null.
            return null;
        }
    }

     /*
        *  上传服务，参数中使用的是MultiValueMap类型

         */

    @Override
    public final RestBean<ImageUploadResponse> uploadImageMultipart(MultiValueMap bean) {
        // FormHttpMessageConverter writes the caller's map as multipart/form-data when any value
        // is not a String, such as a file resource. When every value is a String it writes
        // application/x-www-form-urlencoded. The raw MultiValueMap type means the compiler checks
        // neither keys nor values.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<MultiValueMap> requestEntity = new org.springframework.http.HttpEntity<MultiValueMap>(bean, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/upLoadImage"),
                    HttpMethod.POST, requestEntity, ImageUploadRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    @Override
    public final RestBean<ImageUploadResponse> uploadImage(FileSystemResource file, String type, String name) {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            // LinkedMultiValueMap keeps insertion order, so the parts are written as file, name,
            // type. The parameters arrive as (file, type, name), but each value is added under its
            // own key, so that order affects only the sequence of parts.
            MultiValueMap bean = new LinkedMultiValueMap();
            // Because this value is a FileSystemResource and not a String, the form converter
            // switches to multipart/form-data.
            bean.add("file", file);
            bean.add("name", name);
            bean.add("type", type);
            HttpEntity<MultiValueMap> requestEntity = new org.springframework.http.HttpEntity<MultiValueMap>(bean, requestHeaders);
            // Uses the same path as uploadImageMultipart, so calling that method with a map
            // holding these three entries sends the same form.
            return restTemplate.exchange(rootUrl.concat("confined/v1/upLoadImage"),
                    HttpMethod.POST, requestEntity, ImageUploadRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /*
    客户端提交反馈
    */

    @Override
    public final RestBean feedback(PostData postData) {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // The raw RestBean.class is passed as the response type. Nothing fixes its type
            // parameter, so any payload is not mapped onto a specific bean. getVerifyCode, the two
            // payment-password calls, markMessageRead and queryPhoneNumber do the same.
            return restTemplate.exchange(rootUrl.concat("confined/v1/feedback"), HttpMethod.POST, requestEntity, RestBean.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /*
     新版本更新
     */

    @Override
    public final RestBean<UpDateInfo> checkUpdate(PostData postData) {
        // A null result here means either that errorHandler took a failure or that the response
        // had no body. It does not by itself say whether an update exists.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("open/v1/checkUpdate"), HttpMethod.POST, requestEntity, UpDateInfoRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /* 查询账户提现申请状态
      */

    @Override
    public final RestBean<WithdrawalStatus> getWithdrawalStatus(PostData postData) {
        // Makes one request per call with no retry. The status is whatever the server reports at
        // that moment.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/getWithdrawalStatus"), HttpMethod.POST, requestEntity, WithdrawalStatusRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /* 获取充值链接
     */

    @Override
    public final RestBean<BankcardUrl> getRechargeUrl(PostData postData) {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // Shares BankcardUrlRest with getBankcardUrl, so a change to that wrapper affects both the recharge
            // link and the bank card link.
            return restTemplate.exchange(rootUrl.concat("confined/v1/getRechargeUrl"), HttpMethod.POST, requestEntity, BankcardUrlRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /* 获取绑定银行卡链接
     */

    @Override
    public final RestBean<BankcardUrl> getBankcardUrl(PostData postData) {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // Reads through the same BankcardUrlRest as getRechargeUrl.
            return restTemplate.exchange(rootUrl.concat("confined/v1/getBankcardUrl"), HttpMethod.POST, requestEntity, BankcardUrlRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /* 获取可提现的余额数和投资金额数

     */

    @Override
    public final RestBean<BalanceBean> withdrawal(PostData postData) {
        // Decodes the reply as a BalanceBean through BalanceRest. This method neither checks nor
        // changes any amount; it only passes on the server's answer.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/withdrawal"), HttpMethod.POST, requestEntity, BalanceRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /*获取充值订单的充值结果

     */

    @Override
    public final RestBean<PayStatus> getRechargeOrderStatus(PostData postData) {
        // Makes a single request with no polling or retry, so a caller that needs a final recharge
        // result must call again.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/getRechargeOrderStatus"), HttpMethod.POST, requestEntity, PayStatusRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

      /*查看收货地址

     */

    @Override
    public final RestBean<PageResponseBean<ItemAdress>> getItemAddress(PostData postData) {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // Paged through PageResponseBean, like getProductProgress, not PageDtoBean.
            return restTemplate.exchange(rootUrl.concat("confined/v1/itemAdress"), HttpMethod.POST, requestEntity, ItemAdressPageResponseRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /*
    查看我的收益记录

     */

    @Override
    public final RestBean<PageDtoBean<ProfitRecord>> getMyProfitRecord(PostData postData) {
        // Returns a PageDtoBean of ProfitRecord. The detail call, getMyProfitRecordDetail, returns
        // BenefitDetailBean, not ProfitRecord.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/myProfitRecord"), HttpMethod.POST, requestEntity, ProfitRecordPageRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

      /*   我的收益详情信息

        */

    @Override
    public final RestBean<BenefitDetailBean> getMyProfitRecordDetail(PostData postData) {
        // Reads a single BenefitDetailBean through BenefitDetailRest.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/myProfitRecordDetail"), HttpMethod.POST, requestEntity, BenefitDetailRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

      /*  查看支付记录
        */

    @Override
    public final RestBean<PageDtoBean<OrderRecord>> getOrderRecord(PostData postData) {
        // Returns a PageDtoBean of OrderRecord through OrderRecordPageRest, under confined/v1.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/orderRecord"), HttpMethod.POST, requestEntity, OrderRecordPageRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

      /*  标记消息已读信息

        */

    @Override
    public final RestBean markMessageRead() {
        // Takes no arguments and sends an empty LinkedMultiValueMap. With no values, the form
        // converter writes an empty application/x-www-form-urlencoded body rather than a JSON
        // object.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            MultiValueMap bean = new LinkedMultiValueMap();
            HttpEntity<MultiValueMap> requestEntity = new org.springframework.http.HttpEntity<MultiValueMap>(bean, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/messageRead"), HttpMethod.POST, requestEntity,
                    RestBean.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

      /*   获取单个用户的优惠券列表

        */

    @Override
    public final RestBean<PageDtoBean<ItemCoupon>> getMyCoupons(PostData postData) {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // Shares ItemCouponPageRest with getMyCouponsWith, so both coupon lists are read through one wrapper.
            return restTemplate.exchange(rootUrl.concat("confined/v1/getMyCoupons"), HttpMethod.POST, requestEntity, ItemCouponPageRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

      /*  获取同一itemId下用户的优惠券列表

        */

    @Override
    public final RestBean<PageDtoBean<ItemCoupon>> getMyCouponsWith(PostData postData) {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // Same wrapper as getMyCoupons. Only the path differs between the two coupon calls.
            return restTemplate.exchange(rootUrl.concat("confined/v1/getMyCouponsWith"), HttpMethod.POST, requestEntity, ItemCouponPageRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

/* 查询分享内容

        */

    @Override
    public final RestBean<ShareInfoVo> getShareInfo(PostData postData) {
        // Uses a path under open/v1, like the banner, update and registration calls.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("open/v1/getShareInfo"), HttpMethod.POST, requestEntity, ShareInfoRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

       /*  注册

        */

    @Override
    public final RestBean<LoginResultBean> register(PostData postData) {
        // Goes under open/v1, as login and resetPassword do, while logout and refreshUser go under
        // confined/v1. All five decode a LoginResultBean.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("open/v1/register"), HttpMethod.POST, requestEntity, LoginResultRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /*  通过邀请码获取注册手机号码

      */

    @Override
    public final RestBean queryPhoneNumber(String inviteCode) {
        // The single String entry makes the form converter write application/x-www-form-urlencoded
        // with the value URL-encoded, so the code "abc" is sent as inviteCode=abc.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            MultiValueMap bean = new LinkedMultiValueMap();
            bean.add("inviteCode", inviteCode);
            HttpEntity<MultiValueMap> requestEntity = new org.springframework.http.HttpEntity<MultiValueMap>(bean, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("open/v1/queryPhoneNumber"), HttpMethod.POST, requestEntity, RestBean.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }


     /*  获取验证码

      */

    @Override
    public final RestBean getVerifyCode(PostData postData) {
        // Unlike the payment-password calls, this path is under open/v1.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // The response is read with the raw RestBean.class, as in feedback.
            return restTemplate.exchange(rootUrl.concat("open/v1/getVerifyCode"), HttpMethod.POST, requestEntity, RestBean.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /*  重置支付密码

      */

    @Override
    public final RestBean resetPaymentPassword(PostData postData) {
        // Differs from modifyPaymentPassword only in its path; both send PostData as JSON and read
        // the raw RestBean.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // The response is read with the raw RestBean.class, as in feedback.
            return restTemplate.exchange(rootUrl.concat("confined/v1/resetPaymentPassword"), HttpMethod.POST, requestEntity, RestBean.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

      /*  修改支付密码
        */

    @Override
    public final RestBean modifyPaymentPassword(PostData postData) {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // The response is read with the raw RestBean.class, as in feedback.
            return restTemplate.exchange(rootUrl.concat("confined/v1/modifyPaymentPassword"), HttpMethod.POST, requestEntity, RestBean.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

       /*  登录
        */

    @Override
    public final RestBean<LoginResultBean> login(PostData postData) {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // LoginResultRest is shared with register, logout, resetPassword and refreshUser, so a change to that wrapper changes
            // the result of all five calls.
            return restTemplate.exchange(rootUrl.concat("open/v1/login"), HttpMethod.POST, requestEntity, LoginResultRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

      /*  退出
        */

    @Override
    public final RestBean<LoginResultBean> logout(PostData postData) {
        // Even for logout, the reply is decoded as a LoginResultBean through LoginResultRest, so
        // callers get the same envelope type as from login.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/logout"), HttpMethod.POST, requestEntity, LoginResultRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

      /*  重置登录密码
        */

    @Override
    public final RestBean<LoginResultBean> resetPassword(PostData postData) {
        // This login-password reset uses open/v1, while resetPaymentPassword uses confined/v1 and
        // reads the raw RestBean.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("open/v1/resetPassword"), HttpMethod.POST, requestEntity, LoginResultRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }


      /*  获取基础数据
        */

    @Override
    public final RestBean<HomePageBenchInfo> getBasicInfo(PostData postData) {
        // Returns a single HomePageBenchInfo through HomePageBenchInfoRest, not a list.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("open/v1/getBasicInfo"), HttpMethod.POST, requestEntity, HomePageBenchInfoRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }


  /*  我的销售额统计
    */

    @Override
    public final RestBean<SellPandectPersonalFirstHeadBean> getMySaleAmount(PostData postData) {
        // Reads one SellPandectPersonalFirstHeadBean through SellPandectPersonalFirstHeadRest from
        // confined/v1/mySaleAmount.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/mySaleAmount"), HttpMethod.POST, requestEntity, SellPandectPersonalFirstHeadRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /*  销售情况
   */

    @Override
    public final RestBean<PageDtoBean<SalesStatusBean>> getSalesDetail(PostData postData) {
        // Returns a PageDtoBean of SalesStatusBean. The paging fields come from the server's
        // reply, not from anything computed here.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/salesDetail"), HttpMethod.POST, requestEntity, SalesStatusPageRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }


    /*  我的客户
      */

    @Override
    public final RestBean<PageDtoBean<CustomerBean>> getMyCustomers(PostData postData) {
        // Returns a PageDtoBean of CustomerBean through CustomerPageRest.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/myCustomers"), HttpMethod.POST, requestEntity, CustomerPageRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /*  公司销售情况

      */

    @Override
    public final RestBean<ArrayList<DepartmentStatusBean>> getCompanySalesSituation(PostData postData) {
        // Like getBanner, returns a bare ArrayList without a page wrapper, so there are no paging
        // fields to read.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/companySalesSituation"), HttpMethod.POST, requestEntity, DepartmentStatusListRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /*  销售员销售情况

     */

    @Override
    public final RestBean<PageDtoBean<SalerBean>> getSalerSalesSituations(PostData postData) {
        // Returns a PageDtoBean of SalerBean through SalerPageRest.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/salerSalesSituations"), HttpMethod.POST, requestEntity, SalerPageRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /*  交易记录

     */

    @Override
    public final RestBean<PageDtoBean<TradeRecordBean>> getTradeRecords(PostData postData) {
        // Returns a PageDtoBean of TradeRecordBean through TradeRecordPageRest.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/tradeRecords"), HttpMethod.POST, requestEntity, TradeRecordPageRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /*  我的预订单

    */

    @Override
    public final RestBean<PageDtoBean<ReserveOrderBasicBean>> getMyReserveOrders(PostData postData) {
        // The list returns ReserveOrderBasicBean entries, while getReserveOrderDetail returns the
        // separate ReserveOrderBean type for one order.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/myReserveOrders"), HttpMethod.POST, requestEntity, ReserveOrderBasicPageRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }
      /*  预订单详情

       */

    @Override
    public final RestBean<ReserveOrderBean> getReserveOrderDetail(PostData postData) {
        // Reads a single ReserveOrderBean through ReserveOrderRest from
        // confined/v1/reserveOrderDetail.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/reserveOrderDetail"), HttpMethod.POST, requestEntity, ReserveOrderRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

       /*  准备签单

        */

    @Override
    public final RestBean<String> prepareJoinIn(PostData postData) {
        // Its payload is a String read through StringRest, so the reply must hold a JSON string in
        // the payload position for Gson to decode it.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/prepareJoinIn"), HttpMethod.POST, requestEntity, StringRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

      /*  获得产品详情

       */

    @Override
    public final RestBean<ItemBean> getProductDetail(PostData postData) {
        // Returns a single ItemBean through ItemRest, under confined/v1.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/getProductDetail"), HttpMethod.POST, requestEntity, ItemRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /*  获取某用户某商品的已购买数量

      */

    @Override
    public final RestBean<JoinInCountBean> getJoinInCount(PostData postData) {
        // Reads one JoinInCountBean through JoinInCountRest. Any count arrives as the server
        // computed it.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/joinInCount"), HttpMethod.POST, requestEntity, JoinInCountRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

     /*  查找销售员名称

     */

    @Override
    public final RestBean<String> querySalerName(PostData postData) {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            // Reads through StringRest like prepareJoinIn, so the payload must again be a JSON string.
            return restTemplate.exchange(rootUrl.concat("confined/v1/querySalerName"), HttpMethod.POST, requestEntity, StringRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }


        /*  签单

        */

    @Override
    public final RestBean<OrderFormSecondBean> joinIn(PostData postData) {
        // Decodes the reply as an OrderFormSecondBean through OrderFormSecondRest. The request
        // body is the caller's PostData, written by Gson.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/joinIn"), HttpMethod.POST, requestEntity, OrderFormSecondRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

      /*  刷新用户信息

        */

    @Override
    public final RestBean<LoginResultBean> refreshUser(PostData postData) {
        // Uses confined/v1 and decodes the same LoginResultBean as login, so a caller can handle
        // the result the same way as after signing in.
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<PostData> requestEntity = new org.springframework.http.HttpEntity<PostData>(postData, requestHeaders);
            return restTemplate.exchange(rootUrl.concat("confined/v1/refreshUser"), HttpMethod.POST, requestEntity, LoginResultRest.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }

            errorHandler.onRestClientExceptionThrown(e);
            // As in every endpoint, this null return happens only after errorHandler has received
            // the exception.
            return null;
        }
    }
}

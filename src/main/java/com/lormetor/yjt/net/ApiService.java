/*
 * Declares the app's HTTP endpoints as Retrofit calls resolved against the base URL set in
 * ApiClient. Every method except getImgCaptcha is a form-encoded POST whose whole payload is one
 * field named web_api. Each method returns the raw ResponseBody, so callers parse the JSON
 * themselves, as WithdrawListFragment does for profitRecord after passing its parameters through
 * activity.encryptRequest. getImgCaptcha is a plain GET with no parameters.
 */
package com.lormetor.yjt.net;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("wxapimanage/updatebind")
    Call<ResponseBody> updateBind(@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiother/announcelist")
    Call<ResponseBody> announceList(@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiother/param")
    Call<ResponseBody> getParam(@Field("web_api") String web_api);

    /**
     * Even under an upload path, the payload is still this single form field, not a multipart
     * body.
     */
    @FormUrlEncoded
    @POST("wxapiother/upload")
    Call<ResponseBody> upload(@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiother/softversion")
    Call<ResponseBody> getSoftVersion(@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapimanage/insertbind")
    Call<ResponseBody>         insertBind          (@Field("web_api") String web_api);

    /**
     * The only GET and the only call without a web_api field. The body is returned unread, so the
     * caller chooses how to consume the captcha bytes and must close the body.
     */
    @GET("wxapiother/getimgcaptcha")
    Call<ResponseBody> getImgCaptcha();

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("wxapiuser/login")
    Call<ResponseBody> login(@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiuser/register")
    Call<ResponseBody>          register              (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiuser/checkphone")
    Call<ResponseBody>           checkPhone           (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiuser/inviteperson")
    Call<ResponseBody>         invitePerson          (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiother/sendmsg")
    Call<ResponseBody>           sendMsg             (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiuser/resetpwd")
    Call<ResponseBody>           resetPwd            (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiuser/cusinfo")
    Call<ResponseBody>           getCusInfo          (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiuser/updatecusinfo")
    Call<ResponseBody>         updateCusInfo         (@Field("web_api") String  web_api);

    @FormUrlEncoded
    @POST("wxapiuser/showinvite")
    Call<ResponseBody>           showInvite          (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiuser/updatepwd")
    Call<ResponseBody>           updatePwd          (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapipay/merchantfee")
    Call<ResponseBody>           merchantFee          (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapipay/feelist")
    Call<ResponseBody>           getFeeList          (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapipay/quickpay")
    Call<ResponseBody>           quickPay            (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapimanage/identical")
    Call<ResponseBody>           identical           (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapimanage/identicalbank")
    Call<ResponseBody>         identicalBank         (@Field("web_api") String web_api);

    /**
     * Like the other calls, any paging or filter values must be packed inside the single web_api
     * string, since no other field or query parameter is declared.
     */
    @FormUrlEncoded
    @POST("wxapimanage/cusinfolist")
    Call<ResponseBody>      getCusInfoList           (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapipay/userbind")
    Call<ResponseBody>           userBind            (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiuser/submerchant")
    Call<ResponseBody>          subMerchant          (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapipay/tradelist")
    Call<ResponseBody>        getTradeList           (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapipay/sumprofit")
    Call<ResponseBody>         sumProfit             (@Field("web_api") String web_api);

    /**
     * WithdrawListFragment sends type, page, startTime and endTime here inside web_api and treats
     * respCode 000000 as success before reading the data array.
     */
    @FormUrlEncoded
    @POST("wxapipay/profitrecord")
    Call<ResponseBody>         profitRecord          (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapipay/reflectprofit")
    Call<ResponseBody>         reflectProfit         (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapipay/merchantpayfee")
    Call<ResponseBody>       merchantPayFee          (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapipay/cashierurl")
    Call<ResponseBody>         cashierUrl            (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapiuser/loginout")
    Call<ResponseBody>         loginOut              (@Field("web_api") String web_api);

    @FormUrlEncoded
    @POST("wxapimanage/usersettle")
    Call<ResponseBody>         userSettle            (@Field("web_api") String web_api);

}

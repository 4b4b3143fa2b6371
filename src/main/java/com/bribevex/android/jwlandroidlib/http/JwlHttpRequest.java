/*
 * Declares the server API as a Retrofit interface. Each method maps to a relative path under the
 * base URL and returns an RxJava 1 Observable of a response bean. Most are GET requests that send
 * two query values, param and ver, while getNationCode takes none. The exception is
 * uploadMemberIcon, a multipart POST that returns a Call and is sent through ApiUtil and
 * ImageUtils. With the RxJava call adapter, each request runs only when its Observable is
 * subscribed to, and runs again on every new subscription.
 */
package com.bribevex.android.jwlandroidlib.http;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.CheckIncall;
import com.bribevex.android.jwlandroidlib.ResponseBean.NotificationsBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDeviceFingerBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDeviceIcCardBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDevicePasswordBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReposeHomeBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponeseReloginBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseAlarmContactsBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseApkBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseBindDeviceBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseCamareDeviceBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseCheckSettingBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseDeviceListBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseImage;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallLogBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIpBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseLoginBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseNationCodeBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseRegister;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseSettingBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit generates the implementation at runtime through Retrofit.create, as
 * ApiUtil.getApiService does. Paths have no leading slash, so they are appended to the base URL's
 * path, which must end with a slash.
 */
public interface JwlHttpRequest {

    /**
     * Called as mail("p", "v"), the request goes to the base URL plus
     * v6/register/mail?param=p&ver=v. Retrofit URL‑encodes both values, so characters such as + or
     * = in an encoded param arrive percent‑escaped.
     */
    @GET("v6/register/mail")
    public Observable<BaseBean> mail(@Query("param")String param,@Query("ver")String ver);

    @GET("v6/mail/send")
    public Observable<BaseBean> send(@Query("param")String param,@Query("ver")String ver);

    @GET("v6/sms/sendSms")
    public Observable<BaseBean>sendSms(@Query("param")String param,@Query("ver")String ver);

    /**
     * The only method with no query values, so the request is the bare path.
     */
    @GET("v6/sms/getNationCode")
    public Observable<ResponseNationCodeBean> getNationCode();

    @GET("v6/user/checkExist")
    public Observable<BaseBean> checkExist(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/checkmail")
    public Observable<BaseBean> checkmail(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/checkSmsCode")
    public Observable<BaseBean> checkSmsCode(@Query("param")String param, @Query("ver")String ver);
    @GET("v6/user/register")
    public Observable<BaseBean> register(@Query("param")String param, @Query("ver")String ver);

    /**
     * The body is parsed into ResponseLoginBean instead of BaseBean, so that bean's payload fields
     * are filled from the reply.
     */
    @GET("v6/user/login")
    public Observable<ResponseLoginBean> login(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/androidClient")
    public Observable<BaseBean> androidClient(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/logout")
    public Observable<BaseBean> logout(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/appclient")
    public Observable<BaseBean> appclient(@Query("param")String param, @Query("ver")String ver);


    @GET("v6/user/changePassword")
    public Observable<BaseBean> changePassword(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/resetPasswordMail")
    public Observable<BaseBean> resetPasswordMail(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/resetPasswordSms")
    public Observable<BaseBean> resetPasswordSms(@Query("param")String param, @Query("ver")String ver);

    /**
     * Sends settings through param and returns only the BaseBean envelope; getDeviceSetting below
     * reads them back.
     */
    @GET("v6/device/setting")
    public Observable<BaseBean> setting(@Query("param")String param, @Query("ver")String ver);

    /**
     * The reply is parsed into ResponseSettingBean, whose Data.deviceSetting holds the eight
     * integer settings.
     */
    @GET("v6/device/getDeviceSetting")
    public Observable<ResponseSettingBean> getDeviceSetting(@Query("param")String param, @Query("ver")String ver);

    /**
     * The method name is kept as declared; only the annotation path decides the request, so
     * renaming the method changes no URL.
     */
    @GET("v6/user/notificationlist")
    public Observable<NotificationsBean> NOtificationlist(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/delnotification")
    public Observable<BaseBean> delnotification(@Query("param")String param, @Query("ver")String ver);

    /**
     * The v6/camera group from here on returns plain BaseBean except getBindedDevices, which is
     * parsed into ResponseCamareDeviceBean.
     */
    @GET("v6/camera/add")
    public Observable<BaseBean> add(@Query("param")String param, @Query("ver")String ver);
    @GET("v6/camera/delete")
    public Observable<BaseBean> delete(@Query("param")String param, @Query("ver")String ver);
    @GET("v6/camera/getList")
    public Observable<BaseBean> getList(@Query("param")String param, @Query("ver")String ver);

    /**
     * A different endpoint from bindDevice further down, which uses v6/device/bindDevice and
     * parses a ResponseBindDeviceBean.
     */
    @GET("v6/camera/bindDevice")
    public Observable<BaseBean> bindDeviceCamare(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/camera/deBindDevice")
    public Observable<BaseBean> deBindDevice(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/camera/getBindedCameras")
    public Observable<BaseBean> getBindedCameras(@Query("param")String param, @Query("ver")String ver);


    /**
     * The only camera call with its own response bean, so its payload is mapped rather than
     * ignored.
     */
    @GET("v6/camera/getBindedDevices")
    public Observable<ResponseCamareDeviceBean> getBindedDevices(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/camera/getCameraUserList")
    public Observable<BaseBean> getCameraUserList(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/camera/addUser")
    public Observable<BaseBean> addUser(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/camera/deleteUser")
    public Observable<BaseBean> deleteUser(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/camera/modifyName")
    public Observable<BaseBean> modifyName(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/camera/modifyPassword")
    public Observable<BaseBean> modifyPassword(@Query("param")String param, @Query("ver")String ver);


    @Multipart
    @POST("v6/user/updateHeadImg")
    public Call<ResponseImage> uploadMemberIcon(@Part MultipartBody.Part headImg , @Part("ver") RequestBody ver , @Part("param") RequestBody param);
    //updateTempPassword
    @GET("v6/user/updateTempPassword")
    public Observable<BaseBean> updateTempPassword(@Query("param")String param, @Query("ver")String ver);

    @GET("camera/getBindedDeviceDetail")
    public Observable<BaseBean> getBindedDeviceDetail(@Query("param")String param, @Query("ver")String ver);

    /**
     * Like the other BaseBean calls, success or failure is judged from the envelope's code, for
     * example by HttpResponseObserver.
     */
    @GET("v6/user/updateUserName")
    public Observable<BaseBean> updateUserName(@Query("param")String param, @Query("ver")String ver);
    //v6/device/getDeviceDetail
    @GET("v6/device/getDeviceDetail")
    public Observable<ReposeHomeBean> getDeviceDetail(@Query("param")String param, @Query("ver")String ver);

    //v6/device/getDeviceList
    @GET("v6/device/getDeviceList")
    public Observable<ResponseDeviceListBean> getDeviceList(@Query("param")String param, @Query("ver")String ver);

    // same endpoint as getDeviceList, parsed as the home page bean
    @GET("v6/device/getDeviceList")
    public Observable<ReposeHomeBean> getDeviceListFirst(@Query("param")String param, @Query("ver")String ver);

    //v6/user/getDeviceUserList
    @GET("v6/user/getDeviceUserList")
    public Observable<ResponseUserListBean> getDeviceUserList(@Query("param")String param, @Query("ver")String ver);


    /**
     * Parsed into ResponseBindDeviceBean, unlike the camera binding call, which returns only
     * BaseBean.
     */
    @GET("v6/device/bindDevice")
    public Observable<ResponseBindDeviceBean> bindDevice(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/device/deleteDevice")
    public Observable<BaseBean> deleteDevice(@Query("param")String param, @Query("ver")String ver);

    /**
     * Parsed into ResponseApkBean; ver here is the same query value every other call sends, not a
     * separate field.
     */
    @GET("v6/android/checkVersion")
    public Observable<ResponseApkBean> checkVersion(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/device/queryBindResult")
    public Observable<BaseBean> queryBindResult(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/device/updateDeviceName")
    public Observable<BaseBean> updateDeviceName(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/addDeviceUserSingle")
    public Observable<BaseBean> addDeviceUserSingle(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/manageDeviceUserStatus")
    public Observable<BaseBean> manageDeviceUserStatus(@Query("param")String param, @Query("ver")String ver);

    /**
     * Adding, editing and deleting alarm contacts return only BaseBean; getAlarmContactsList is
     * the call here that parses contacts into ResponseAlarmContactsBean.
     */
    @GET("v6/user/addAlarmContacts")
    public Observable<BaseBean> addAlarmContacts(@Query("param")String param, @Query("ver")String ver);
    //getAlarmContactsList
    @GET("v6/user/getAlarmContactsList")
    public Observable<ResponseAlarmContactsBean> getAlarmContactsList(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/editAlarmContacts")
    public Observable<BaseBean> editAlarmContacts(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/delAlarmContacts")
    public Observable<BaseBean> delAlarmContacts(@Query("param")String param, @Query("ver")String ver);

    /**
     * This and the next two calls take the same parameters but parse into three different beans
     * for password, fingerprint and IC‑card users.
     */
    @GET("v6/user/getDevicePasswordUserList")
    public Observable<ReponseDevicePasswordBean> getDevicePasswordUserList(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/getDeviceFingerprintUserList")
    public Observable<ReponseDeviceFingerBean> getDeviceFingerprintUserList(@Query("param")String param, @Query("ver")String ver);

    /**
     * The method name spells IcCard while the path spells ICCard; only the path is sent, and its
     * casing must match exactly.
     */
    @GET("v6/user/getDeviceICCardUserList")
    public Observable<ReponseDeviceIcCardBean> getDeviceIcCardUserList(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/delTempPassword")
    public Observable<BaseBean> delTempPassword(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/modifyFingerName")
    public Observable<BaseBean> modifyFingerName(@Query("param")String param, @Query("ver")String ver);

    /**
     * The method name differs from its path modifyICCardName; callers use the method name, while
     * the server sees the path.
     */
    @GET("v6/user/modifyICCardName")
    public Observable<BaseBean> modifyICName(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/user/modifyPasswordName")
    public Observable<BaseBean> modifyPasswordName(@Query("param")String param, @Query("ver")String ver);

    //v6/user/delDeviceUser
    @GET("v6/user/delDeviceUser")
    public Observable<BaseBean> delDeviceUser(@Query("param")String param, @Query("ver")String ver);

    /**
     * The path is all lowercase, unlike getDeviceSetting; Retrofit sends it exactly as written,
     * and the reply is parsed into ResponseCheckSettingBean.
     */
    @GET("v6/device/checksetting")
    public Observable<ResponseCheckSettingBean> checksetting(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/device/setDeviceUserStatus")
    public Observable<BaseBean> setDeviceUserStatus(@Query("param")String param, @Query("ver")String ver);

    //v6/user/checkClientOffline
    @GET("v6/user/checkClientOffline")
    public Observable<BaseBean> checkClientOffline(@Query("param")String param, @Query("ver")String ver);

    //v6/getVoipServer
    @GET("v6/getVoipServer")
    public Observable<ResponseIpBean> getVoipServer(@Query("param")String param, @Query("ver")String ver);

    //v6/virtualuser/register
    @GET("v6/virtualuser/register")
    public Observable<ResponseRegister> toregister(@Query("param")String param, @Query("ver")String ver);

    /**
     * Parsed into ResponeseReloginBean, while toregister on the same v6/virtualuser path group
     * parses into ResponseRegister.
     */
    @GET("v6/virtualuser/relogin")
    public Observable<ResponeseReloginBean> relogin(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/device/setFirstPage")
    public Observable<BaseBean> setFirstPage(@Query("param")String param, @Query("ver")String ver);

    /**
     * Reading logs parses into ResponseIncallLogBean; deleting them, in the next call, returns
     * only BaseBean.
     */
    @GET("v6/device/incallLogs")
    public Observable<ResponseIncallLogBean> incallLogs(@Query("param")String param, @Query("ver")String ver);

    @GET("v6/device/delIncallLogs")
    public Observable<BaseBean> delIncallLogs(@Query("param")String param, @Query("ver")String ver);

    //v6/call/incallRedirectUser
    @GET("v6/call/incallRedirectUser")
    public Observable<BaseBean> incallRedirectUser(@Query("param")String param, @Query("ver")String ver);
    //v6/virtualuser/updatephonenumber
    @GET("v6/virtualuser/updatephonenumber")
    public Observable<BaseBean> updatephonenumber(@Query("param")String param, @Query("ver")String ver);
    //v6/call/getIncall
    @GET("v6/call/getIncall")
    public Observable<ResponseIncallBean> getIncall(@Query("param")String param, @Query("ver")String ver);

    //checkIncall
    @GET("v6/call/checkIncall")
    public Observable<CheckIncall> checkIncall(@Query("param")String param, @Query("ver")String ver);

    /**
     * A SmartConfig counterpart to bindDevice and queryBindResult, but both are typed BaseBean, so
     * the reply is read only into BaseBean's fields.
     */
    @GET("v6/device/bindDeviceBySmartConfig")
    public Observable<BaseBean> bindDeviceBySmartConfig(@Query("param")String param, @Query("ver")String ver);

    /**
     * Like every Observable here, calling this method alone sends nothing; a subscription starts
     * the request.
     */
    @GET("v6/device/queryBindResultBySmartConfig")
    public Observable<BaseBean> queryBindResultBySmartConfig(@Query("param")String param, @Query("ver")String ver);

}

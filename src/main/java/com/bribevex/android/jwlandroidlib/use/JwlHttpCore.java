/*
 * Wraps a remote API for an Android app. Most public methods put their arguments into a HashMap
 * under fixed key names, flatten the map with AESUtil.getString, encrypt and Base64-encode it with
 * a fixed key, and pass the result with the literal "2.8.0" to the matching method of a
 * Retrofit-generated JwlHttpRequest proxy. The HTTP exchange runs on the RxJava io scheduler, and
 * the results come back on the Android main thread to an anonymous BaseObserver. That observer
 * hands the parsed bean, the failure and the completion to the caller's HttpDataCallBack as
 * httpDateCallback, httpException and complet. The OkHttp client, the Retrofit instance and the
 * proxy are built once by the constructor, and every call on the instance shares them.
 */
package com.bribevex.android.jwlandroidlib.use;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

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
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallLogBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIpBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseLoginBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseNationCodeBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseRegister;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseSettingBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;
import com.bribevex.android.jwlandroidlib.http.JwlHttpRequest;
import com.bribevex.android.jwlandroidlib.httpInter.BaseObserver;
import com.bribevex.android.jwlandroidlib.httpInter.IGsonFactory;
import com.bribevex.android.jwlandroidlib.init.Urls;
import com.bribevex.android.jwlandroidlib.utils.AESUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One instance owns one OkHttp client, one Retrofit instance and one service proxy, all made by
 * the constructor; there is no close or shutdown method, so these live as long as the instance.
 * Each public method returns void right after subscribing, and its outcome reaches only the
 * HttpDataCallBack passed in. The Subscription that subscribe returns is not stored anywhere, so
 * this class offers no way to cancel a request once it has been started.
 */
public class JwlHttpCore {
    /**
     * Used in two places: initHttpRequest reads its ApplicationInfo flags to choose the logging
     * level, and every public method passes it to the BaseObserver it creates. It is held for the
     * whole life of the instance, so the Context the caller supplies stays reachable as long as
     * this object does.
     */
    private Context context;

    /**
     * The field has the same name as the Retrofit interface type it holds. Where the name appears
     * as an expression, as in JwlHttpRequest.login(...), Java resolves it to this field rather
     * than to the type, so each call goes through the proxy made in initHttpRequest; in
     * JwlHttpRequest.class the name still denotes the interface. The field stays null until
     * initHttpRequest has run.
     */
    private JwlHttpRequest JwlHttpRequest;
    /**
     * Built once over okHttpClient; kept so a repeated initHttpRequest call finds it non-null and
     * does not rebuild it.
     */
    private Retrofit retrofit;
    /**
     * Carries the logging interceptor and the timeouts; Retrofit sends every request through it,
     * so all endpoints share one connection pool and one set of timeouts.
     */
    private OkHttpClient okHttpClient;
    /**
     * Holds the simple class name, "JwlHttpCore"; some log calls use this field while others pass
     * that same literal or an empty string as the tag.
     */
    private String TAG = JwlHttpCore.class.getSimpleName();



    /**
     * Runs initHttpRequest at once so the service proxy exists before any public method can be
     * called; without it every method would throw NullPointerException at its JwlHttpRequest call.
     * The context must be non-null, because initHttpRequest dereferences it on its first line of
     * work.
     */
    public JwlHttpCore(Context context){
        this.context=context;
        initHttpRequest();
    }

   /**
    * Builds the three network objects in dependency order: the OkHttp client first, because the
    * Retrofit builder is handed it, then Retrofit, then the proxy created from Retrofit. Each step
    * has its own null check, so calling this again keeps the existing objects rather than
    * replacing them. It has package access, so only code in this package can call it again.
    */
   void  initHttpRequest() {
        if (okHttpClient == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // The logging level hangs on one bit of the app's ApplicationInfo flags. For a build
            // whose flags include FLAG_DEBUGGABLE the AND is non-zero and the level is BODY, which
            // logs request and response lines, headers and bodies; for any other build the AND is
            // 0 and the level is NONE, so the interceptor logs nothing.
            interceptor.setLevel((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            // Connecting may take up to 5000 ms, and each read from the socket may wait up to 2000
            // ms; a server that goes quiet for more than two seconds while answering makes the
            // call fail, and that failure reaches the caller through the observer's onError. No
            // write timeout is set here, so OkHttp's default applies to request bodies.
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .readTimeout(2000, TimeUnit.MILLISECONDS)
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
        }

        if (retrofit == null) {
            // Relative endpoint paths declared on the JwlHttpRequest interface are resolved
            // against Urls.URL. RxJavaCallAdapterFactory lets the service methods return rx
            // Observables, which is what every public method chains with subscribeOn and
            // observeOn; IGsonFactory is the converter that turns each response body into the bean
            // type the method subscribes for.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Urls.URL)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(IGsonFactory.create())  //Gson转化
                    .client(okHttpClient)
                    .build();
        }

        // retrofit.create returns a proxy object implementing the interface; every public method
        // below sends its request through this single instance.
        if (JwlHttpRequest == null)
            JwlHttpRequest = retrofit.create(JwlHttpRequest.class);

    }

    /**
     * Sends the login credentials and the device's imei and nationCode, and is the only method
     * that trims its arguments, so spaces a user typed around a value are dropped: " alice " goes
     * out as "alice". Because trim is called on each of the five strings, a null argument throws
     * NullPointerException on the calling thread before any request is made. The callback is
     * typed, so the response parsed as ResponseLoginBean reaches it without a cast.
     */
    public void login(String login,String  password,String  company,String  imei ,String nationCode, final HttpDataCallBack<ResponseLoginBean> callBack) {
        // A fresh map per call, so concurrent calls on one instance share no request state; the
        // key strings are the field names carried inside the encrypted payload.
        HashMap<String, String> map = new HashMap<>();
        map.put("login", login.trim());
        map.put("password",password.trim());
        map.put("company", company.trim());
        map.put("imei", imei.trim());
        map.put("nationCode", nationCode.trim());
        // AESUtil.getString flattens the map into one string and getBase64Encrypt encrypts it with
        // the fixed key string and Base64-encodes the result; every method uses the same key, so
        // the server side must decrypt with it as well. This work runs synchronously on the
        // caller's thread; only the HTTP exchange is moved off it.
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        // The Observable from the proxy is cold: no request leaves until subscribe is called at
        // the end of the chain. subscribeOn(Schedulers.io()) makes the exchange run on an io
        // worker thread, and observeOn(AndroidSchedulers.mainThread()) moves every callback to the
        // main thread, so an HttpDataCallBack may update views directly. The same literal "2.8.0"
        // is the second argument in every method that sends a payload.
        JwlHttpRequest.login(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseLoginBean>(context) {
                    @Override
                    public void onCompleted() {
                        // Rx ends a stream with either onCompleted or onError, so on success the
                        // caller sees httpDateCallback followed by complet, and on failure
                        // httpException takes the place of complet.
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseLoginBean responseLoginBean) {
                        callBack.httpDateCallback(responseLoginBean);
                    }
                });

    }

    /**
     * Asks the server to verify an SMS code for a phone number; the appType argument goes out
     * under the key company. The callback is a raw HttpDataCallBack, so the compiler does not
     * check that the caller's callback expects a BaseBean; a mismatch would only show up where the
     * caller uses the value. Null arguments are not rejected here but put into the map as null
     * values.
     */
    public void checkSmsCode(String phoneNum, String smsCode,String appType, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNum);
        map.put("smsCode", smsCode);
        map.put("company", appType);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        JwlHttpRequest.checkSmsCode(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }


    /**
     * Email counterpart of checkSmsCode: the code parameter is sent under the key randCode and
     * appType under company, and the answer is parsed as BaseBean. It logs the plaintext map at
     * TAG before the request and writes a second log line in onNext before forwarding.
     */
    public void checkmail(String email, String code,String appType, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("randCode", code);
        map.put("company", appType);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        JwlHttpRequest.checkmail(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }


    /**
     * Sends the email address, the randCode, the new password and company together in one
     * encrypted payload. The method does not call checkmail first; whatever validation of the code
     * takes place is driven by this single payload. No parameter log is written before sending.
     */
    public void resetPasswordMail(String email,String randCode,String password,String company, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("randCode", randCode);
        map.put("password", password);
        map.put("company", company);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));

        JwlHttpRequest.resetPasswordMail(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }

    /**
     * Same shape as resetPasswordMail, with phoneNumber and smsCode taking the place of email and
     * randCode; the password goes out exactly as passed, with no trimming.
     */
    public void resetPasswordSms(String phoneNumber,String smsCode,String password,String company, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("smsCode", smsCode);
        map.put("password", password);
        map.put("company", company);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));

        JwlHttpRequest.resetPasswordSms(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }


    /**
     * Creates an account from a phone number with six keys, nationCode included; none of the
     * values is trimmed, so unlike login a value with stray spaces reaches the server as given.
     * Both onError and onNext write a log line before forwarding to the callback.
     */
    public void register(String phoneNumber,String  smsCode,String  password,String  userName,String  company ,String nationCode, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("smsCode", smsCode);
        map.put("password", password);
        map.put("userName", userName);
        map.put("company", company);
        map.put("nationCode", nationCode);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));

        JwlHttpRequest.register(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }

    /**
     * Email-based sign-up: the same keys as register except that email and randCode replace
     * phoneNumber and smsCode, and no nationCode is sent. The answer is parsed as BaseBean and
     * forwarded unchanged.
     */
    public void mail(String email,String  randCode,String  password,String  userName,String  company , final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("randCode", randCode);
        map.put("password", password);
        map.put("userName", userName);
        map.put("company", company);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));

        JwlHttpRequest.mail(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }


    /**
     * Sends only two keys, email and company (taken from appType), after logging the plaintext map
     * at TAG; the answer is parsed as BaseBean.
     */
    public void send(String email,String  appType, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("company", appType);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        JwlHttpRequest.send(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }


    /**
     * Phone counterpart of send with nationCode added, so three keys go out: phoneNumber, company
     * (from appType) and nationCode.
     */
    public void sendSms(String phoneNumber,String  appType,String nationCode, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("company", appType);
        map.put("nationCode", nationCode);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        JwlHttpRequest.sendSms(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }


    /**
     * Reports the app version, the user, the client id and the session token to the server. Five
     * keys are always put into the map; huaweiDeviceToken and phoneType are added only when they
     * hold text, so the payload carries between five and seven keys.
     */
    public void androidClient(String appVersion,String  userId,String  clientId,String  version,String  token, String phoneType,String huaweiDeviceToken, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("appVersion", appVersion);
        map.put("userId", userId);
        map.put("clientId", clientId);
        map.put("version", version);
        map.put("token", token);
        // TextUtils.isEmpty is true for null and for "", so either case leaves the key out
        // entirely instead of sending an empty value. Example: phoneType "" and huaweiDeviceToken
        // null give a map of five keys; phoneType "x" and a token "abc" give seven.
        if(!TextUtils.isEmpty(huaweiDeviceToken))
        map.put("huaweiDeviceToken", huaweiDeviceToken);
        if(!TextUtils.isEmpty(phoneType))
            map.put("phoneType", phoneType);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        JwlHttpRequest.androidClient(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }

    /**
     * Sends userId, token and firstPage, and parses the answer as ReposeHomeBean, the same bean
     * getDeviceDetail uses. The plaintext map is written to the log under two tags, the empty
     * string and TAG, and a failure log line includes the exception message.
     */
    public void getDeviceListFirst(String userId,String  token,String  firstPage, final HttpDataCallBack callBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("firstPage", firstPage);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        JwlHttpRequest.getDeviceListFirst(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReposeHomeBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ReposeHomeBean reposeHomeBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(reposeHomeBean);
                    }
                });    }


    /**
     * Sends the old and the new password together with the session's userId and token in one
     * payload; no plaintext parameter log is written for this request, unlike most token-based
     * methods in this class.
     */
    public void changePassword(String userId,String token,String oldPassword,String password, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("oldPassword", oldPassword);
        map.put("password", password);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));

        JwlHttpRequest.changePassword(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }


    /**
     * Three keys go out: userId, token and the new userName; the answer is parsed as BaseBean and
     * forwarded after a log line.
     */
    public void updateUserName(String userId,String token,String userName, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("userName", userName);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        JwlHttpRequest.updateUserName(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }

    /**
     * deviceId picks the device and deviceName carries the new name; both are sent with the
     * session's userId and token, and the value is not trimmed or checked for emptiness here.
     */
    public void updateDeviceName(String userId,String token,String deviceId,String deviceName, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("deviceName", deviceName);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        JwlHttpRequest.updateDeviceName(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }

    /**
     * Sends userId, token and deviceId only; whatever deviceId is passed is what the server
     * receives, since no local check ties it to the user.
     */
    public void setFirstPage(String userId,String token,String deviceId, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        JwlHttpRequest.setFirstPage(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }

    /**
     * Only userId and token go out; the answer is parsed as ResponseDeviceListBean, whereas
     * getDeviceListFirst adds a firstPage value and parses ReposeHomeBean.
     */
    public void getDeviceList(String userId,String token, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        JwlHttpRequest.getDeviceList(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseDeviceListBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseDeviceListBean bean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(bean);
                    }
                });
    }


    /**
     * Uses the same three keys as setFirstPage but a different endpoint, and parses the answer as
     * ReposeHomeBean; a failure is logged with its message.
     */
    public void getDeviceDetail(String userId,String token,String deviceId, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        JwlHttpRequest.getDeviceDetail(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReposeHomeBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ReposeHomeBean bean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(bean);
                    }
                });

    }
    /**
     * Sets a deviceUserStatus value for one device with only the caller's own userId;
     * manageDeviceUserStatus adds a deviceUserId to aim at another user of the device.
     */
    public void setDeviceUserStatus(String userId,String token,String deviceId,String deviceUserStatus, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("deviceUserStatus", deviceUserStatus);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));

        JwlHttpRequest.setDeviceUserStatus(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }

    /**
     * Looks the device up by cameraId rather than deviceId, and the callback receives the answer
     * typed only as BaseBean.
     */
    public void getBindedDeviceDetail(String userId,String token,String cameraId, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("cameraId", cameraId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));

        JwlHttpRequest.getBindedDeviceDetail(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }


    /**
     * Sends userId, token and deviceId; the answer is parsed as ResponseUserListBean, and a
     * failure is logged with its message before it is forwarded.
     */
    public void getDeviceUserList(String userId,String token,String deviceId, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));

        JwlHttpRequest.getDeviceUserList(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseUserListBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage() );
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseUserListBean responseUserListBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(responseUserListBean);
                    }
                });

    }
    /**
     * Five keys: the caller's userId and token, the deviceId, the deviceUserId whose status
     * changes, and the new deviceUserStatus, passed through as a string without any range check
     * here.
     */
    public void manageDeviceUserStatus(String userId,String token,String deviceId,String deviceUserId,String deviceUserStatus, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("deviceUserId", deviceUserId);
        map.put("deviceUserStatus", deviceUserStatus);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.manageDeviceUserStatus(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }

    /**
     * Same keys as manageDeviceUserStatus minus deviceUserStatus, sent to the delDeviceUser
     * endpoint; the answer is a BaseBean.
     */
    public void delDeviceUser(String userId,String token,String deviceId,String deviceUserId, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("deviceUserId", deviceUserId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.delDeviceUser(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }
    /**
     * Both phoneNumber and email are always put into the map; if the caller has only one of them,
     * the other still goes in as whatever was passed, null included, because this method does no
     * emptiness check like androidClient does.
     */
    public void addDeviceUserSingle(String userId,String token,String deviceId,String phoneNumber,String email, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("phoneNumber", phoneNumber);
        map.put("email", email);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.addDeviceUserSingle(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }

    /**
     * Seven keys describe the device being bound: serialNumber, randomKey, ssid, version and
     * deviceName, plus the session's userId and token. The answer is parsed as
     * ResponseBindDeviceBean. Unlike the other methods, this observer calls BaseObserver's own
     * onNext and onCompleted before forwarding, so the base class's handling runs first; its
     * onError does not call super.
     */
    public void bindDevice(String userId, String token,String serialNumber,String randomKey,String ssid ,String version,String deviceName, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("serialNumber", serialNumber);
        map.put("randomKey", randomKey);
        map.put("ssid", ssid);
        map.put("version", version);
        map.put("deviceName", deviceName);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.bindDevice(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBindDeviceBean>(context) {
                    @Override
                    public void onNext(ResponseBindDeviceBean s) {
                        // Lets BaseObserver handle the item before the caller's callback sees it;
                        // taking this call out would skip the base class's onNext for this
                        // endpoint only.
                        super.onNext(s);
                        callBack.httpDateCallback(s);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onCompleted() {
                        // Same ordering for completion: the base class's onCompleted runs before
                        // complet reaches the caller.
                        super.onCompleted();
                        callBack.complet();


                    }

                });

    }



    /**
     * Asks about a binding by deviceName and productName rather than by the serialNumber
     * bindDevice sends; the answer is a plain BaseBean.
     */
    public void queryBindResult(String userId, String token,String deviceName,String productName, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceName", deviceName);
        map.put("productName", productName);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.queryBindResult(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }

    /**
     * Sends a deviceToken and a type string with the session keys; both are passed through exactly
     * as given, with no emptiness check.
     */
    public void checkClientOffline(String userId, String token,String deviceToken,String type,final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceToken", deviceToken);
        map.put("type", type);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.checkClientOffline(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }

    /**
     * Fetches one record by incallId and parses it as ResponseIncallBean. The onNext log line
     * calls toString on the bean, so a null item would throw there before reaching the callback.
     */
    public void getIncall(String userId, String token,String incallId, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("incallId", incallId);
        map.put("token", token);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.getIncall(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseIncallBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseIncallBean s) {
                        LogHelper.print("JwlHttpCore"," onNext()--------"+s.toString());
                        callBack.httpDateCallback(s);
                    }
                });

    }



    /**
     * Only userId and token go out; the answer is parsed as CheckIncall and forwarded without any
     * log line in onNext.
     */
    public void checkIncall(String userId, String token,final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.checkIncall(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CheckIncall>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(CheckIncall s) {
                        callBack.httpDateCallback(s);
                    }
                });

    }


    /**
     * Sends userId, token and deviceId and parses the answer as ResponseSettingBean; a failure is
     * logged with its message.
     */
    public void getDeviceSetting(String userId, String token,String deviceId,final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.getDeviceSetting(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseSettingBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseSettingBean s) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(s);
                    }
                });

    }

    /**
     * Sends incallId and redirectUserId with the session keys; both values are passed through
     * without any check in this method.
     */
    public void incallRedirectUser(String userId, String token,String incallId,String redirectUserId, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("incallId", incallId);
        map.put("redirectUserId", redirectUserId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.incallRedirectUser(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }



    /**
     * Sends the set value for one incallId and deviceId. checksetting sends exactly the same five
     * keys, so the two differ only in endpoint and in the bean parsed: BaseBean here,
     * ResponseCheckSettingBean there.
     */
    public void setting(String userId,String token, String incallId ,String deviceId,String set ,  final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("incallId", incallId);
        map.put("deviceId", deviceId);
        map.put("set", set);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.setting(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });

    }

    /**
     * Same payload as setting; the answer is parsed as ResponseCheckSettingBean and a failure is
     * logged with its message.
     */
    public void checksetting(String userId,String token, String incallId ,String deviceId,String set ,  final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("incallId", incallId);
        map.put("deviceId", deviceId);
        map.put("set", set);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.checksetting(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseCheckSettingBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseCheckSettingBean bean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(bean);
                    }
                });

    }


    /**
     * Sends only userId and token; this method clears no local state, so any cleanup after logout
     * belongs in the caller's callback.
     */
    public void logout(String userId, String token, final HttpDataCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.logout(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }

    /**
     * Sends lastRecordId as given and, optionally, a deviceId; the answer is parsed as
     * ResponseIncallLogBean.
     */
    public void incallLogs(String userId, String token, String lastRecordId, String deviceId, final HttpDataCallBack callBack) {


        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("lastRecordId", lastRecordId);
        // deviceId is left out when null or ""; for example incallLogs(u, t, "0", "", cb) sends
        // three keys, while passing a device id adds a fourth.
        if(!TextUtils.isEmpty(deviceId))
        map.put("deviceId", deviceId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.incallLogs(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseIncallLogBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseIncallLogBean bean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(bean);
                    }
                });
    }

    /**
     * Four keys: userId, token, logId and a device key. The parameter named number is what goes
     * out under the key deviceId.
     */
    public void delIncallLogs(String userId, String token, String logId,String number, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("logId", logId);
        // The map key stays deviceId even though the value arrives through the parameter number.
        map.put("deviceId", number);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.delIncallLogs(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print(TAG," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print(TAG," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }


    /**
     * The same userId, token and deviceId payload as getDevicePasswordUserList and
     * getDeviceIcCardUserList; only the endpoint and the parsed bean differ, here
     * ReponseDeviceFingerBean.
     */
    public void getDeviceFingerprintUserList(String userId, String token, String deviceId, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.getDeviceFingerprintUserList(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReponseDeviceFingerBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ReponseDeviceFingerBean bean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(bean);
                    }
                });
    }

    /**
     * Same payload as the fingerprint and IC card list methods, parsed as
     * ReponseDevicePasswordBean.
     */
    public void getDevicePasswordUserList(String userId, String token, String deviceId, final HttpDataCallBack callBack) {


        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.getDevicePasswordUserList(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReponseDevicePasswordBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ReponseDevicePasswordBean bean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(bean);
                    }
                });
    }

    /**
     * Same payload again, parsed as ReponseDeviceIcCardBean.
     */
    public void getDeviceIcCardUserList(String userId, String token, String deviceId, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.getDeviceIcCardUserList(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReponseDeviceIcCardBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ReponseDeviceIcCardBean bean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(bean);
                    }
                });
    }


    /**
     * Seven keys: passwordId, id and type are separate values and all three are sent, with
     * nickName carrying the new name.
     */
    public void modifyPasswordName(String userId,String token,String deviceId,String passwordId,String nickName,String id,String type,final HttpDataCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("passwordId", passwordId);
        map.put("nickName", nickName);
        map.put("id", id);
        map.put("type", type);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.modifyPasswordName(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }

    /**
     * The passwordOrFingerprint and type strings are passed through unchanged with the session
     * keys and deviceId; the answer is parsed as ResponseAlarmContactsBean.
     */
    public void getAlarmContactsList(String userId,String token,String deviceId,String passwordOrFingerprint,String type,final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("passwordOrFingerprint", passwordOrFingerprint);
        map.put("type", type);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.getAlarmContactsList(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseAlarmContactsBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseAlarmContactsBean bean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(bean);
                    }
                });
    }

    /**
     * The nickPhoneId parameter is sent under the plain key id; the answer is a BaseBean.
     */
    public void delAlarmContacts(String userId,String token,String deviceId, String  nickPhoneId,final HttpDataCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("id", nickPhoneId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.delAlarmContacts(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }


    /**
     * nickNamePhone travels as a single string, sent as given; this method neither splits nor
     * validates it. Seven keys go out in total.
     */
    public void addAlarmContacts(String userId, String token, String deviceId,String nickNamePhone, String  passwordOrFingerprintUserId,String passwordOrFingerprint,String type, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("nickNamePhone", nickNamePhone);
        map.put("passwordOrFingerprintUserId", passwordOrFingerprintUserId);
        map.put("passwordOrFingerprint", passwordOrFingerprint);
        map.put("type", type);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.addAlarmContacts(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }

    /**
     * Unlike addAlarmContacts, the name and the phone travel as separate nickName and phone keys,
     * and the contact is chosen by id, taken from nickNamePhoneId.
     */
    public void editAlarmContacts(String userId, String token, String deviceId,String nickNamePhoneId, String  nickName,String phone, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("id", nickNamePhoneId);
        map.put("nickName", nickName);
        map.put("phone", phone);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.editAlarmContacts(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }

    /**
     * usetime and invalidtime are strings passed through without parsing, so their format is
     * whatever the caller supplies; no parameter log is written before sending.
     */
    public void updateTempPassword(String userId, String token, String deviceId,String nickName,String  password,String usetime,String invalidtime,  final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("nickName", nickName);
        map.put("password", password);
        map.put("usetime", usetime);
        map.put("invalidtime", invalidtime);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.updateTempPassword(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }


    /**
     * Removes one entry chosen by id, which is supplied through the parameter nickNamePhoneId.
     */
    public void delTempPassword(String userId, String token, String deviceId, String  nickNamePhoneId,  final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("id", nickNamePhoneId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.delTempPassword(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }

    /**
     * Registers a camera by cameraId together with its password, cameraName and login; no
     * parameter log is written for this request.
     */
    public void  add( String  userId,  String  token, String  cameraId,String  password, String  cameraName,String  login, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("cameraId", cameraId);
        map.put("password", password);
        map.put("cameraName", cameraName);
        map.put("login", login);

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.add(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }

    /**
     * Sends userId, token and cameraId; the callback receives the answer as a BaseBean.
     */
    public void  getList( String  userId,  String  token, String  cameraId, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("cameraId", cameraId);

        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.getList(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }


    /**
     * The same three keys as getList, sent to the delete endpoint.
     */
    public void  delete( String  userId,  String  token, String  cameraId, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("cameraId", cameraId);

        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.delete(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }

    /**
     * Adds a user to a camera, identified by phoneNumber; four keys go out.
     */
    public void  addUser( String  userId,  String  token, String  cameraId,String  phoneNumber, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("cameraId", cameraId);
        map.put("phoneNumber", phoneNumber);
        LogHelper.print("", "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.addUser(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }


    /**
     * Sends cameraId and the cameraUserId to remove, with the session keys.
     */
    public void deleteUser( String  userId,  String  token, String  cameraId, String cameraUserId, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("cameraId", cameraId);
        map.put("cameraUserId", cameraUserId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.deleteUser(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }


    /**
     * One of two overloads that call the same proxy method getCameraUserList; this one also puts
     * deviceId into the map, so the server gets four keys here and three from the other. Java
     * chooses the overload by argument count: a call with five arguments reaches this one.
     */
    public void  getCameraUserList( String  userId,  String  token, String  deviceId, String  cameraId, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("cameraId", cameraId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.getCameraUserList(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }

    /**
     * Sends deviceId and cameraId together with the session keys; deBindDevice sends the same four
     * keys to its own endpoint.
     */
    public void  bindDeviceCamare( String  userId,  String  token, String  deviceId, String  cameraId, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("cameraId", cameraId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.bindDeviceCamare(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }


    /**
     * Three-key overload: no deviceId is put into the map, so the encrypted payload differs from
     * the four-argument version while the endpoint is the same.
     */
    public void getCameraUserList( String  userId,  String  token, String  cameraId,  final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("cameraId", cameraId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.getCameraUserList(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }

    /**
     * The new camera name is sent under the key name.
     */
    public void modifyName( String  userId,  String  token, String  cameraId,String name, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("cameraId", cameraId);
        map.put("name", name);
        LogHelper.print("", "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.modifyName(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }


    /**
     * Same four keys as bindDeviceCamare on the deBindDevice endpoint.
     */
    public void deBindDevice( String  userId,  String  token, String  deviceId, String  cameraId, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("cameraId", cameraId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.deBindDevice(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }


    /**
     * Keyed by deviceId and parsed only as BaseBean; getBindedDevices is keyed by cameraId instead
     * and parses a typed bean.
     */
    public void getBindedCameras( String  userId,  String  token, String  deviceId, final HttpDataCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.getBindedCameras(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }



    /**
     * Camera password change keyed by cameraId; unlike changePassword no old password is sent, and
     * no parameter log is written.
     */
    public void modifyPassword( String  userId,  String  token, String  cameraId,String password, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("cameraId", cameraId);
        map.put("password", password);

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.modifyPassword(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }


    /**
     * Keyed by cameraId; the answer is parsed as ResponseCamareDeviceBean, and a failure is logged
     * with its message.
     */
    public void getBindedDevices( String  userId,  String  token, String  cameraId, final HttpDataCallBack callBack) {


        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("cameraId", cameraId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.getBindedDevices(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseCamareDeviceBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseCamareDeviceBean bean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(bean);
                    }
                });
    }


    /**
     * Seven keys: id, fingerId and type are each sent, with nickName as the new name; the answer
     * is a BaseBean.
     */
    public void modifyFingerName(String userId,String token,String deviceId,String id,String nickName,String fingerId,String type,final HttpDataCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("id", id);
        map.put("nickName", nickName);
        map.put("fingerId", fingerId);
        map.put("type", type);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.modifyFingerName(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }


    /**
     * Mirror of modifyFingerName with iccardId in place of fingerId; it calls the proxy method
     * modifyICName, spelled with a capital IC unlike this method.
     */
    public void modifyIcName(String userId,String token,String deviceId,String id,String nickName,String iccardId,String type,final HttpDataCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("id", id);
        map.put("nickName", nickName);
        map.put("iccardId", iccardId);
        map.put("type", type);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.modifyICName(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }
    /**
     * Sends userId, token and deviceId to the deleteDevice endpoint; the answer is a BaseBean.
     */
    public void deleteDevice( String  userId,  String  token, String  deviceId, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        LogHelper.print("", "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.deleteDevice(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore"," onError()--------");
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(baseBean);
                    }
                });
    }

    /**
     * Only userId and token go out; the answer is parsed as ResponseIpBean, and the onNext
     * parameter s again shadows the encrypted local.
     */
    public void getVoipServer( String  userId,  String  token, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        LogHelper.print("", "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.getVoipServer(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseIpBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseIpBean s) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(s);
                    }
                });
    }


    /**
     * Needs no session values: only versionCode and company (from appType) are sent. The answer is
     * parsed as ResponseApkBean.
     */
    public void checkVersion(String versionCode,String appType, final HttpDataCallBack callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("versionCode", versionCode);
        map.put("company", appType);
        LogHelper.print("", "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.checkVersion(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseApkBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseApkBean string) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(string);
                    }
                });

    }

    /**
     * Five keys: login, password, signkey, company and phoneNumber, none of them trimmed, unlike
     * in login; the answer is parsed as ResponseRegister.
     */
    public void toregister(String  login, String  password, String  signkey, String  company,String phoneNumber, final HttpDataCallBack callBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("login", login);
        map.put("password", password);
        map.put("signkey", signkey);
        map.put("company", company);
        map.put("phoneNumber", phoneNumber);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.toregister(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseRegister>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());

                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseRegister response) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(response);
                    }
                });
    }


    /**
     * The same keys as toregister minus phoneNumber; the answer is parsed as ResponeseReloginBean
     * and a failure is logged with its message.
     */
    public void relogin(String  login, String  password, String  signkey, String  company, final HttpDataCallBack callBack){

        HashMap<String, String> map = new HashMap<>();
        map.put("login", login);
        map.put("password", password);
        map.put("signkey", signkey);
        map.put("company", company);
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.relogin(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponeseReloginBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogHelper.print("JwlHttpCore","onError()--------"+throwable.getMessage());
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponeseReloginBean response) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(response);
                    }
                });

    }



    /**
     * Sends phoneNumber and company (from appType) after logging the plaintext map; onError
     * forwards without a log line.
     */
    public void checkExist(String phoneNum,String appType, final HttpDataCallBack callBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNum);
        map.put("company", appType);
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.checkExist(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        LogHelper.print("JwlHttpCore"," onNext()--------");
                        callBack.httpDateCallback(bean);
                    }
                });






    }


    /**
     * Sends type and phoneModel with the session keys; the observer forwards every event without
     * logging.
     */
    public void appclient( String  userId, String  token, String  type,String  phoneModel,final HttpDataCallBack callBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("type", type);
        map.put("phoneModel", phoneModel);

        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.appclient(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        callBack.httpDateCallback(bean);

                    }
                });
    }


    /**
     * Sends the new phoneNumber with signkey and company alongside the session keys; the answer is
     * a BaseBean.
     */
    public void updatephonenumber(String  userId, String  token, String  phoneNumber, String  signkey,String company,final HttpDataCallBack callBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("phoneNumber", phoneNumber);
        map.put("signkey", signkey);
        map.put("company", company);
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.updatephonenumber(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        callBack.httpDateCallback(bean);
                    }
                });

    }


    /**
     * The one method with no request payload: no map is built, nothing is encrypted, and the proxy
     * method is called with no arguments, so the "2.8.0" string is not passed either. The answer
     * is parsed as ResponseNationCodeBean.
     */
    public void getNationCode( final HttpDataCallBack callBack){

        JwlHttpRequest.getNationCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseNationCodeBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(ResponseNationCodeBean string) {
                        callBack.httpDateCallback(string);
                    }
                });
    }

    /**
     * Sends lastRecordId as given with the session keys; the answer is parsed as NotificationsBean
     * and forwarded without a log line.
     */
    public void NOtificationlist( String userId, String token, String lastRecordId,
                                 final HttpDataCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("lastRecordId", lastRecordId);
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.NOtificationlist(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NotificationsBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);

                    }

                    @Override
                    public void onNext(NotificationsBean bean) {
                        callBack.httpDateCallback(bean);

                    }
                });
    }


    /**
     * Picks the notification to remove by nid; the answer is a BaseBean.
     */
    public void delnotification( String userId, String token, String nid,
                                 final HttpDataCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("nid", nid);
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));
        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.delnotification(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        callBack.httpDateCallback(bean);

                    }
                });
    }


    /**
     * Differs from bindDevice: no serialNumber or version is sent, productName is added, and the
     * answer is a plain BaseBean handled by an observer that does not call the base class's
     * methods.
     */
    public void bindDeviceBySmartConfig(String userId, String token,String randomKey, String ssid, String deviceName,String productName, final HttpDataCallBack callBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("randomKey", randomKey);
        map.put("ssid", ssid);
        map.put("deviceName", deviceName);
        map.put("productName", productName);
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.bindDeviceBySmartConfig(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        callBack.httpDateCallback(bean);
                    }
                });


    }


    /**
     * Sends only randomKey with the session keys, the same kind of value bindDeviceBySmartConfig
     * sends; the answer is a BaseBean.
     */
    public void queryBindResultBySmartConfig(String userId, String token, String randomKey,final HttpDataCallBack callBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("randomKey", randomKey);
        LogHelper.print(TAG, "param-----" + AESUtil.getString(map));

        String s = AESUtil.getBase64Encrypt("AES_KEY_16_BYTES", AESUtil.getString(map));
        JwlHttpRequest.queryBindResultBySmartConfig(s,"2.8.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        callBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        callBack.httpException(throwable);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        callBack.httpDateCallback(bean);
                    }
                });

    }



}

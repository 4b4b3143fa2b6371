/*
 * Builds one shared Retrofit instance on first use and creates the JwlHttpRequest service from it.
 * uploadMemberIcon is the public entry; it forwards its three parts to the service's multipart
 * upload. The client logs full request and response bodies and uses base URL Urls.URL, the RxJava
 * call adapter and the IGsonFactory converter.
 */
package com.bribevex.android.jwlandroidlib.http;

import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseImage;
import com.bribevex.android.jwlandroidlib.httpInter.IGsonFactory;
import com.bribevex.android.jwlandroidlib.init.Urls;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiUtil {
    /**
     * In seconds, and applied only to connecting; read and write timeouts keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 10;
    // 声明Retrofit对象
    private static Retrofit retrofit = null;

    /**
     * 获取Retrofit对象
     */
    private static Retrofit getApiRetrofit() {
        // Built on the first call; every later call returns the same instance with the same client
        // and base URL.
        if (retrofit == null) {
            // 创建OKHttpClient对象
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // 日志显示级别
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
            // 新建log拦截器
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(level);

            // OkHttp进行添加拦截器loggingInterceptor
            builder.addInterceptor(loggingInterceptor).connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

            // 获取retrofit的实例
            retrofit = new Retrofit.Builder()
                    .client(builder.build()) //自己配置OkhttpClient 其实默认也会创建一个
                    .baseUrl(Urls.URL)  //主机地址
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) //配置rxjava
                    .addConverterFactory(IGsonFactory.create())
                    .build();
        }
        return retrofit;
    }

    // 获取  接口的实例化对象
    private static JwlHttpRequest getApiService() {
        // Creates a new service proxy on every call; only the Retrofit instance is cached.
        return getApiRetrofit().create(JwlHttpRequest.class);
    }
    /**
     * Returns an unexecuted Call; the caller must enqueue or execute it, as ImageUtils.upLoad
     * does.
     */
    public static Call<ResponseImage> uploadMemberIcon(MultipartBody.Part headImg , RequestBody ver , RequestBody param){
        return getApiService().uploadMemberIcon(headImg , ver , param);
    }
}

/*
 * Uploads an image file as a user's head image. It builds encrypted request parameters and wraps
 * the file in a multipart part. It then sends both through ApiUtil.uploadMemberIcon asynchronously
 * and reports the outcome to the given HttpDataCallBack.
 */
package com.bribevex.android.jwlandroidlib.http;

import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseImage;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.utils.AESUtil;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ImageUtils {
    public static void upLoad(String path ,String userId , String token , final HttpDataCallBack<ResponseImage> callBack ){
        // userId and token are turned into one string by AESUtil.getString, then encrypted and
        // Base64‑encoded with a key literal into the param part.
        HashMap<String,String> param = new HashMap<>();
        param.put("userId",userId);
        param.put("token",token);
        // The file is read only when OkHttp writes the request body, not when it is constructed
        // here.
        File file = new File(path);
        String jsonStr = AESUtil.getString(param);
        String param_p = AESUtil.getBase64Encrypt("YOUR_AES_KEY_16B" , jsonStr);
        // ver is sent as a fixed plain‑text value alongside param.
        RequestBody ver = RequestBody.create(MediaType.parse("text/plain"), "2.8.0");
        RequestBody parambody = RequestBody.create(MediaType.parse("text/plain"), param_p);
        //创建 RequestBody，用于封装 构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //MultipartBody.Part  和后端约定好Key，这里的partName是用headImg

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("headImg", file.getName(), requestFile);
        //调用call请求
        ApiUtil.uploadMemberIcon(body , ver , parambody).enqueue(new Callback<ResponseImage>() {
            @Override
            public void onResponse(Call<ResponseImage> call, Response<ResponseImage> response) {
                // A non‑2xx status is routed through ExceptionHandle to httpException, like a
                // transport failure, and the body is not delivered.
                if (!response.isSuccessful()) {
                    callBack.httpException(ExceptionHandle.handleException(new HttpException(response)));
                    return;
                }
                // On Android, Retrofit runs this callback on the main thread by default, and
                // body() is passed on as is.
                callBack.httpDateCallback(response.body());
            }

            @Override
            public void onFailure(Call<ResponseImage> call, Throwable throwable) {
                // Covers cases where no usable response arrived, such as connection errors,
                // cancellation or a failure while converting the body.
                callBack.httpException(ExceptionHandle.handleException(throwable));
            }
        });

    }
}

/*
 * Payload with one string, the uploaded image address; null until filled.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * 头像上传结果
 */
public class ResponseImage extends BaseBean<ResponseImage.Data> {

    public static class Data {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}

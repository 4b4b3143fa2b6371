/*
 * Builds a Retrofit converter factory from a default Gson, so JSON replies are mapped onto the
 * bean classes by field name.
 */
package com.bribevex.android.jwlandroidlib.httpInter;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 返回数据的 Gson 转换工厂
 */
public class IGsonFactory {

    public static Converter.Factory create() {
        return GsonConverterFactory.create(new Gson());
    }
}

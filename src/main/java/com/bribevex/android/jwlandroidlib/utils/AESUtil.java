/*
 * Helpers around AES in ECB mode with PKCS5 padding. getString turns a parameter map into JSON;
 * getBase64Encrypt encrypts such text with a string key and returns Base64 without line breaks.
 * Every failure inside returns null instead of throwing.
 */
package com.bribevex.android.jwlandroidlib.utils;

import android.util.Base64;

import com.google.gson.Gson;

import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 加解密，请求参数用 Base64(NO_WRAP) 传输
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 参数 map 转成 JSON 字符串
     */
    public static String getString(HashMap<String, String> map) {
        // HashMap order is not fixed, so the key order in the JSON can differ between runs.
        return new Gson().toJson(map);
    }

    /**
     * 加密后 Base64 编码
     */
    public static String getBase64Encrypt(String key, String content) {
        try {
            // The key's UTF-8 bytes must be 16, 24 or 32 long; any other length fails in doFinal,
            // and this method then returns null.
            byte[] bytes = encrypt(key.getBytes("UTF-8"), content.getBytes("UTF-8"));
            return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(byte[] key, byte[] data) {
        return doFinal(Cipher.ENCRYPT_MODE, key, data);
    }

    /**
     * @return 解密失败时返回 null
     */
    public static byte[] decrypt(byte[] key, byte[] data) {
        return doFinal(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] doFinal(int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}

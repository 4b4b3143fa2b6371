/*
 * Byte helpers: AES encryption with the shared key UdpConfig.keyByte, array concatenation,
 * slicing, and reading one or four bytes as an unsigned or big-endian int.
 */
package com.bribevex.android.jwlandroidlib.utils;

import com.bribevex.android.jwlandroidlib.use.UdpConfig;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字节处理工具
 */
public class Encryption {

    /**
     * 用 UdpConfig.keyByte 做 AES 加密
     */
    public static byte[] encrypt(byte[] message) throws Exception {
        // Unlike AESUtil, a bad key or bad input throws here instead of returning null.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(UdpConfig.keyByte, "AES"));
        return cipher.doFinal(message);
    }

    /**
     * 按顺序拼接多个字节数组
     */
    public static byte[] mergedBytes(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            // A null entry among the arrays throws NullPointerException; e.g. {1,2} and {3} merge
            // to {1,2,3}.
            length += array.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, pos, array.length);
            pos += array.length;
        }
        return result;
    }

    /**
     * 单字节转无符号整数
     */
    public static int byteArrayToInt(byte[] b) {
        // The mask stops sign extension, e.g. byte 0xFF gives 255, not -1.
        return b[0] & 0xff;
    }

    /**
     * 4 字节大端转整数
     */
    public static int byteArrayToInt2(byte[] b) {
        // E.g. bytes 00 00 01 02 give 258; the array needs at least 4 bytes.
        return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
    }

    /**
     * 截取 src 从 begin 开始的 count 个字节
     */
    public static byte[] getBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        // Throws IndexOutOfBoundsException if begin + count passes the end of src.
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }
}

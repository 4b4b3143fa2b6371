/*
 * Maps any Throwable from a request to a ResponeThrowable holding one of the codes 1000–1004 and a
 * short Chinese message. Retrofit HTTP errors, Gson parse errors, socket timeouts and refused
 * connections each get their own code; everything else stays UNKNOWN. The original exception stays
 * attached as the cause.
 */
package com.bribevex.android.jwlandroidlib.use;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 把请求过程中的异常统一转换成 ResponeThrowable
 */
public class ExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1004;

    public static ResponeThrowable handleException(Throwable e) {
        // An already-converted error is returned as is, so converting the same error twice gives
        // the same object and code.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        ResponeThrowable ex = new ResponeThrowable(e, UNKNOWN);
        if (e instanceof HttpException) {
            ex.code = HTTP_ERROR;
            // Adds the HTTP status, e.g. a 404 reply gives "网络错误 404".
            ex.message = "网络错误 " + ((HttpException) e).code();
        } else if (e instanceof JsonParseException) {
            ex.code = PARSE_ERROR;
            ex.message = "解析错误";
        } else if (e instanceof SocketTimeoutException) {
            ex.code = TIMEOUT_ERROR;
            ex.message = "连接超时";
        } else if (e instanceof ConnectException) {
            ex.code = NETWORK_ERROR;
            ex.message = "连接失败";
        } else {
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * toString()/getMessage() carry the cause (JwlService looks for "SocketTimeoutException"); message is the short text
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            // Exception(Throwable) sets the detail message from cause.toString(), which is what
            // getMessage and toString then return.
            super(throwable);
            this.code = code;
        }
    }
}

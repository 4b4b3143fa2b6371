/*
 * Result callback for a request: the data, a converted error, then completion.
 */
package com.bribevex.android.jwlandroidlib.use;

/**
 * 网络请求结果回调（主线程）
 */
public interface HttpDataCallBack<T> {

    void httpDateCallback(T t);

    void httpException(ExceptionHandle.ResponeThrowable throwable);

    void complet();
}

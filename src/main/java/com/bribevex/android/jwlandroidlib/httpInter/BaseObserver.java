/*
 * Base RxJava Subscriber whose onError funnels every Throwable through
 * ExceptionHandle.handleException. Subclasses therefore handle one error type and may ignore
 * onNext and onCompleted, which do nothing by default.
 */
package com.bribevex.android.jwlandroidlib.httpInter;

import android.content.Context;

import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;

import rx.Subscriber;

/**
 * 请求订阅者：异常统一转换后交给 onError(ResponeThrowable)
 */
public abstract class BaseObserver<T> extends Subscriber<T> {

    protected Context context;

    public BaseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
    }

    public abstract void onError(ExceptionHandle.ResponeThrowable e);
}

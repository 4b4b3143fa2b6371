/*
 * A base RxJava observer that turns a request's outcome into toasts and abstract hooks. onNext
 * passes responses whose code equals ErrorCode.Error_200 to onDoIt. For any other code it shows
 * the server message, calling ReLogin first when the code is Error_301. Errors map to one of three
 * toasts, and complete runs after an error or after normal completion.
 */
package com.bribevex.android.jwlandroidlib.http;

import android.content.Context;
import android.widget.Toast;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.utils.Utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import rx.Observer;

public abstract class HttpResponseObserver<T> implements Observer<T> {
    public static final int DIALOG = 1;
    public static final int NON = 0;
    private Context context;

    public HttpResponseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {
        this.complete();
    }

    @Override
    public void onError(Throwable e) {
        // ConnectException is tested first, then either timeout type; every other error gets the
        // generic failure toast.
        if(e instanceof ConnectException){
            Utils.showToast(context,"当前没有网络！");
        }else if(e instanceof TimeoutException || e instanceof SocketTimeoutException){
            Utils.showToast(context,"网络信号不佳！");
        }else {
            Utils.showToast(context,"请求失败！");
        }
        // complete also runs on errors, so subclasses can put cleanup such as hiding progress
        // there.
        this.complete();
    }

    @Override
    public void onNext(T t) {
        // T must be a BaseBean subtype; any other emitted type throws ClassCastException here.
        BaseBean baseBean = (BaseBean) t;
        if(baseBean.getResponse().getCode()==ErrorCode.Error_200){
            this.onDoIt(t);
        }else {
            if(baseBean.getResponse().getCode()==ErrorCode.Error_301){
                ReLogin();
            }
            Toast.makeText(context,baseBean.getResponse().getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    public abstract void complete();
    public abstract void onDoIt(T t);
    public abstract void ReLogin();
}

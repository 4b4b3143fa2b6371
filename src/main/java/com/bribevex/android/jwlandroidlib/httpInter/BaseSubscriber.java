/*
 * Wraps an RxJava Subscriber so that each network result becomes either a toast for the user or a
 * call into subclass code. onNext reads the response code inside the emitted BaseBean and passes
 * only the Error_200 case on to onDoIt. onError maps connection and timeout exceptions to short
 * messages. Both onError and onCompleted then call complete(), so subclasses get one cleanup hook
 * for either way the stream ends.
 */
package com.bribevex.android.jwlandroidlib.httpInter;

import android.content.Context;
import android.widget.Toast;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

/**
 *
 * 封装了Rxjava的订阅者
 *T 子类封装体
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    /**
     * Every toast uses this context, so it must stay valid for as long as the subscription is
     * alive.
     */
    private Context context;
    public static final int NON = 0;
    public static final int DIALOG = 1;

    public BaseSubscriber(Context context) {
        this.context = context;
    }


    @Override
    public void onCompleted() {
        complete();
    }

    @Override
    public void onError(Throwable e) {
        // ConnectException is checked first; TimeoutException and SocketTimeoutException share one
        // message, and any other throwable gets the generic text.
        if (e instanceof ConnectException) {
            Toast.makeText(context, "当前没有网络", Toast.LENGTH_SHORT).show();
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            Toast.makeText(context, "网络信号不佳", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
        }
        // RxJava delivers either onError or onCompleted, not both, so calling complete here gives
        // subclasses exactly one complete() per stream, even after a failure.
        complete();
    }

    @Override
    public void onNext(T t) {
        // T must be BaseBean or a subclass of it; any other item makes this cast throw
        // ClassCastException.
        BaseBean baseBean = (BaseBean) t;
        if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
            onDoIt(t);
        } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
            Toast.makeText(context, baseBean.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // 已知错误码先提示对应文字，之后总是提示服务器返回的信息
            if (baseBean.getResponse().getCode() == ErrorCode.Error_310) {
                Toast.makeText(context, "请求参数不正确", Toast.LENGTH_SHORT).show();
            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_311) {
                Toast.makeText(context, "手机号不正确", Toast.LENGTH_SHORT).show();
            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_355) {
                Toast.makeText(context, "用户无权限", Toast.LENGTH_SHORT).show();
            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_371) {
                Toast.makeText(context, "设备不合法，请联系厂家", Toast.LENGTH_SHORT).show();
            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_380) {
                Toast.makeText(context, "门铃已被接听", Toast.LENGTH_SHORT).show();
            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_381) {
                Toast.makeText(context, "门铃已失效", Toast.LENGTH_SHORT).show();
            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_385) {
                Toast.makeText(context, "指纹已存在", Toast.LENGTH_SHORT).show();
            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_386) {
                Toast.makeText(context, "挟持报警密码已存在", Toast.LENGTH_SHORT).show();
            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_387) {
                Toast.makeText(context, "挟持密码报警联系人已存在", Toast.LENGTH_SHORT).show();
            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_390) {
                Toast.makeText(context, "App版本太老，请升级软件", Toast.LENGTH_SHORT).show();
            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_351) {
                Toast.makeText(context, "用户已存在", Toast.LENGTH_SHORT).show();
            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_352) {
                Toast.makeText(context, "用户不存在", Toast.LENGTH_SHORT).show();
            }
            // This runs for every code not handled above. A listed code such as Error_352
            // therefore shows two toasts: the fixed text, then the server message. An unlisted
            // code shows only the server message.
            Toast.makeText(context, baseBean.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 请求数据成功后的操作
     *
     * @param t
     */
    public abstract void onDoIt(T t);

    /**
     * 整个操作结束后的操作
     */
    public abstract void complete();
}

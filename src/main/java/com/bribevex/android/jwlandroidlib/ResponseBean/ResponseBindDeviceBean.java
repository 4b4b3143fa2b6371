package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * 绑定门锁返回
 */
public class ResponseBindDeviceBean extends BaseBean<Object> {
}

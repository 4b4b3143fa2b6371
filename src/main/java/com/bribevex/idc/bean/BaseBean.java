package com.bribevex.idc.bean;

/**
 * The server's envelope, as the library reads it.
 */
public class BaseBean<T> extends com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean<T> {
}

package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * 虚拟用户重新登录返回
 */
public class ResponeseReloginBean extends BaseBean<Object> {
}

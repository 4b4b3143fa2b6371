package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * 虚拟用户注册返回
 */
public class ResponseRegister extends BaseBean<Object> {
}

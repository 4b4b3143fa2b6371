package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * 国家区号返回
 */
public class ResponseNationCodeBean extends BaseBean<Object> {
}

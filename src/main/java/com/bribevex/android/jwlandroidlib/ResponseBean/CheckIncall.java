package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * 查询来电返回
 */
public class CheckIncall extends BaseBean<Object> {
}

package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * 门锁设置是否更改返回
 */
public class ResponseCheckSettingBean extends BaseBean<Object> {
}

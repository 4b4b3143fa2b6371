/*
 * Generic response wrapper holding a Response part and a data payload whose type each subclass
 * fixes. Both are read through getters only.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.io.Serializable;

/**
 * 服务器返回的外层结构 {"response":{...},"data":{...}}
 */
public class BaseBean<T> implements Serializable {

    private Response response;
    private T data;

    public Response getResponse() {
        return response;
    }

    public T getData() {
        return data;
    }
}

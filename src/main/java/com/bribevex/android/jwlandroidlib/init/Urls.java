/*
 * Builds the server base URL from the system properties idc.http.host and idc.http.port, using
 * built-in defaults when they are unset.
 */
package com.bribevex.android.jwlandroidlib.init;

/**
 * 服务器地址信息
 */
public class Urls {
    public final static String HTTP = "http://";
    public final static String IP = System.getProperty("idc.http.host", "203.0.113.10") + ":" + System.getProperty("idc.http.port", "8080");
    public final static String JWL = "/JWLSystem/";
    public static final String URL=HTTP + IP + JWL;

}

/*
 * Named constants for the result codes a server reply can carry. 200 is success, and each other
 * code stands for the condition in its trailing note. They are plain int constants, so callers
 * compare them with == against a code read from a reply.
 */
package com.bribevex.android.jwlandroidlib.use;

/**
 * 服务器返回码
 */
public class ErrorCode {
    public static final int Error_200 = 200;//成功
    public static final int Error_301 = 301;//token失效，需重新登录
    public static final int Error_310 = 310;//请求参数不正确
    public static final int Error_311 = 311;//手机号不正确
    public static final int Error_351 = 351;//用户已存在
    public static final int Error_352 = 352;//用户不存在
    public static final int Error_355 = 355;//用户无权限
    public static final int Error_371 = 371;//设备不合法
    public static final int Error_380 = 380;//门铃已被接听
    public static final int Error_381 = 381;//门铃已失效
    public static final int Error_385 = 385;//指纹已存在
    public static final int Error_386 = 386;//挟持报警密码已存在
    public static final int Error_387 = 387;//挟持密码报警联系人已存在
    public static final int Error_390 = 390;//App版本太老
}

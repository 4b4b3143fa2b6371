package com.bribevex.android.jwlandroidlib.use;

import android.content.Context;
import android.text.TextUtils;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.CheckIncall;
import com.bribevex.android.jwlandroidlib.ResponseBean.NotificationsBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDeviceFingerBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDeviceIcCardBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDevicePasswordBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReposeHomeBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponeseReloginBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseAlarmContactsBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseApkBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseBindDeviceBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseCamareDeviceBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseCheckSettingBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseDeviceListBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseImage;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallLogBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIpBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseLoginBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseNationCodeBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseRegister;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseSettingBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;
import com.bribevex.android.jwlandroidlib.http.ImageUtils;
import com.bribevex.android.jwlandroidlib.udp.inter.CommInter;
import com.bribevex.android.jwlandroidlib.utils.StringUtils;

/**
 * http请求管理类
 */
public class HttpManager {

    /**
     * Shared by every HttpManager. Each constructor call replaces it, so all instances use the
     * most recently built core. Every forwarding method dereferences it, so an instance must be
     * built before the first request.
     */
    private static JwlHttpCore jwlHttpCore;
    /**
     * Always set from getApplicationContext(), never from the caller's context directly.
     */
    private static Context appContext;
    private static HttpManager instance;
    /**
     * Single-delivery gate for setting(). It is true while a UDP reply is awaited and cleared
     * after the first reply is forwarded. One field serves every setting() call on this instance.
     */
    private boolean isreturn;
    /**
     * udp命令字段
     */
    private int type;

    /**
     * 内部类 用于初始化httpManager
     */
    public static class Utils {
        /**
         * Always builds a new HttpManager and replaces the singleton, while getInstance reuses it.
         * Older references keep working, but they now share the newly built static core.
         */
        public static HttpManager createManager(Context context) {
            appContext = context.getApplicationContext();
            instance = new HttpManager(appContext);
            return instance;
        }
    }

    /**
     * 构造函数，创建门锁对象
     *
     * @param context
     */
    public HttpManager(Context context) {
        // Overwrites the static context and core for every existing instance, not just this one.
        appContext = context.getApplicationContext();
        jwlHttpCore = new JwlHttpCore(context);
    }

    /**
     * 方法返回门锁对象实例
     *
     * @param context
     * @return
     */
    public static HttpManager getInstance(Context context) {
        // Only the first call creates the instance. Later calls ignore their context argument and
        // return the existing object.
        if (instance == null) {
            appContext = context.getApplicationContext();
            instance = HttpManager.Utils.createManager(context);
        }
        return instance;
    }

    /**
     * 登陆
     *
     * @param machine   手机机器码
     * @param soft      手机软件码
     * @param phone     手机号或者邮箱（手机号登陆无需前缀+86，邮箱传值邮箱即可）
     * @param passward  md5登陆密码
     */
    public void login(String machine, String soft, String phone, String passward, String appName, HttpDataCallBack<ResponseLoginBean> callBack) {
        jwlHttpCore.login(machine, soft, phone, passward, appName, callBack);
    }

    /**
     * 解绑
     *
     * @param userId      用户id
     * @param token       用于验证用户的合法性
     * @param deviceId    门铃id
     * @param phone       手机号
     * @param callBack
     */
    public void androidClient(String userId, String token, String deviceId, String phone, String appName, HttpDataCallBack<BaseBean> callBack) {
        // Same core call as mineandroidClient, but machine and soft are sent as empty strings.
        jwlHttpCore.androidClient(userId, token, deviceId, phone, appName, "", "", callBack);
    }
    /**
     * 解绑
     *
     * @param userId      用户id
     * @param token       用于验证用户的合法性
     * @param deviceId    门铃id
     * @param phone       手机号
     * @param callBack
     */
    public void mineandroidClient(String userId, String token, String deviceId, String phone, String appName,String machine ,String soft, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.androidClient(userId,token,deviceId,phone,appName,machine,soft,callBack);
    }
    /**
     * 注册 （US）
     *
     * @param email      邮箱号码
     * @param password   md5 密码
     * @param code       后台返回邮箱验证码
     * @param userID     用户id
     * @param userName   用户名称
     * @param account    账号所在分区
     */
    public void register(String email, String password, String code, String userID, String userName, String account, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.register(email, password, code, userID, userName, account, callBack);
    }

    /**
     * 获取验证码 （US）
     *
     * @param email    邮箱号码
     * @param language 语言类型
     */
    public void send(String email, String language, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.send(email, language, callBack);
    }

    /**
     * 发送手机短信（CN）
     *
     * @param phone      手机号码
     * @param phonecode  手机验证码
     * @param account    账号所在分区
     */
    public void sendSms(String phone, String phonecode, String account, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.sendSms(phone, phonecode, account, callBack);
    }

    /**
     * 检验手机验证码
     *
     * @param phone      手机号码
     * @param phonecode  手机验证码
     * @param account    账号所在分区
     */
    public void checkSmsCode( String phone, String phonecode, String account, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.checkSmsCode(phone, phonecode, account, callBack);
    }
    /**
     * 验证重置邮箱验证码
     *
     * @param email      邮箱号码
     * @param code    验证码
     * @param account    账号所在分区
     */
    public void checkmail( String email, String code, String account, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.checkmail(email, code, account, callBack);
    }
    /**
     * 重置邮箱账号密码 （US）
     *
     * @param email      邮箱号码
     * @param password md5密码
     * @param account    账号所在分区
     */
    public void resetPasswordMail(String email, String password, String code, String account, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.resetPasswordMail(email, password, code, account, callBack);
    }
    /**
     * 重置手机账号密码（CN）
     *
     * @param phone      手机号码
     * @param password   md5密码
     * @param account    账号所在分区
     */
    public void resetPasswordSms(String phone, String password, String code, String account, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.resetPasswordSms(phone, password, code,account, callBack);
    }

    /**
     * 绑定邮箱 （CN）
     *
     * @param userId  用户id
     * @param token   用于验证用户的合法性
     * @param email   邮箱号码
     * @param code    后台返回邮箱验证码
     * @param account
     */
    public void mail(String userId, String token, String email, String code, String account, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.mail(userId, token, email, code, account, callBack);
    }

    /**
     * 初次登陆获取门铃列表
     *
     * @param userId   用户id
     * @param token    用于验证用户的合法性
     * @param account  用户所属地区
     */
    public void getDeviceListFirst(String userId, String token, String account, HttpDataCallBack<ReposeHomeBean> callBack) {
        jwlHttpCore.getDeviceListFirst(userId, token, account, callBack);
    }

    /**
     * 修改用户密码
     *
     * @param userId   用户的ID
     * @param token    登录时返回的token
     * @param services 请求接口唯一标识码
     * @param password md5加密的密码
     */
    public void changePassword(String userId, String token, String services, String password, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.changePassword(userId, token, services, password, callBack);
    }

    /**
     * 修改用户头像
     *
     * @param userId 用户的ID
     * @param token  登录时返回的token
     * @param image  头像路径
     */
    public void updateHeadImg(String userId, String token, String image, HttpDataCallBack<ResponseImage> callBack) {
        // One of only two paths not routed through jwlHttpCore; setting() is the other and uses
        // UdpManager.
        ImageUtils.upLoad(userId, token, image, callBack);

    }

    /**
     * 修改用户昵称
     *
     * @param userId 用户的ID
     * @param token  登录时返回的token
     * @param name   昵称
     */
    public void updateUserName( String userId, String token, String name, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.updateUserName(userId, token, name, callBack);
    }

    /**
     * 设置默认门锁
     *
     * @param userId  用户id
     * @param token   用于验证用户的合法性
     * @param account 用户所属地区
     */
    public void setFirstPage(String userId, String token, String account, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.setFirstPage(userId, token, account, callBack);
    }

    /**
     * 修改门铃名称
     *
     * @param userId   用户的ID
     * @param token    登录时返回的token
     * @param deviceid 门铃的ID
     * @param name     门铃名称
     */
    public void updateDeviceName(String userId, String token, String name, String deviceid, HttpDataCallBack<BaseBean> callBack) {
        // Pass arguments in signature order, with name before deviceid.
        jwlHttpCore.updateDeviceName(userId, token, name, deviceid, callBack);
    }

    /**
     * 获取门铃列表
     *
     * @param userId 用户的ID
     * @param token  登录时返回的token
     */
    public void getDeviceList(String userId, String token, HttpDataCallBack<ResponseDeviceListBean> callBack) {
        jwlHttpCore.getDeviceList(userId, token, callBack);
    }

    /**
     * 获取门铃信息
     *
     * @param userId 用户的ID
     * @param token  登录时返回的token
     * @param mac    门铃的mac地址
     */
    public void getDeviceDetail(String userId, String token, String mac, HttpDataCallBack<ReposeHomeBean> callBack) {
        jwlHttpCore.getDeviceDetail(userId, token, mac, callBack);
    }

    /**
     * 用户状态管理
     *
     * @param userId   用户的ID
     * @param token    登录时返回的token
     * @param deviceId 门铃的ID
     * @param status   用户状态
     * @param callBack
     */
    public void setDeviceUserStatus(String userId, String token, String deviceId, String status, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.setDeviceUserStatus(userId, token, deviceId, status, callBack);
    }

    /**
     * 获取门铃详细信息
     *
     * @param userId   用户id
     * @param token    用于验证用户的合法性
     * @param deviceId 门铃id
     * @param callBack
     */
    public void getBindedDeviceDetail(String userId, String token, String deviceId, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.getBindedDeviceDetail(userId, token, deviceId, callBack);
    }
    /**
     * 获取设备用户列表
     *
     * @param userId   用户id
     * @param token    用于验证用户的合法性
     * @param deviceId 门铃id
     * @param callBack
     */
    public void getDeviceUserList(String userId, String token, String deviceId, HttpDataCallBack<ResponseUserListBean> callBack) {
        jwlHttpCore.getDeviceUserList(userId, token, deviceId, callBack);
    }
    /**
     * 管理设备使用者状态
     */
    public void manageDeviceUserStatus(String token, String phone, String deviceId, String id, String status, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.manageDeviceUserStatus(token, phone, deviceId, id, status, callBack);
    }

    /**
     * 删除设备用户列表
     */
    public void delDeviceUser(String token, String phone, String deviceId, String id,  HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.delDeviceUser(token, phone, deviceId, id, callBack);
    }

    /**
     * 添加设备用户列表（单条添加）
     *
     */
    public void addDeviceUserSingle(String userId, String token, String deviceId, String phone, String memo,  HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.addDeviceUserSingle(userId, token, deviceId, phone, memo, callBack);
    }

    /**
     * 判断门锁是否绑定
     *
     * @param mac         门锁mac
     * @param bingId      安卓手机识别号
     * @param callBack
     */
    public void queryBindResult(String mac, String bingId, String isDoornail, String account, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.queryBindResult(mac, bingId, isDoornail, account, callBack);
    }

    /**
     * 判断手机是否属于门锁
     *
     * @param mac         门锁mac
     * @param bingId      安卓手机识别号
     * @param callBack
     */
    public void checkClientOffline(String mac, String bingId, String isDoornail, String account, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.checkClientOffline(mac, bingId, isDoornail, account, callBack);
    }

    /**
     * 获取呼叫记录列表
     *
     * @param mac         门锁唯一标识码
     * @param clientId    手机唯一标识
     * @param callBack
     */
    public void getIncall(String mac, String clientId, String isDoornail, HttpDataCallBack<ResponseIncallBean> callBack) {
        jwlHttpCore.getIncall(mac, clientId, isDoornail, callBack);
    }

    /**
     * 判断门锁是否有呼叫
     *
     * @param mac         门锁唯一标识码
     * @param clientId    手机唯一标识
     * @param callBack
     */
    public void checkIncall(String mac, String clientId, HttpDataCallBack<CheckIncall> callBack) {
        jwlHttpCore.checkIncall(mac, clientId, callBack);
    }

    /**
     * 获取门锁设置
     *
     * @param mac         门锁唯一标识码
     * @param clientId    识别的手机号码
     * @param callBack
     */
    public void getDeviceSetting(String mac, String clientId, String isDoornail, HttpDataCallBack<ResponseSettingBean> callBack) {
        jwlHttpCore.getDeviceSetting(mac, clientId, isDoornail, callBack);
    }

    /**
     * 呼叫转接
     *
     * @param deviceId     门铃ID
     * @param userId       用户id
     * @param token
     * @param switchUserId 被呼叫的userId
     * @param callBack
     */
    public void incallRedirectUser(String deviceId, String userId, String token, String switchUserId, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.incallRedirectUser(deviceId, userId, token, switchUserId, callBack);
    }

    /**
     * 智能设置
     *
     * @param account         门锁唯一标识码
     * @param mac    识别的手机号码
     * @param command
     * @param callBack
     */
    public void setting(String mac, String account, String version, String phone, String command, final HttpDataCallBack<Response> callBack) {
        // Re-arm the gate before sending, so getDateComm forwards the first reply that follows.
        isreturn = true;
        // Value is the text after the first ':'. Without a ':', indexOf gives -1, so the whole
        // command is used. Example: "SETVOLUME:5" gives "5". command must not be null.
        String value = command.substring(command.indexOf(":") + 1, command.length());
        // Values of 20 or more characters are sent unchanged. Shorter ones are passed through
        // StringUtils.stringAddEmpty with their own length.
        if (value.length() < 20) {
            value = StringUtils.stringAddEmpty(value, value.length());
        }
        // Matching uses contains(), so a prefix anywhere in the command, value included, selects a
        // branch, and the first test that matches wins. When adding a prefix that contains another
        // prefix, put it above that one. The numbers are the codes handed to UdpManager, not
        // positions: 17, 20, 18 and 19 appear out of order, and changing one changes what is sent.
        if (command.contains(UdpCommond.fillLight)) {
            type = 1;
        } else if (command.contains(UdpCommond.SETVOLUME)) {
            type = 2;
        } else if (command.contains(UdpCommond.OpenDoor)) {
            type = 3;
        } else if (command.contains(UdpCommond.IrWarningTime)) {
            type = 4;
        } else if (command.contains(UdpCommond.IrWarning)) {
            type = 5;
        } else if (command.contains(UdpCommond.IrMonitor)) {
            type = 6;
        } else if (command.contains(UdpCommond.PasswordMode)) {
            type = 7;
        } else if (command.contains(UdpCommond.SafeMode)) {
            type = 8;
        } else if (command.contains(UdpCommond.FingprinTag)) {
            type = 9;
        } else if (command.contains(UdpCommond.inputFingprinTag)) {
            type = 10;
        } else if (command.contains(UdpCommond.CANCELINPUTFINGER)) {
            type = 11;
        } else if (command.contains(UdpCommond.DelPasswordTag)) {
            type = 12;
        } else if (command.contains(UdpCommond.JWLKJTag)) {
            type = 13;
        } else if (command.contains(UdpCommond.AddPasswordTag)) {
            type = 14;
        } else if (command.contains(UdpCommond.TEARDOWN)) {
            type = 15;
        } else if (command.contains(UdpCommond.inputICCardTag)) {
            type = 17;
        }else if (command.contains(UdpCommond.AddICCardTag)) {
            type = 20;
        } else if (command.contains(UdpCommond.CANCELINPUTICCARD)) {
            type = 18;
        } else if (command.contains(UdpCommond.DELICCardTag)) {
            type = 19;
        }else if(command.contains(UdpCommond.SetPreventDismantleAlarm)){
            type = 21;
        } else {
            // A command that matches no prefix above is sent with type 16. This includes
            // AddFingprinTag.
            type = 16;
        }
        if (type == 0 && TextUtils.isEmpty(value)) {
            Response response = new Response();
            response.setCode(300);
            response.setMessage("参数异常");
            callBack.httpDateCallback(response);
            return;
        }
        // type and value go out exactly as computed above. type is an instance field, so a second
        // setting() call on this instance overwrites it.
        UdpManager.getinstance().sendCommond(type, value, new CommInter<Response>() {
            @Override
            public void getDateComm(Response response) {
                // Only the first reply after the gate is armed reaches the caller. Later replies
                // are dropped until setting() runs again.
                if (isreturn) {
                    if (response != null) {
                        callBack.httpDateCallback(response);
                    } else {
                        // A null reply becomes code 300 with "设置失败", so the caller never receives
                        // null.
                        response = new Response();
                        response.setCode(300);
                        response.setMessage("设置失败");
                        callBack.httpDateCallback(response);
                    }
                    isreturn = false;
                }
            }

            @Override
            public void erro(String err) {
                if (isreturn) {
                    Response response = new Response();
                    response.setCode(300);
                    response.setMessage(err);
                    callBack.httpDateCallback(response);
                    isreturn = false;
                }
            }
            @Override
            public void complet() {
                // Forwarded regardless of the gate, so complet() can arrive after the single data
                // callback.
                callBack.complet();
            }
        });
    }

    /**
     * 判断门锁设置是否更改
     *
     * @param mac      门锁唯一标识码
     * @param clientId 手机的唯一标识符
     * @param account  手机分区标识
     * @param callBack
     */
    public void checksetting(String mac, String clientId, String isDoornail, String fristpage, String account, HttpDataCallBack<ResponseCheckSettingBean> callBack) {
        jwlHttpCore.checksetting(mac, clientId, isDoornail, fristpage, account, callBack);
    }

    /**
     * 退出登录
     *
     * @param mac      门锁唯一标识码
     * @param clientId 手机的唯一标识符
     * @param callBack
     */

    public void logout(String mac, String clientId, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.logout(mac, clientId, callBack);
    }

    /**
     * 获取门锁呼叫记录列表
     * @param mac 门锁的id
     * @param user_id 手机用户的id
     * @param account 手机用户的分区代码
     * @param callBack
     */
    public void incallLogs(String mac, String user_id, String account, String page, HttpDataCallBack<ResponseIncallLogBean> callBack){
        jwlHttpCore.incallLogs(mac, user_id, account, page, callBack);
    }

    /**
     * 删除门锁呼叫记录列表
     * @param mac 门锁的id
     * @param user_id 手机用户的id
     * @param account 手机用户的分区代码
     * @param callBack
     */
    public void delIncallLogs(String mac, String user_id, String account, String logid, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.delIncallLogs(mac, user_id, account, logid, callBack);
    }
    /**
     * 密码用户列表
     *
     * @param mac      门锁唯一标识码
     * @param clientId 手机的唯一标识符
     * @param callBack
     */
    public void getDevicePasswordUserList(String mac, String clientId, String isDoornail, HttpDataCallBack<ReponseDevicePasswordBean> callBack){
        jwlHttpCore.getDevicePasswordUserList(mac, clientId, isDoornail, callBack);
    }
    /**
     * 指纹用户列表
     *
     * @param mac      门锁唯一标识码
     * @param clientId 手机的唯一标识符
     * @param callBack
     */
    public void getDeviceFingerprintUserList(String mac, String clientId, String isDoornail, HttpDataCallBack<ReponseDeviceFingerBean> callBack){
        jwlHttpCore.getDeviceFingerprintUserList(mac, clientId, isDoornail, callBack);
    }
    /**
     * IC卡用户列表
     *
     * @param mac      门锁唯一标识码
     * @param clientId 手机的唯一标识符
     * @param callBack
     */
    public void getDeviceIcCardUserList(String mac, String clientId, String isDoornail, HttpDataCallBack<ReponseDeviceIcCardBean> callBack){
        jwlHttpCore.getDeviceIcCardUserList(mac, clientId, isDoornail, callBack);
    }

    /**
     * 密码名称修改
     * @param mac 门铃mac地址
     * @param clientId 手机id
     * @param passwordId
     * @param name  新名称
     * @param token   在线
     * @param account 分区标识
     * @param userId  用户id
     * @param callBack
     */
    public void modifyPasswordName(String clientId, String mac,String account, String name, String token, String passwordId, String userId, HttpDataCallBack<BaseBean> callBack){
        // Pass arguments in signature order: clientId, mac, account, name, token, passwordId,
        // userId.
        jwlHttpCore.modifyPasswordName(clientId, mac, account, name, token, passwordId, userId, callBack);
    }

    /**
     * 指纹名称修改
     * @param mac 门铃mac地址
     * @param clientId 手机id
     * @param fingprinId
     * @param name  新名称
     * @param token   在线
     * @param account 分区标识
     * @param userId  用户id
     * @param callBack
     */
    public void modifyFingerName(String clientId, String mac,String account, String name, String token, String fingprinId, String userId, HttpDataCallBack<BaseBean> callBack){
        // Same argument order as modifyPasswordName, with fingprinId in the id position.
        jwlHttpCore.modifyFingerName(clientId, mac, account, name, token, fingprinId, userId, callBack);
    }

    /**
     * IC卡名称修改
     * @param mac 门铃mac地址
     * @param clientId 手机id
     * @param icCardId
     * @param name  新名称
     * @param token   在线
     * @param account 分区标识
     * @param userId  用户id
     * @param callBack
     */
    public void modifyICName(String clientId, String mac,String account, String name, String token, String icCardId, String userId, HttpDataCallBack<BaseBean> callBack){
        // Forwards to the core's modifyIcName, in the same argument order as modifyPasswordName.
        jwlHttpCore.modifyIcName(clientId, mac, account, name, token, icCardId, userId, callBack);
    }

    /**
     *获取紧急联系人列表
     * @param macAddress 门铃mac地址
     * @param clientId   手机id
     * @param token     在线
     * @param userId    用户id
     * @param account    分区标识
     * @param callBack
     */
    public void getAlarmContactsList(String macAddress, String userId,String account, String token, String clientId, HttpDataCallBack<ResponseAlarmContactsBean> callBack){
        // Forwarded in signature order: macAddress, userId, account, token, clientId.
        jwlHttpCore.getAlarmContactsList( macAddress,  userId, account,  token,  clientId, callBack);
    }
    /**
     * 删除紧急联系人
     * @param contactsId 紧急联系人ID
     * @param token     在线
     * @param userId    用户id
     * @param account    分区标识
     * @param callBack
     */
    public void delAlarmContacts(String contactsId, String userId,String account, String token, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.delAlarmContacts(contactsId, userId, account, token, callBack);
    }
    /**
     * 增加紧急联系人
     * @param clientId   手机id
     * @param token     在线
     * @param userId    用户id
     * @param account    分区标识
     * @param name      联系人名称
     * @param callBack
     */
    public void addAlarmContacts(String macAddress,String mobile, String userId, String token,String account,String clientId, String name, HttpDataCallBack<BaseBean> callBack){
        // mobile follows macAddress. Pass it in signature order, because the javadoc does not list
        // it.
        jwlHttpCore.addAlarmContacts(macAddress,mobile, userId, token,account, clientId, name, callBack);
    }
    /**
     * 编辑紧急联系人
     * @param clientId   手机id
     * @param token     在线
     * @param userId    用户id
     * @param account    分区标识
     * @param callBack
     */
    public void editAlarmContacts( String macAddress,String contactsId, String userId,String account, String token,String clientId, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.editAlarmContacts(macAddress,contactsId, userId, account, token, clientId, callBack);
    }
    /**
     * 编辑临时密码
     *
     * @param deviceId   mac地址
     * @param clientId   手机id
     * @param token     在线
     * @param userId    用户id
     * @param account    分区标识
     * @param callBack
     */
    public void updateTempPassword( String deviceId, String clientId, String account, String token,String expire, String start, String userId, HttpDataCallBack<BaseBean> callBack){
        // expire is passed before start.
        jwlHttpCore.updateTempPassword( deviceId,clientId, account, token, expire, start, userId, callBack);
    }
    /**
     * 删除临时密码
     *
     * @param deviceId    mac地址
     * @param passwordId  临时密码  ID
     * @param token       在线
     * @param account     分区标识
     * @param callBack
     */
    public void delTempPassword( String deviceId, String passwordId, String account, String token, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.delTempPassword(deviceId, passwordId, account, token, callBack);
    }
    /**
     * 添加密码
     *
     * @param deviceId    mac地址
     * @param name     昵称
     * @param token       在线
     * @param account     分区标识
     * @param ptType             0 用户  1  临时  2  动态    3   防撬
     * @param callBack
     */
    public void add( String deviceId, String name, String account, String token,String ptType,String rcId, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.add( deviceId, name, account, token, ptType,rcId, callBack);
    }
    /**
     * 删除密码，指纹，IC卡
     *
     * @param deviceId    mac地址
     * @param rcId       密码ID  或  指纹ID  或  IC卡ID
     * @param account     分区标识
     * @param callBack
     */
    public void delete(String deviceId, String rcId, String account, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.delete(deviceId, rcId, account, callBack);
    }
    /**
     * 获取密码，指纹，IC卡列表
     *
     * @param deviceId       mac地址
     * @param userId         用户id
     * @param account        分区标识
     * @param callBack
     */
    public void getList(String deviceId, String userId, String account, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.getList(deviceId, userId, account, callBack);
    }
    /**
     * 编辑名称
     *
     * @param deviceId       mac地址
     * @param userId         用户id
     * @param account        分区标识
     * @param callBack
     */
    public void modifyName(String deviceId, String userId, String account, String name, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.modifyName(deviceId, userId, account, name, callBack);
    }

    /**
     * 解绑摄像头
     *
     * @param device_id       esseniot设备id
     * @param token          在线
     * @param userId         用户id
     * @param account        分区标识
     * @param callBack
     */
    public void deBindDevice(String device_id, String userId, String account, String token, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.deBindDevice(device_id, userId, account, token, callBack);
    }

    /**
     * 摄像头绑定列表
     *
     * @param device_id       esseniot设备id
     * @param userId         用户id
     * @param account        分区标识
     * @param callBack
     */
    public void getBindedCameras(String device_id, String userId, String account, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.getBindedCameras(device_id, userId, account, callBack);
    }
    /**
     * 修改密码
     *
     * @param password      账号密码
     * @param token         在线
     * @param userId        用户id
     * @param account       分区标识
     * @param callBack
     */
    public void modifyPassword(String password, String userId, String account, String token, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.modifyPassword(password, userId, account, token, callBack);
    }
    /**
     * 获取绑定的遥控器或者摄像头列
     *
     * @param deviceId      用户id
     * @param device_type   在线
     * @param account       分区标识
     * @param callBack
     */
    public void getBindedDevices(String deviceId, String device_type, String account, HttpDataCallBack<ResponseCamareDeviceBean> callBack){
        jwlHttpCore.getBindedDevices(deviceId, device_type, account, callBack);
    }
    /**
     * 获取电话列表
     *
     * @param deviceId      用户id
     * @param token   在线
     *  @param callBack
     */
    public void getVoipServer(String deviceId, String token, HttpDataCallBack<ResponseIpBean> callBack){
        jwlHttpCore.getVoipServer(deviceId, token, callBack);
    }

    /**
     * 绑定摄像头或者遥控器
     *
     * @param userId        用户id
     * @param token         在线
     * @param account       分区标识
     * @param device_type   摄像头或者遥控器
     *  @param deviceId      摄像头的ID
     *  @param topic
     *  @param option
     *  @param callBack
     */
    public void bindDevice(String userId, String account, String token, String device_type, String deviceId, String topic, String option, HttpDataCallBack<ResponseBindDeviceBean> callBack){
        jwlHttpCore.bindDevice(userId, account, token, device_type, deviceId, topic, option, callBack);
    }

    /**
     * 删除遥控器或者摄像头
     *
     * @param userId        用户id
     * @param token         在线
     * @param remoteDeviceId   遥控器ID 摄像头
     *  @param callBack
     */
    public void deleteDevice( String userId, String token, String  remoteDeviceId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.deleteDevice( userId, token, remoteDeviceId, callBack);
    }

    /**
     * 检查更新
     *
     * @param product
     *  @param version
     *  @param callBack
     */
    public void checkVersion(String product, String version, HttpDataCallBack<ResponseApkBean> callBack){
        jwlHttpCore.checkVersion( product, version, callBack);
    }

    /**
     *  注册接口（海外）
     *
     * @param address
     *  @param password
     *  @param captcha
     *  @param uuid
     *  @param lang
     *   @param callBack
     */
    public void toregister(String address, String password, String captcha, String uuid, String lang, HttpDataCallBack<ResponseRegister> callBack){
        jwlHttpCore.toregister( address, password, captcha, uuid, lang, callBack);
    }
    /**
     *  重新登录接口  获取Token  （当token过期或者重新登录到之前已登录的帐号，调用此接口）
     *
     * @param device_id
     *  @param account
     *  @param phone
     *  @param address
     *   @param callBack
     */
    public void relogin(String device_id, String account, String phone, String address, HttpDataCallBack<ResponeseReloginBean> callBack){
        jwlHttpCore.relogin( device_id, account, phone, address, callBack);
    }
    /**
     * 用户已经存在调接口（海外&国内）
     *
     * @param username      登录邮箱(海外使用参数email)或登录手机号(中国内陆使用参数mobile)
     * @param uuid         type
     */
    public void checkExist(String username , String uuid, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.checkExist(username , uuid,callBack);
    }
    /**
     * 绑定接口
     *
     * @param deviceId
     *  @param account
     *  @param token
     *  @param phone
     *   @param callBack
     */
    public void appclient(String deviceId, String account, String token, String phone, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.appclient( deviceId, account, token, phone,callBack);
    }

    /**
     * 修改手机号码
     * @param account 手机号码
     * @param code
     * @param userId  用户的ID
     * @param token   登录时返回的token
     * @param key     用户所属地区
     */
    public void updatephonenumber(String account, String code, String userId, String token, String key, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.updatephonenumber(account, code, userId, token, key, callBack);
    }

    /**
     * 获取信息告警列表
     *
     * @param user       用户的ID
     * @param token       登录时返回的token
     * @param account       用户所属地区
     * @param callBack
     */
    public void NOtificationlist(String user, String token, String account,HttpDataCallBack<NotificationsBean> callBack){
        jwlHttpCore.NOtificationlist(user, token, account,callBack);
    }

    /**
     * 删除信息告警
     *
     * @param user       用户的ID
     * @param token       登录时返回的token
     * @param deviceId    设备ID
     * @param callBack
     */
    public void delnotification(String user, String token, String deviceId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.delnotification(user, token, deviceId,callBack);
    }

    /**
     * 添加用户
     *
     * @param user       用户的ID
     * @param token       登录时返回的token
     * @param account       用户所属地区
     * @param deviceId    设备ID
     * @param callBack
     */
    public void addUser(String user, String token, String account, String deviceId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.addUser(user, token, account , deviceId, callBack);
    }

    /**
     * 删除用户
     *
     * @param user       用户的ID
     * @param token       登录时返回的token
     * @param account       用户所属地区
     * @param deviceId    设备ID
     * @param callBack
     */
    public void deleteUser(String user, String token, String account, String deviceId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.deleteUser(user, token, account, deviceId, callBack);
    }

    /**
     * 绑定摄像头
     *
     * @param userId        用户id
     * @param token         在线
     * @param account       分区标识
     * @param remoteDeviceId   遥控器ID 摄像头
     *  @param callBack
     */
    public void bindDeviceCamare( String userId, String account, String token, String  remoteDeviceId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.bindDeviceCamare( userId, account, token, remoteDeviceId, callBack);
    }


    public void getCameraUserList( String userId, String account, String token, HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.getCameraUserList( userId, account, token, callBack);
    }

    public void getNationCode(HttpDataCallBack<ResponseNationCodeBean> callBack){
        jwlHttpCore.getNationCode(callBack);
    }

    public void bindDeviceBySmartConfig(String userId, String token, String mac, String wifi, String wifimac, String wifipwd, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.bindDeviceBySmartConfig(userId, token, mac, wifi, wifimac, wifipwd, callBack);
    }

    /**
     * The String parameter type shadows the UDP command field, so the field is left unchanged
     * here.
     */
    public void queryBindResultBySmartConfig(String bingId, String address, String type, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.queryBindResultBySmartConfig(bingId, address, type, callBack);
    }

}

/*
 * Holds the command prefixes that HttpManager.setting matches against a command string, with
 * case-sensitive contains, to pick a numeric UDP type; the text after the first colon becomes the
 * value sent.
 */
package com.bribevex.android.jwlandroidlib.use;

public class UdpCommond {

    /**
     * Each prefix ends in a colon, which setting uses to split off the value: "SETVOLUME:5" yields
     * type 2 and the value "5" before padding.
     */
    public static final String fillLight = "SETCAMERAMODE:";     //开启补光灯
    public static final String SETVOLUME = "SETVOLUME:";    //设置音量
    public static final String OpenDoor= "SetOpenDoorRecordTag:";    //设置开门记录上传
    public static final String IrWarningTime= "SetIrWarningTimeTag:";    //设置红外报警提示矫正
    public static final String IrWarning= "SetIrWarningTag:";    //设置红外报警
    public static final String IrMonitor= "SetIrMonitorTag:";    // 设置红外报警监测灵敏度
    public static final String PasswordMode= "SetPasswordModeTag:";    //设置防撬报警提示静音设置
    public static final String SafeMode= "SetSafeModeTag:";    //析构安全模式
    public static final String FingprinTag= "deleFingprinTag:";    // 删除指纹设备
    public static final String inputFingprinTag= "inputFingprinTag:";    //指纹输入
    public static final String CANCELINPUTFINGER= "CANCELINPUTFINGER:";    //取消指纹输入
    public static final String DelPasswordTag= "DelPasswordTag:";    //删除密码设备
    public static final String AddFingprinTag= "AddFingprinTag:";    //增加指纹设备
    public static final String JWLKJTag= "JWLKJTag:";    //添加密码设备
    public static final String AddPasswordTag= "AddPasswordTag:";    //添加密码设备
    public static final String TEARDOWN= "TEARDOWN:";    //正在拆门
    public static final String DELICCardTag= "deleICCardTag:";    //删除IC卡
    /**
     * Checked after inputICCardTag and before CANCELINPUTICCARD, so it maps to type 20 even though
     * it sits between types 17 and 18.
     */
    public static final String AddICCardTag= "AddICCardTag:";    //添加IC卡
    public static final String inputICCardTag= "inputICCardTag:";    //IC卡信息录入
    public static final String CANCELINPUTICCARD= "CANCELINPUTICCARD:";     //取消IC卡录入
    public static final String SetPreventDismantleAlarm="SetPreventDismantleAlarm:"; //框体报警
}

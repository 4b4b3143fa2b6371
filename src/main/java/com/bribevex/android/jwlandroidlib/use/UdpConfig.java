/*
 * Builds the fixed-layout byte packets sent to the relay over UDP, and holds settings that
 * UdpManager reads and changes. Most builders follow one pattern. A channel or command byte goes
 * at offset 0 and the bytes of Utils.getCurrentDateString() start at offset 1. A device id and
 * command fields follow at fixed offsets in a zero-filled buffer. The buffer is then encrypted
 * with AESUtil under one fixed key string. HOST and udpRunBoo are static and mutable, so
 * UdpManager.start and close change them for every caller.
 */
package com.bribevex.android.jwlandroidlib.use;

import com.bribevex.android.jwlandroidlib.utils.AESUtil;
import com.bribevex.android.jwlandroidlib.utils.Encryption;
import com.bribevex.android.jwlandroidlib.utils.Utils;

public  class UdpConfig {
    public static boolean H264 = true;
    public final int DataSize = 1500;
    public static final int VIDEO = 2;
    public static final int AUDIO = 2;
    /**
     * Read from the system property when the class loads, with a built-in fallback;
     * UdpManager.start overwrites it with the caller's host, and every later send in UdpManager
     * uses this value.
     */
    public static String HOST = System.getProperty("idc.relay.host", "192.168.1.200");
    public static final int MAPPPORT = 7539;
    public final String deviceId = "987bf30f93290000";
    public int ad = 1;
    public int pc = 2;
    public int sp = 3;
    public final int jp = 1;
    public String version = "";
    public String ssid = "";
    public static int Voice = 1;
    public static final int RTCPMAPPINEINFO = 102;
    public static final int RTPMAPPINEINFO = 101;
    public static final int ASKVIDEO = 103;
    public static final int SettCommond = 108;
    public static final int TearDown_App = 100;
    public static final int RequestVideoAndAudio = 4;
    public static final String START_VIDEO = "startvideo";
    public static final String START_VIDEOnow = "startvideonow";
    public static final String RTP_COMM = "rtp_comm";
    public static final String RTCP_2 = "2";
    public static final String RTCP_103 = "103";
    public static final String RTCP_4 = "4";
    public static final int HeartBeat = 6;
    public static final int h2 = 2;
    public static final int Lock_alive = 31;
    /**
     * Shared run flag: UdpManager.start sets it true, close sets it false, and the resend and
     * heartbeat loops both stop once it is false.
     */
    public static boolean  udpRunBoo = true;
    public static final int NALUTYPESPSRECEIVE = 18;

    public static final int mainHeadSize = 16;//主头信息长度
    public static final int HEAD_BT_SIZE = 30;//打上头信息长度

    public static final int MAPPINGINFO = 2;
    public static byte[] keyByte = "SECRET_KEY_PLACEHOLDER_32_BYTES!".getBytes();

    /**
     * Builds a 49-byte plain buffer (16 + 17 + 16). Byte 0 is the low byte of comid and the date
     * bytes start at 1. A 1 is written directly after the date, the id bytes start at 16, and the
     * last byte, index 48, is the low byte of commKey. An id longer than 33 bytes makes
     * System.arraycopy throw. The buffer is not encrypted here.
     */
    public static byte[] sendNormalComm(int comid,String id,int commKey){

        byte[] bytes = Utils.getCurrentDateString().getBytes();
        byte[] innerByte = new byte[mainHeadSize+17+16];
        byte[] deviceBt =  id.getBytes();
        byte comKebByte = (byte)(comid&0xff);
        innerByte[0] = comKebByte;
        System.arraycopy(bytes,0,innerByte,1,bytes.length);
        innerByte[bytes.length+1] = 1;
        System.arraycopy(deviceBt,0,innerByte,16,deviceBt.length);
        byte comKeyByte = (byte)(commKey&0xff);
        innerByte[innerByte.length-1] = comKeyByte;
        return innerByte;
    }
    /**
     * 加密数据
     * @param message
     * @return
     */
    public static byte[] encryptBts(byte[] message) {

        try {
            return Encryption.encrypt(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If Encryption.encrypt throws, the stack trace is printed and the input array itself is
        // returned, so the caller gets the plain bytes with no other sign of failure.
        return message;
    }

    /**
     *  打上head信息
     * @param data
     * @param cmdId
     * @param topic
     * @return
     */
    public static byte[] getNewBts(byte[] data, int cmdId, String topic) {
        byte[] btHead = new byte[HEAD_BT_SIZE];

        btHead[0] =  (byte) (0x02 & 0xff);
        btHead[1] =  (byte) (0x08 & 0xff);
        btHead[2] =  (byte) (0x00 & 0xff); //保留
        btHead[3] =  (byte) (cmdId & 0xff); //请求信息类型
        btHead[4] =  (byte) (0x01 & 0xff); //系统Id 默认是1
        btHead[5] =  (byte) (0x01 & 0xff); //子系统编号默认是1
        btHead[6] =  (byte) (0x01 & 0xff); //设备编号
        btHead[7] =  (byte) (0x01 & 0xff); // 网关编号

        btHead[8] =  (byte) (0x00 & 0xff); // 保留位
        btHead[9] =  (byte) (HEAD_BT_SIZE & 0xff); // 信息头部的总长度
        // The data length is stored big-endian in two bytes; for 300 bytes of data, byte 10 is
        // 0x01 and byte 11 is 0x2C, and the result is 330 bytes long.
        btHead[10] = (byte) ((data.length >> 8) & 0xff); // 数据正文部分长度
        btHead[11] = (byte) (data.length & 0xff);
        btHead[12] = (byte) (0x00 & 0xff);        //保留6 长度
        btHead[13] = (byte) (0x00 & 0xff); // 数据格式版本号
        byte[] topicBuy = topic.getBytes();
        // The topic fills bytes 14 to 29 only when its encoded form is exactly 16 bytes; any other
        // length leaves them zero and raises no error.
        if(topicBuy.length == 16){
            System.arraycopy(topicBuy,0,btHead,14,16);
        }
        byte[] result = new byte[data.length + HEAD_BT_SIZE];   //数据正文部分
        System.arraycopy(btHead, 0, result, 0, HEAD_BT_SIZE); //头部
        System.arraycopy(data, 0, result, HEAD_BT_SIZE, data.length); //数据正文部分
        return result;
    }

    /**
     * 发送command信息
     *
     * @param DataSize
     * @param deviceId
     * @param commType
     * @param value
     * @return
     */
    public static byte[] sendCommond(int DataSize, String deviceId, int commType,String value){

        byte[] bytes = Utils.getCurrentDateString().getBytes();
        // Layout: byte 0 is the low byte of DataSize and the date starts at 1. The device id
        // starts at 15, commType is at 47, and the value starts at 48, so at most 30 value bytes
        // fit. Unlike the other builders, no 1 follows the date.
        byte[] innerByte = new byte[78];
        byte[] deviceBt =  deviceId.getBytes();
        byte[] valueByte = value.getBytes();
        byte channelTypeByte = (byte)(DataSize&0xff);
        innerByte[0] = channelTypeByte;
        System.arraycopy(bytes,0,innerByte,1,bytes.length);
        System.arraycopy(deviceBt,0,innerByte,15,deviceBt.length);
        byte commBt = (byte)(commType&0xff);
        innerByte[47] = commBt;
        System.arraycopy(valueByte,0,innerByte, 48, valueByte.length);
        return AESUtil.encrypt("AES_KEY_16_BYTES".getBytes(),innerByte);
    }

    /**
     * 发送请求视频包
     *
     * @param DataSize
     * @param deviceId
     * @param phoneImei
     * @return
     */
    public static byte[] sendAskVideo(int DataSize, String deviceId, String phoneImei){

        byte[] bytes = Utils.getCurrentDateString().getBytes();
        // Same head as RequestVideoAndAudio, but the IMEI is right-aligned at the end of 80 bytes;
        // for example, a 15-byte IMEI fills bytes 65 to 79.
        byte[] innerByte = new byte[80];
        byte[] deviceBt =  deviceId.getBytes();
        byte[]  phoneImeiBt = phoneImei.getBytes();
        byte channelTypeByte = (byte)(DataSize&0xff);
        innerByte[0] = channelTypeByte;
        System.arraycopy(bytes,0,innerByte,1,bytes.length);
        innerByte[bytes.length+1] = 1;
        System.arraycopy(deviceBt,0,innerByte,16,deviceBt.length);
        System.arraycopy(phoneImeiBt,0,innerByte,innerByte.length-phoneImeiBt.length, phoneImeiBt.length);
        return AESUtil.encrypt("AES_KEY_16_BYTES".getBytes(),innerByte);
    }



    public static byte[] sendHeartBeat(int DataSize, String deviceId, int heartBeatType) {

        byte[] bytes = Utils.getCurrentDateString().getBytes();
        byte[] deviceBts = deviceId.getBytes();
        byte channeType = (byte) (DataSize & 0xff);
        byte[] btChannType = new byte[1];
        btChannType[0] = channeType;
        byte[] position = new byte[1];
        position[0] = 1;
        byte[] btCommid = new  byte[1];
        byte comid = (byte) (heartBeatType &0xff);
        btCommid[0] = comid;
        // No fixed buffer here. The parts go to Encryption.mergedBytes in this order: channel
        // byte, date bytes, a 1, the heartbeat type byte, then the device id.
        byte[] innerBts = Encryption.mergedBytes(btChannType, bytes, position, btCommid, deviceBts);
        return AESUtil.encrypt("AES_KEY_16_BYTES".getBytes(),innerBts);
    }


    /**
     * 请求视频包
     *
     * @param DataSize
     * @param deviceId
     * @return
     */
    public static byte[] RequestVideoAndAudio(int DataSize, String deviceId){

        byte[] bytes = Utils.getCurrentDateString().getBytes();
        // Layout: channel byte at 0, date from 1, a 1 after the date, and the device id from 16,
        // which leaves room for up to 32 id bytes.
        byte[] innerByte = new byte[48];
        byte[] deviceBt =  deviceId.getBytes();
        byte channelTypeByte = (byte)(DataSize&0xff);
        innerByte[0] = channelTypeByte;
        System.arraycopy(bytes,0,innerByte,1,bytes.length);
        innerByte[bytes.length+1] = 1;
        System.arraycopy(deviceBt,0,innerByte,16,deviceBt.length);
        return AESUtil.encrypt("AES_KEY_16_BYTES".getBytes(),innerByte);
    }
    /**
     * 通知锁已收到第一帧数据
     *
     * @param DataSize
     * @param deviceId
     * @return byte[] 发送完数据返回字节
     */
    public static byte[] sendNALU(int DataSize, String deviceId) {

        // Same layout and key as RequestVideoAndAudio, so equal arguments give equal packets; only
        // the log line differs.
        byte[] bytes = Utils.getCurrentDateString().getBytes();
        byte[] innerByte = new byte[48];
        byte[] deviceBt = deviceId.getBytes();
        byte channelTypeByte = (byte) (DataSize & 0xff);
        innerByte[0] = channelTypeByte;
        System.arraycopy(bytes, 0, innerByte, 1, bytes.length);
        innerByte[bytes.length + 1] = 1;
        LogHelper.print("RequestVideoAndAudio", "给锁发送接收到第一帧数据   sendNALU----" + DataSize);
        System.arraycopy(deviceBt, 0, innerByte, 16, deviceBt.length);
        return AESUtil.encrypt("AES_KEY_16_BYTES".getBytes(), innerByte);

    }
    public static byte[] sendMappingInfo(int DataSize, int mapping, String deviceId){

        // DataSize becomes byte 0 and mapping the last byte of the 49-byte buffer; for example,
        // (2, 5, id) gives byte 0 = 2 and byte 48 = 5.
        byte[] outBuy = sendNormalComm(DataSize,deviceId,mapping);
        LogHelper.print("sendMappingInfo",DataSize+"sendMappingInfo"+"---"+outBuy.length+"---mapping---"+mapping);
        return AESUtil.encrypt("AES_KEY_16_BYTES".getBytes(),outBuy);
    }


}

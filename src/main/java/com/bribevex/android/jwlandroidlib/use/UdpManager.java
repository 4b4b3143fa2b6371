/*
 * Runs a call session over two UDP sockets. start stores the ids and host, starts a resend thread
 * and both sockets, and sends the first mapping packet. Each reply, seen in the socket callback,
 * queues the next command in a fixed chain (102, then 103, then 4) and finally starts a heartbeat
 * thread. The resend thread retransmits the current command until a reply clears it or its tries
 * run out. The in-flight state (commandkey, reSendcount, initial, RESENDTIME) is guarded by the
 * lock object, and results reach the UI through a Handler that calls UiUdpDataCallback.
 */
package com.bribevex.android.jwlandroidlib.use;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.udp.JwlRtcpUdpSocket;
import com.bribevex.android.jwlandroidlib.udp.JwlRtpUdpSocket;
import com.bribevex.android.jwlandroidlib.udp.UdpDataCallback;
import com.bribevex.android.jwlandroidlib.udp.inter.CommInter;

import java.io.IOException;
import java.net.SocketException;
import java.util.Arrays;

public  class UdpManager {

    public static final String TAG = "UdpManager";
    private static UdpManager udpManager;
    private JwlRtpUdpSocket rtpSocket;
    private JwlRtcpUdpSocket rtcpSocket;
    private String pwd;
    private static String deviceId;
    private static String incallId;
    private static String clientId;
    private Handler mainUiHandler  = null;
    private UdpDataCallback callback;
    private UiUdpDataCallback uiDataCallback;
    /**
     * Lock and wait/notify monitor shared by the resend thread, sendUdpCommandMessage, toInit and
     * close.
     */
    private static  Object object = new Object();
    private ResendThread resendThread;
    /**
     * Milliseconds between tries; toInit resets it to 200, so chain steps that pass RESENDTIME
     * right after toInit get 200.
     */
    public int RESENDTIME = 100;
    public final int LONGTIME = 1500;
    public final int RESENDCOUNT = 5;
    /**
     * Try count for the current command; 0 means idle, and the resend thread waits until it is
     * set.
     */
    private int reSendcount = 0;
    /**
     * Attempt counter of the resend thread; while it is non-zero, sendUdpCommandMessage refuses
     * new commands.
     */
    private int initial = 0;
    private int commandkey = 0;
    private CommInter<Response> commInter;
    private int settype;
    private String setvalue;
    private AliveThread aliveThread;
    Intent INTEN;
    public String comStr = "";

    public static class Utils{
        /**
         * Creates the instance on first use and returns the same one until close clears it.
         */
        public static UdpManager createUdpManager(){

            if(udpManager == null){
                udpManager = new UdpManager();
            }
            return udpManager;
        }
    }

    public UdpManager(){
        // Handler() binds to the Looper of the calling thread, so the manager must be built on a
        // thread that has one, or construction throws.
        initMainUiHandler();
        initDataCallBack();
        try {
            initSocket();
        } catch (SocketException e) {
            e.printStackTrace();
            // close also sets the run flag false and clears the singleton; start sets the flag
            // true again and rebuilds missing sockets.
            close();
        }
    }

    private void initMainUiHandler(){
        mainUiHandler  = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // arg1 200 marks a reply, and arg1 100 marks a timeout or a refused command, as
                // set in sendUiMessage.
                if(msg.arg1 == 200){
                    switch (msg.what){
                        case UdpConfig.RTCPMAPPINEINFO:
                        case UdpConfig.RTPMAPPINEINFO:
                        case UdpConfig.ASKVIDEO:
                            uiDataCallback.commandData(200);
                            break;
                        case UdpConfig.Lock_alive:

                            break;
                        case UdpConfig.SettCommond:
                            byte[] bytes = (byte[])msg.obj;
                            String s = new String(bytes);
                            // The text after the first comma becomes the command; with no comma,
                            // indexOf gives -1 and the whole reply is kept. For example, "108,abc"
                            // holds no "100", so the result is code 300 with command "abc".
                            int i = s.indexOf(",");
                            String substring = s.substring(i + 1, s.length());
                            Response response = new Response();
                            if(s.contains("100")){
                                response.setCode(200);
                                response.setMessage("设置成功");
                                response.setCommand(substring);
                            }else {
                                response.setCode(300);
                                response.setMessage("设置失败");
                                response.setCommand(substring);
                            }
                            if(response != null && commInter != null){
                                commInter.getDateComm(response);
                                commInter.complet();
                            }

                            break;
                        default:
                            break;
                    }
                }else if(msg.arg1 == 100){
                    // Timeouts and "previous step unfinished" refusals both arrive here, and
                    // toInit clears the in-flight command in either case; the UI gets the command
                    // number instead of 200.
                    toInit();
                    switch (msg.what){
                        case UdpConfig.Lock_alive:
                        case UdpConfig.RTCPMAPPINEINFO:
                        case UdpConfig.RTPMAPPINEINFO:
                        case UdpConfig.ASKVIDEO:
                            uiDataCallback.commandData(msg.what);
                            break;
                        case UdpConfig.SettCommond:
                            uiDataCallback.commandData(msg.what);
                            commInter.erro((String) msg.obj);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }
    //接收数据回调对象
    private void initDataCallBack() {

        callback = new UdpDataCallback() {
            @Override
            public void commandData(byte[] bytes) {
                // Replies are matched as text: exact strings first, then anything containing
                // "108", then the teardown case. Each match calls toInit so retries of the
                // previous step stop, then queues the next step. For example, "2" queues command
                // 102 with 5 tries at 200 ms, because toInit has just set RESENDTIME to 200.
                comStr = new String(bytes);
                if(UdpConfig.RTCP_2.equals(comStr)){ //视频通道映射成功
                    toInit();
                    sendUdpCommandMessage(RESENDTIME,5,102);
                }else if(UdpConfig.RTP_COMM.equals(comStr)){//音频通道映射成功
                    toInit();
                    sendUdpCommandMessage(RESENDTIME,5,103);
                }else if(UdpConfig.RTCP_103.equals(comStr)){//请求视频信息回调
                    toInit();
                    sendUdpCommandMessage(RESENDTIME,5,4);
                }else if(UdpConfig.RTCP_4.equals(comStr)){//请求音频信息回调
                    toInit();
                    // A new AliveThread replaces the field, so any older heartbeat thread ends
                    // after its current sleep.
                    aliveThread = new AliveThread(clientId, deviceId);
                    aliveThread.start();
                }else if(UdpConfig.START_VIDEOnow.equals(comStr)){
                    toInit();
                    uiDataCallback.commandData(200);
                }else if(UdpConfig.START_VIDEO.equals(comStr)){
                    toInit();
                    // Two tries means one send of packet 18, then a timeout report after one wait
                    // unless a reply resets the count.
                    sendUdpCommandMessage(RESENDTIME,2,18);
                }else if(comStr.contains("108")){
                    toInit();
                    sendUiMessage(1,UdpConfig.SettCommond,bytes);
                }else {
                    if(commandkey == UdpConfig.TearDown_App){
                        toInit();
                        sendUiMessage(1,UdpConfig.TearDown_App,bytes);
                    }
                }
            }

            @Override
            public void videoData(byte[] bytes) {
                // Empty video payloads are dropped, while audio is forwarded even when empty.
                if(bytes.length > 0){
                    uiDataCallback.videoData(bytes);
                }
            }
            @Override
            public void audioData(byte[] bytes) {

                uiDataCallback.audioData(bytes);
            }

            @Override
            public void TearDown(byte[] bytes) {

                // Bytes are passed as Arrays.toString text, so {1, 2} becomes "[1, 2]".
                uiDataCallback.TearDown(Arrays.toString(bytes));
            }

        };
    }

    private void initSocket() throws SocketException {

        rtpSocket = new JwlRtpUdpSocket(callback);
        rtcpSocket = new JwlRtcpUdpSocket(callback);

    }


    /**
     * The ids go into static fields that sendUdpMessage and the heartbeat read. A new resend
     * thread starts on every call. The mapping packet is sent twice directly, outside the resend
     * thread, and its reply "2" starts the chain.
     */
    public void start(final String deviceId, final String clientId, final String incallId, String hostAddress,UiUdpDataCallback callback2){

        UdpConfig.udpRunBoo = true;
        this.uiDataCallback = callback2;
        UdpManager.deviceId = deviceId;
        UdpManager.incallId = incallId;
        UdpManager.clientId = clientId;
        UdpConfig.HOST = hostAddress;
        resendThread = new ResendThread();
        resendThread.start();
        if(rtpSocket == null || rtcpSocket == null){

            try {
                initSocket();
            } catch (SocketException e) {
                e.printStackTrace();
                close();
            }
        }
        if(rtcpSocket != null && rtpSocket != null){
            rtpSocket.start();
            rtcpSocket.start();

            try {
                rtcpSocket.sendCommand(UdpConfig.HOST,UdpConfig.MAPPPORT,rtcpSocket.sendRtpCommand(UdpConfig.MAPPINGINFO,deviceId,clientId));
                rtcpSocket.sendCommand(UdpConfig.HOST,UdpConfig.MAPPPORT,rtcpSocket.sendRtpCommand(UdpConfig.MAPPINGINFO,deviceId,clientId));
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * A command is queued only when no attempt is in progress; otherwise a type-3 refusal is
     * posted with the command number. notifyAll wakes the resend thread from its idle wait or from
     * its timed wait between tries.
     */
    private void sendUdpCommandMessage(int readTime,int resentCont,int complet){

        synchronized (object){
            if(initial == 0){
                RESENDTIME = readTime;
                reSendcount = resentCont;
                commandkey = complet;
                object.notifyAll();
            }else {
                sendUiMessage(3,complet,null);
            }
        }
    }
    /**
     * Marks the manager idle; if the resend thread is mid-loop, its next ++initial exceeds the
     * zero count and the inner loop ends.
     */
    void toInit(){
        synchronized (object){
            initial = 0;
            reSendcount = 0;
            RESENDTIME = 200;
            commandkey = 0;
        }
    }
    synchronized void sendUiMessage(int type,int commKey,byte[] btyes){
        // Type 1 carries the reply bytes with arg1 200, types 2 and 3 carry a message string with
        // arg1 100, and the Handler acts on them on its Looper thread.
        Message mainMessage = mainUiHandler.obtainMessage();
        LogHelper.print(UdpManager.this,"commKey = "+commKey);
        mainMessage.what = commKey;
        switch (type){
            case 1://成功
                mainMessage.arg1 = 200;
                mainMessage.obj = btyes;
                break;
            case 2://失败
                mainMessage.arg1 = 100;
                mainMessage.obj = "已经超时了, "+commKey+"  没有接收到";
                break;
            case 3://获取未执行完成
                mainMessage.arg1 = 100;
                mainMessage.obj = "上一条操作没有完成";
                break;
            default:
                break;
        }

        mainUiHandler.sendMessage(mainMessage);
    }

    public static UdpManager getinstance()  {

        if(udpManager == null){

            udpManager = Utils.createUdpManager();
        }

        return udpManager;
    }
    /**
     * 发送command信息
     */
    public void sendCommond(int type, String value, CommInter<Response> commInter){
        // commInter is stored before validation, so even a rejected call replaces the listener
        // used by later Handler results.
        this.commInter = commInter;
        this.settype = type;
        this.setvalue = value;
        if(type == 0 || TextUtils.isEmpty(value) || value.length() >= 20 ){
            commInter.erro("参数异常为空");
            LogHelper.print(TAG,"参数异常为空");
            return;
        }
        // With n tries and n > 1, the packet is sent n-1 times and the timeout is posted on the
        // n-th pass; with n = 1 it is sent once and the timeout follows one wait. So these types
        // send once and wait 1500 ms, type 15 sends 29 times at 100 ms, type 13 sends 9 times, and
        // the rest send twice at 1500 ms.
        if(type == 10 || type == 14 || type == 12 || type == 9 || type == 17 || type == 18 || type == 19 || type == 20){
            sendUdpCommandMessage(LONGTIME,1,UdpConfig.SettCommond);
        }else if(type == 15){
            sendUdpCommandMessage(100,30,UdpConfig.SettCommond);
        }else if(type == 13){
            sendUdpCommandMessage(100,10,UdpConfig.SettCommond);
        }else{
            sendUdpCommandMessage(1500,3,UdpConfig.SettCommond);
        }
    }


    public void close() {
        // The flag is cleared before notifyAll, so the woken resend thread sees it and leaves both
        // of its loops.
        UdpConfig.udpRunBoo = false;
        synchronized (object){
            object.notifyAll();
        }
        if(rtpSocket != null){
            rtpSocket.close();
            rtpSocket = null;
        }
        if(rtcpSocket != null){
            rtcpSocket.close();
            rtcpSocket = null;
        }
        if(aliveThread != null){
            // The heartbeat loop runs only while it is the current aliveThread, so clearing the
            // field stops it.
            aliveThread = null;
        }
        // The next getinstance builds a fresh manager with new sockets.
        if(udpManager != null){
            udpManager = null;
        }
    }
    // 重发线程：等待通知后按次数重发当前命令
    class ResendThread extends Thread{
        @Override
        public void run() {
            while (UdpConfig.udpRunBoo){
                //任意方法获得对象锁进入同步方法或者同步代码块并且调用wait()方法进行等待通知
                synchronized (object){
                    try {
                        // Idles until a command is queued or close clears the run flag.
                        while (reSendcount == 0 && UdpConfig.udpRunBoo){
                            object.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // wait(RESENDTIME) releases the lock, so a reply can run toInit and queue the
                    // next command meanwhile, and the loop goes on from 0 with the new count and
                    // key. With 5 tries and no reply, initial 1 to 4 each send and wait, and at 5
                    // the timeout is posted.
                    while ((++initial) <= reSendcount){  //执行几次
                        if(initial == reSendcount && reSendcount != 1){
                            sendUiMessage(2,commandkey,null);
                            toInit();
                        }else {
                            try {
                                LogHelper.print(this,".......rsendThread"+"....initial = "+initial+".....sendkey = "+commandkey);
                                try {
                                    sendUdpMessage();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                object.wait(RESENDTIME);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // With one try the loop never reaches the timeout branch, so the timeout is
                    // posted here unless a reply reset the count to 0 during the wait.
                    if(reSendcount == 1 ) sendUiMessage(2,commandkey,null);
                    toInit();
                }
            }
        }
    }
    // 按当前命令发送udp协议
    void sendUdpMessage() throws IOException {

        // Keys 101, 103, 4 and 108 go out through rtcpSocket, and 102 and 18 through rtpSocket;
        // any other key sends nothing.
        switch (commandkey){
            case UdpConfig.RTPMAPPINEINFO:
                if(rtcpSocket != null){
                    rtcpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT,
                            rtcpSocket.sendRtpCommand(UdpConfig.MAPPINGINFO, deviceId, clientId));
                }
                break;
            case UdpConfig.RTCPMAPPINEINFO:
                if(rtpSocket != null){
                    rtpSocket.sendCommand(UdpConfig.HOST,UdpConfig.MAPPPORT,rtpSocket.sendRtpCommand(UdpConfig.MAPPINGINFO,deviceId,clientId));
                }
                break;
            case UdpConfig.ASKVIDEO:
                if(rtcpSocket != null){
                    rtcpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT,
                            rtcpSocket.sendAskVideo(UdpConfig.ASKVIDEO, deviceId, clientId, incallId));
                }
                break;
            case UdpConfig.RequestVideoAndAudio:
                if(rtcpSocket != null){
                    rtcpSocket.sendCommand(UdpConfig.HOST,UdpConfig.MAPPPORT,
                            rtcpSocket.sendRequestVideoAndAudio(UdpConfig.RequestVideoAndAudio,deviceId,clientId));
                }
                break;
            case UdpConfig.SettCommond:
                if(rtcpSocket != null){
                    rtcpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT,
                            rtcpSocket.sendCommond(UdpConfig.SettCommond,deviceId,clientId,settype,setvalue));
                }
                break;
            case UdpConfig.NALUTYPESPSRECEIVE:
                if(rtpSocket != null){
                    rtpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT,
                            rtpSocket.sendNanuFrame(UdpConfig.NALUTYPESPSRECEIVE, deviceId, clientId));
                }
                break;
            default:
                break;
        }
    }


    // 心跳线程
    class AliveThread extends Thread {
        private String clientId;
        private String deviceId;

        public AliveThread(String clientId, String deviceId) {
            this.clientId = clientId;
            this.deviceId = deviceId;

        }

        @Override
        public void run() {
            while (UdpConfig.udpRunBoo && aliveThread == this) {
                SendHeart(clientId, deviceId);
            }
        }
    }

    /**
     *  发送心跳
     */
    private void SendHeart(String clientId, String deviceId) {
        try {
            // Each beat sends type 6 through rtcpSocket and 0x05 through rtpSocket, then sleeps 3
            // s. Any exception, such as sockets already cleared by close, is printed and the sleep
            // still runs.
            rtcpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT,
                    rtcpSocket.sendHeartBeat(UdpConfig.HeartBeat, clientId, UdpConfig.HeartBeat, deviceId));
            rtpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT,
                    rtpSocket.sendHeartBeat(UdpConfig.HeartBeat, clientId, 0x05, deviceId));
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void sendAudio(byte[] data){

        try {
            // Audio goes out on rtcpSocket with the static deviceId; failures are only printed.
            rtcpSocket.sendAudioData(data,deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

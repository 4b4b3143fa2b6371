/*
 * Keeps a long-lived TCP link to a call server alive in the background and turns the text messages
 * pushed over it into app actions. On creation it does several things: it registers a receiver,
 * restores the notification mode and the last known server host from the user_config preferences,
 * starts a five-minute timer and asks the HTTP API for the current host, whose answer triggers the
 * first connection. Connection attempts come from the timer, network and screen-on broadcasts, the
 * start command and the host lookup, and every one goes through createTcpSocket, whose tcpboo gate
 * drops repeats until a countdown ends. Incall ids, whether from the socket or from push start
 * commands, are fetched over HTTP, stored in preferences and opened in an activity.
 */
package com.bribevex.idc.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.NotificationCompat;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIpBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.tcp.TCPSocketCallback;
import com.bribevex.idc.tcp.TcpSocket;
import com.bribevex.idc.ui.activity.IncallActivity;
import com.bribevex.idc.ui.newactivity.MainUI;
import com.bribevex.idc.ui.newactivity.NotifyListActivity;
import com.bribevex.idc.ui.newactivity.WarningCallUI;
import com.bribevex.idc.util.CountDownCallBack;
import com.bribevex.idc.util.CountDownTimeUtils;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.Rom;
import com.bribevex.idc.util.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

public class JwlService extends Service {
    /**
     * Broadcast actions sent to the rest of the app: the busy-line one carries the incall id of an
     * ended call as ServiceincallId, the open-lock one has no extras.
     */
    public static final String ASKVIDEO_BUSY_LINE="askvideo.busy.line";
    public static final String ASKVIDEO_OPEN_LOCK="askvideo.open.lock";
    /**
     * Equals the header width, 20 characters, that the ring-off and incall parsers below skip
     * before reading the message body.
     */
    public static final int BLENGTH=20;
    public static final String JWLIDLE="JWLIdle";
    public static final String JWLINCALL="JWLIncall";
    public static final String JWLOPENLOCK="JWLopenLock";   //远程网络开锁
    public static final String JWLRINGOFF="JWLRingOff";
    public static final String JWLLOGINRES="JWLLoginRes";
    /**
     * These three actions are handled by this service's own receiver to show, hide or retitle the
     * foreground notification.
     */
    public static final String JWL_SHOW_NOTIFICATION="show.notification";
    public static final String JWL_CLOSE_NOTIFICATION="close.notification";
    public static final String JWL_Receive_commond="receive.commond";
    /**
     * Start-command actions that PushReceiver sets on the intents it sends to this service.
     */
    public static final String PUSH_INCALL_ID="push.incallid";
    public static final String PUSH_NEWS="push.news";
    public static final String UPLOAD_CLIENT_ID="upload.clientid";
    public static final String TAG="JwlService";
    static Handler mainHandler=new Handler();
    /**
     * Cleared for 2000 ms after a connectivity broadcast triggers a connection, so a burst of
     * network changes yields one attempt.
     */
    public boolean connectboo=true;
    private TcpSocket tcpSocket;
    private JwlBroadcastReceiver receiver;
    private AlarmManager am;
    private PendingIntent sender;
    /**
     * Registered on the receiver; any intent with this action forces a reconnect attempt.
     */
    public static final String JWL_IDLE_ACTION = "android.alarm.idle.action";
    private ConnectivityManager connManager;
    private Handler handler;
    private MyTimerTask task;
    SharedPreferences prefer=null;
    /**
     * 1 while the foreground notification is shown, 0 while it is hidden; loaded from the
     * notifystatus preference and changed in memory by the show and close broadcasts.
     */
    private int notifiState=0;
    /**
     * Builder of the foreground notification with id 1, kept so receive can update its text with
     * the message counter.
     */
    NotificationCompat.Builder builder;
    /**
     * Host for the TCP link; starts from a system property with a fixed fallback, is replaced by
     * the saved s_voip preference in onCreate and by the API answer in getVoipUser.
     */
    String serviceVoipIp=System.getProperty("idc.voip.host", "203.0.113.1");
    Timer timer;
    /**
     * Counts socket messages received while the notification is shown; the count is appended to
     * its text.
     */
    int notifyCount=0;

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so no binder is offered.
        return null;
    }

    @Override
    public void onCreate() {
        LogHelper.print(TAG,"onCreate");
        registerBrocast();
        // Opened with MODE_MULTI_PROCESS so values written by other processes of the app are
        // picked up.
        prefer=getSharedPreferences("user_config", Context.MODE_MULTI_PROCESS);
        notifiState=prefer.getInt("notifystatus", 0);
        //为0的情况通知不会显示
        if(notifiState==0)stopForeground(true);
        else bindNotification();
        // stopSelf only requests a stop and does not return, so the timer and host lookup below
        // still run in this call.
        if(JwlApplication.getSingleUser()==null )stopSelf();
        // A host saved by an earlier getVoipUser reply wins over the property default.
        serviceVoipIp=prefer.getString("s_voip",serviceVoipIp);
        // The first timer tick comes after 3 seconds and getVoipUser connects 2.2 seconds after a
        // successful reply; the tcpboo gate in createTcpSocket decides whether the later of the
        // two rebuilds the link.
        initTimer();
        getVoipUser();

    }

     /**
      * 绑定通知栏
      * */
    void bindNotification(){
        // Starts foreground with notification id 1, the same id bindreceivenocation and receive
        // use, so each call replaces the single notification instead of adding one.
        builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.app)
                .setContentTitle(getString(R.string.binding_notify_))
        .setContentText(getString(R.string.cancel_notify));

        // 创建一个启动其他Activity的Intent
        Intent intent = new Intent(this,MainUI.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent to MainUI rather than
        // creating another.
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pi);
//        在service中创建一个通知，要成为一个前台的service
        startForeground(1,builder.build());
    }


 /*
   * 绑定通知栏
   */
    void bindreceivenocation(String nociton) {
        // Same as bindNotification but titled with the text of a receive.commond broadcast; the
        // builder field now holds this version, so later counter updates keep this title.
        builder = new NotificationCompat.Builder(this);

        builder.setSmallIcon(R.mipmap.app)
                .setContentTitle(nociton)
                .setContentText(getString(R.string.cancel_notify));
        // 创建一个启动其他Activity的Intent
        Intent intent = new Intent(this, MainUI.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
//        在service中创建一个通知，要成为一个前台的service
        startForeground(1, builder.build());

    }

    /**
    * 绑定取消系统通知
    * */
    void bindCancelNotification(String title, String text){
        // Posts a separate, non-foreground notification with the fixed id 100 for pushed news, so
        // a newer news push replaces the previous one.
        NotificationManager manager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
//		实例化Notification类
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.app)
                .setContentTitle(title)
                .setContentText(text);
// 创建一个启动其他Activity的Intent
        Intent intent = new Intent(this, NotifyListActivity.class);
//        注意这里使用的是getActivity
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
//        传入Intent延迟后启动Activity
        builder.setContentIntent(pi);
        // Assigning flags below overwrites every flag the builder set with FLAG_AUTO_CANCEL alone,
        // which removes the notification when tapped.
        Notification notifycation = builder.build();// 获取Notifycation实例。
//		点击自身移除通知栏
        notifycation.flags = Notification.FLAG_AUTO_CANCEL;
//		id - 通知标识符，这指的是这个通知应在状态栏中显示的ID号。
//        notifycation - 一个代表你想要显示内容的通知对象。
        manager.notify(100, notifycation);
    }
    /**
     * Fires when the countdown started in createTcpSocket ends and reopens the gate, so the next
     * trigger can rebuild the socket.
     */
    private CountDownCallBack callback = new CountDownCallBack(){
        @Override
        public void timeOver() {
            tcpboo=true;
        }
    };


    /**
     * 广播接受者
     * */
    class JwlBroadcastReceiver extends BroadcastReceiver {
        public JwlBroadcastReceiver() {
            super();
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread for each action registered in registerBrocast; all reconnect
            // branches funnel into createTcpSocket, which applies its own gate on top of
            // connectboo.
            String action = intent.getAction();
            //网络状态监听   ---->  只针对有网络的情况通知心跳链接
            if(JWL_IDLE_ACTION.equals(intent.getAction())){
                createTcpSocket();
            }
            else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
                LogHelper.print(TAG, "JwlBroadcastReceiver-------网络发成变化");
                if(connManager==null)connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo.State mobile=null;
                // getActiveNetworkInfo returns null when there is no network; the resulting
                // exception is swallowed, mobile stays null and a disconnect triggers nothing.
                try {mobile = connManager.getActiveNetworkInfo().getState();} catch (RuntimeException e) {}
                try{
                    if (mobile != null
                            && (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) && connectboo==true) {
                        // Example: three connectivity broadcasts within two seconds; the first
                        // clears connectboo and connects, the next two see false and are ignored
                        // until the delayed runnable sets it back.
                        connectboo=false;
                        Handler    handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                //execute the task
                                connectboo=true;
                            }
                        }, 2000);
                        createTcpSocket();

                    }
                    }catch(Exception e){

                }

            }
            // 屏幕唤醒状态监听
            else if(Intent.ACTION_SCREEN_ON.equals(action)){
                LogHelper.print(TAG, "screen on...");
                createTcpSocket();
            }
            //通知栏关闭
            else if(JWL_CLOSE_NOTIFICATION.equals(intent.getAction())){
                // Only the in-memory state changes; the notifystatus preference read in onCreate
                // is not written here.
                notifiState=0;
                stopForeground(true);
            }
            //显示通知栏
            else if(JWL_SHOW_NOTIFICATION.equals(intent.getAction())){
                notifiState=1;
                bindNotification();
            }
            else if(JWL_Receive_commond.equals(intent.getAction())) {
                // The content extra becomes the notification title; a missing extra gives a null
                // title.
                String content = intent.getStringExtra("content");
                bindreceivenocation(content);
            }
        }
    }
    //注册广播
    void registerBrocast() {
        // The null check keeps a second call from registering a duplicate receiver.
        if (receiver == null) {
            receiver = new JwlBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(JWL_IDLE_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(JWL_SHOW_NOTIFICATION);
            filter.addAction(JWL_CLOSE_NOTIFICATION);
            filter.addAction(JWL_Receive_commond);
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.print(TAG, "ondestroy");
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Kills the whole app process after cleanup, so activities and static state sharing that
        // process end with the service.
        android.os.Process.killProcess(android.os.Process.myPid());// 获取PID
    }
    /**
     * 检测登录状态返回信息
     * */
    boolean checkLoginRes(String res) {
        // Any reply text containing 200 anywhere counts as success.
        if(res.contains("200"))  {
            return true;
        }
        return false;
    }
    /**
     * 防抖标志，倒计时结束后才允许重新建立长链接
     */
    volatile boolean tcpboo=true;
    /**
     * 空闲量
     * */
    int idleData=0;
    /**
     * 建立长链接
     * */
    synchronized void createTcpSocket() {
        //防抖动
        if(tcpboo==true){
            // Starts the countdown whose timeOver sets tcpboo back to true; until then every call
            // is dropped, whatever its source.
            CountDownTimeUtils.getInstance(callback).start(1);
            tcpboo=false;
            if (tcpSocket != null) {
                LogHelper.print(TAG, "createTcpSocket() --------tcpSocket.close();-------");
                // The old socket is closed before it is replaced, so the service holds one link to
                // the server at a time.
                tcpSocket.close();
            }
                // The callback writes through the tcpSocket field, so heartbeat answers and
                // acknowledgements go to whichever socket is newest.
                tcpSocket = new TcpSocket(new TCPSocketCallback() {
                    @Override
                    public void receive(byte[] bd) {
                        // Bytes are decoded with the platform default charset, and the type is
                        // found by substring search, so branch order decides which marker wins
                        // when one text holds several.
                        String result = new String(bd);
                        LogHelper.print(TAG,"tcpSocket 推送   result-------"+result);
                        //通知栏更新
                        if(builder!=null&&notifiState==1) {
                            builder.setContentText(getString(R.string.cancel_notify) + notifyCount++);
                            startForeground(1, builder.build());
                        }
                        if (result.contains(JWLLOGINRES)) {
                            checkLoginRes(result);
                        }
                        else if (result.contains(JWLINCALL)) {
                            // Example: a 20-character header followed by abc123,Front yields
                            // incallId abc123 and sets the lock name to Front.
                            String  incallId=getLongTcpIncallId(result);
                            if (incallId != null) {
                                incallId = incallId.trim();  //去掉空格
                                LogHelper.print("---->获取门铃", "incallId-------" + incallId);
                                getIncall(incallId);
                                // The JWLIncallRes acknowledgement is written right after the HTTP
                                // fetch starts, without waiting for its result.
                                sendIncallIdToServer(incallId);//通知服务端拿到incall了
                            }
                        }
                        else if (result.contains(JWLIDLE)) {
                            // Answers an idle probe by writing JWLIdle back on the same socket.
                            byte[] heart = (JWLIDLE).getBytes();
                            tcpSocket.writeDate(heart);
                        }
                        //tcp通知结束视频接口
                        else if (result.contains(JWLRINGOFF)) {
                      // Everything after the 20-character header is the incall id of the ended
                      // call; a text of 20 characters or fewer gives an empty id.
                      String serviceincall=result.length() > 20 ? result.substring(20) : "";
                            LogHelper.print(TAG, "onReceive--service--"+serviceincall);
                            Intent inte_ringoff = new Intent(ASKVIDEO_BUSY_LINE);
                            inte_ringoff.putExtra("ServiceincallId", serviceincall);
                            sendBroadcast(inte_ringoff);
                        }
                        //tcp接受的心跳
                        else if(result.contains("JWLHEART")){
                            LogHelper.print(TAG,"recevie jwlheart");
                         idleData=1;
                        }
                        else if(result.contains(JWLOPENLOCK)){  //收到了网络开锁通知
                            // Tells listeners the lock was opened over the network; the intent has
                            // no extras.
                            Intent door_oepn=new Intent(ASKVIDEO_OPEN_LOCK);
                            sendBroadcast(door_oepn);
                        }
                    }
                    @Override
                    public void disconnect() {
                        LogHelper.print(TAG, "disconnect----");
                        // On disconnect the host is looked up again: a 200 reply reconnects after
                        // 2.2 seconds, any other code repeats the lookup every 2.2 seconds.
                        getVoipUser();
                    }
                    @Override
                    public void connected() {
                        // Login is sent as soon as the link is up and needs a current user with
                        // non-null id and token.
                        sendCheckUserCommand();
                    }
                });
                // Port 9001 is fixed; only the host changes.
                tcpSocket.startConnect(serviceVoipIp, 9001);
            }
    }
    /**
     * 定时器定时任务
     */
    void initTimer() {
        // Runs createTcpSocket every 300000 ms after a 3000 ms delay on the Timer's own thread;
        // the synchronized method keeps those calls from overlapping with the ones from the main
        // thread.
        timer  = new Timer();
         task = new MyTimerTask();
        //每五分钟执行一次
        timer.schedule(task, 3000, 5 * 60 * 1000);
    }
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
             LogHelper.print(TAG,"60秒钟发送一次心跳");
             createTcpSocket();
        }
    }
    /**
     *  门铃请求成功之后通知服务端
     * */
    void sendIncallIdToServer(String incallId){
        // Frame layout: the 16-character tag block, the id length in decimal, two spaces, then the
        // id; id abc123 gives JWLIncallRes    6  abc123, and a two-digit length makes the header
        // exactly 20 characters.
        StringBuffer nitify=new StringBuffer("JWLIncallRes    ");
        StringBuffer incallLength=nitify.append(incallId.length()+"  ");
        incallLength.append(incallId);
        byte[] incallRes = incallLength.toString().getBytes();
        tcpSocket.writeDate(incallRes);
    }
    /**
     * 截取长链接获取incallId
     * */
    String getLongTcpIncallId(String result){
        // Only str[0] and str[1] are used: the id is str[0] from index 20 on, str[1] is the lock
        // name, and text after further commas is ignored; no comma or a first part shorter than 20
        // characters returns null.
        String[] str=result.split(",");
        if (str.length < 2 || str[0].length() < 20) {
            return null;
        }
        String incallLength=str[0];
        // Stored as a side effect, while the caller receives only the id.
        incallLockName=str[1];
        String incallId=result.substring(20, incallLength.length());
        return incallId;
    }
    //门铃名称
    private String incallLockName;
    /**
     * 获取来电api
     * */
    void getIncall(String incallId){
        // Needs a current user with a non-empty id; otherwise no request is made.
        if(JwlApplication.getCurrentUser()==null)return ;
        String id = JwlApplication.getCurrentUser().getId();
        if(id==null|| id.isEmpty())return;
        // Sends the current user's id and token with the incall id; only a 200 response code
        // reaches saveLocal.
        HttpManager.getInstance(this).getIncall(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), incallId, new HttpDataCallBack<ResponseIncallBean>() {
            @Override
            public void httpDateCallback(ResponseIncallBean responseIncallBean) {
                if(responseIncallBean.getResponse().getCode()==ErrorCode.Error_200) {
                    LogHelper.print("门铃信息--------！！！！》》》》》","-------------"+responseIncallBean.getData().getIncall().toString());
                    saveLocal(responseIncallBean.getData().getIncall());
                }
            }
            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
                //请求超时
                if(e.toString().contains("SocketTimeoutException")){
                    // Each failure whose text names SocketTimeoutException repeats the same
                    // request; every other failure is dropped.
                    getIncall(incallId);   //再请求一次
                }
            }

            @Override
            public void complet() {

            }
        });
    }

    /**
     *来电信息保存本地
     * */
    void saveLocal(ResponseIncallBean.Data.ResponseIncall incall){  //门铃数据保存
        if(prefer!=null) prefer= getSharedPreferences("user_config", Context.MODE_MULTI_PROCESS);
            // Each key is committed on its own, synchronously, so all of them are on disk before
            // the activity below starts.
            prefer.edit().putString("deviceId", incall.getDeviceId()).commit();
            prefer.edit().putString("dId", incall.getDeviceSerialNumber()).commit();
            prefer.edit().putString("deviceName", incall.getDeviceName()).commit();
            prefer.edit().putString("incallId", incall.getIncallId()).commit();
            prefer.edit().putString("serverIp", incall.getServerIp()).commit();
            prefer.edit().putInt("incallType", incall.getIncallType()).commit();
            prefer.edit().putBoolean("isDeviceManager",incall.isDeviceManager()).commit();

        LogHelper.print(TAG, "start incall activity....");
        LogHelper.print(TAG, "start incall activity..IncallType.." + incall.isDeviceManager());
        // Type 0 opens IncallActivity with the lock version; any other type opens WarningCallUI.
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        if(incall.getIncallType()==0){  //门铃
            Intent in = new Intent(getApplicationContext(), IncallActivity.class);
            in.putExtra("lock_version",incall.getDeviceVersion());
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
        }
        else{  //安防
            Intent intent = new Intent(getApplicationContext(), WarningCallUI.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
    /**
     * 检测登录状态
     */
    void sendCheckUserCommand() {
        // The 16-character tag block, then id length + token length + 1 for the comma, two spaces,
        // then id,token; Java evaluates the + chain left to right, so the sum is computed before
        // the string is joined. Example: id 42 and token abcdef give JWLLogin        9  42,abcdef.
        StringBuffer check = new StringBuffer("JWLLogin        ");
        String id = JwlApplication.getCurrentUser().getId();
        String token = JwlApplication.getCurrentUser().getToken();
        StringBuffer idLength = check.append(id.length() + token.length() + 1 + "  ");
        idLength.append(id + "," + token);
        byte[] checkCommand = idLength.toString().getBytes();
        if (checkCommand != null) tcpSocket.writeDate(checkCommand);
    }
    /**
     * clientId上传服务器
     * */
    void uploadClientId(final String clientId) {
        //判空
        if (JwlApplication.getCurrentUser() == null) {
            // Without a current user there is nothing to register, so the service stops.
            stopSelf();
            return;
        }
        // Device label of the form model:release.
        String version = Build.MODEL+":"+ Build.VERSION.RELEASE;
        PackageManager pm = getPackageManager();
        String versionName = null;
        try {
            versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        User user2 = JwlApplication.getCurrentUser();
        if (user2 != null) {
            String id = JwlApplication.getCurrentUser().getId();
            String usrToken = JwlApplication.getCurrentUser().getToken();
            // osSource stays 0 by default; the first ROM check sets 1 and sends the stored push
            // token, aborting when that token is null or empty; the second sets 2 with an empty
            // token.
            String  osSource="0";
            String hwToken="";
            if (Rom.isEmui()) {
                hwToken=  (String) SPUtils.get(JwlApplication.getApplication(),"HuaweiToken", "ssssss");
                if(hwToken==null|| hwToken.isEmpty())return;
                osSource="1";
            } else if (Rom.isMiui()) {
                osSource="2";
            }
            if (id == null || id.isEmpty()) return;
            if (usrToken == null || usrToken.isEmpty()) return;
            // Replies and failures are ignored, so a failed upload is not retried here.
            HttpManager.getInstance(this).mineandroidClient(versionName,JwlApplication.getCurrentUser().getId(),clientId,version,JwlApplication.getCurrentUser().getToken(), osSource, hwToken, new HttpDataCallBack<BaseBean>() {
                @Override
                public void httpDateCallback(BaseBean baseBean) {
                }

                @Override
                public void httpException(ExceptionHandle.ResponeThrowable e) {
                }
                @Override
                public void complet() {
                }
            });
        }
    }
    /**
     * service启动时候调用
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after it is killed and call this with
        // a null intent, hence the check.
        if(intent!=null){
            //上传 clientid
            if (UPLOAD_CLIENT_ID.equals(intent.getAction())) {
                // A client id upload also forces a reconnect attempt first.
                createTcpSocket();
                if (intent.hasExtra("clientId")) uploadClientId(intent.getStringExtra("clientId"));
            }
            //推送的来电id
            else if(PUSH_INCALL_ID.equals(intent.getAction())){
                // The incallId extra is set by PushReceiver; getExtras is null for an intent
                // without extras.
                String incallId=(String)intent.getExtras().get("incallId");
                getIncall(incallId);
            }else if(PUSH_NEWS.equals(intent.getAction())){
                String message;
                message=(String)intent.getExtras().get("message");
                // Title and message become the news notification opened into NotifyListActivity.
                bindCancelNotification((String)intent.getExtras().get("title"),message);
            }
        }
        return Service.START_STICKY;
    }
    /* *
     * 获取服务器配置的VoipIP
     * ===============
     * */
    public void getVoipUser(){
        // Returns without a request if the id or token is null or empty; getCurrentUser itself
        // must not return null here.
        if( JwlApplication.getCurrentUser().getId()==null|| JwlApplication.getCurrentUser().getToken()==null|| JwlApplication.getCurrentUser().getId().isEmpty()|| JwlApplication.getCurrentUser().getToken().isEmpty())return;
        HttpManager.getInstance(this).getVoipServer(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), new HttpDataCallBack<ResponseIpBean>() {
            @Override
            public void httpDateCallback(ResponseIpBean responseVoipIp) {
                if(responseVoipIp.getResponse().getCode()==ErrorCode.Error_200){
                    ResponseIpBean.Data mm=responseVoipIp.getData();
                    String vip=mm.getVoipServerIp();
                    serviceVoipIp=vip;
                    // Saved so the next onCreate can start from this host before the lookup
                    // answers.
                    prefer.edit().putString("s_voip",vip).commit();
                    // A Handler created without arguments binds to the looper of the thread
                    // running this callback.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            //execute the task
                            createTcpSocket();
                        }
                    }, 2200);

                }
                else new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Retries the lookup after a non-200 code, again 2.2 seconds later.
                        getVoipUser();
                    }
                }, 2200);
            }
            // Network failures end the lookup with no retry; the timer keeps reconnecting to the
            // last known host.
            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
            }
            @Override
            public void complet() {
            }
        });
    }

}

/*
 * Receives callbacks from the push SDK for three message kinds (app, command and SptData
 * messages), lets the base PushService process each one first, and then only logs it. Nothing here
 * parses the payload or acts on it.
 */
package com.bribevex.idc.push.oppo;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;
import com.bribevex.idc.util.LogHelper;

public class OppoPushService extends PushService {
    public static final String TAG = "OppoPushService";
//    接收透传消息
    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        String content = appMessage.getContent();
        LogHelper.print(TAG,"Receive AppMessage:" + content);

    }
    //接收COMMAND命令通道消息
    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        LogHelper.print(TAG,"Receive CommandMessage");
    }

    @Override
    public void processMessage(Context context,SptDataMessage sptDataMessage){
        // Unlike the other two overloads, this one passes the application context to the
        // superclass instead of the context it was given.
        super.processMessage(context.getApplicationContext(),sptDataMessage);
        String content = sptDataMessage.getContent();
        LogHelper.print(TAG,"Receive AppMessage:" + content);
    }
}

/*
 * Receives push broadcasts and forwards them, with an int action in the extras choosing between a
 * JSON payload, a client id and an online flag. Payloads whose pushType is incall or news become
 * start commands for JwlService, busy-line and ring-off types are rebroadcast as
 * ASKVIDEO_BUSY_LINE with the incall id, and other types are ignored.
 */
package com.bribevex.idc.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bribevex.idc.util.LogHelper;

import org.json.JSONObject;

/**
 * 推送消息广播接收器
 */
public class PushReceiver extends BroadcastReceiver{
	
	private static final String TAG = "PushReceiver";
	
	/**
	 * Reused across calls; each branch that starts the service builds a new intent first.
	 */
	private Intent cIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// getExtras is null for an intent without extras, which would throw here.
		switch (bundle.getInt("action")) {
			case 10001:
				byte[] payload = bundle.getByteArray("payload");
					// Payload bytes are decoded with the platform default charset before JSON
					// parsing.
					String jData = new String(payload);
					try {
						JSONObject jo = new JSONObject(jData);
						cIntent = new Intent(context, JwlService.class);
						String pushType = jo.getString("pushType");

						if ("incall".equals(pushType)) {
							String incallId = jo.getString("incallId");
							cIntent.putExtra("incallId", incallId);
							LogHelper.print(TAG, "incallId:" + incallId);
							cIntent.setAction(JwlService.PUSH_INCALL_ID);
							context.startService(cIntent);
						}else if("news".equals(pushType)){
                            String message = jo.getString("message");
							String title=jo.getString("title");
							cIntent.putExtra("message", message);
							cIntent.putExtra("title",title);
                            cIntent.setAction(JwlService.PUSH_NEWS);
                            context.startService(cIntent);
                        }else {
                            Intent lockerror;
							if("askVideoBusyLine".equals(pushType)){
                                lockerror=new Intent(JwlService.ASKVIDEO_BUSY_LINE);
                            }else if(JwlService.JWLRINGOFF.equals(pushType)){
                                lockerror=new Intent(JwlService.ASKVIDEO_BUSY_LINE);
                            }else{
								// Exits the switch, so unknown push types send nothing.
								break;
                            }
                            lockerror.putExtra("ServiceincallId", jo.getString("incallId"));
                            context.sendBroadcast(lockerror);
                        }
					} catch (Exception e) {
						// Invalid JSON or a missing key, since getString throws, ends here and is
						// only logged.
						LogHelper.print(TAG, "push payload error:" + e);
						break;
					}
				break;

			case 10002 :
				cIntent = new Intent(context, JwlService.class);
				// Read from the lowercase clientid key and forwarded under clientId, the key
				// onStartCommand checks.
				String clientId = bundle.getString("clientid");
				cIntent.putExtra("clientId", clientId);
				LogHelper.print(TAG, "clientId:" + clientId);
				cIntent.setAction(JwlService.UPLOAD_CLIENT_ID);
				context.startService(cIntent);
				break;

			case 10007:
				boolean online = bundle.getBoolean("onlineState");
				break;
				
			default:
				break;
		}
	}
}

/*
 * Receives push-service callbacks. A new registration token is saved, uploaded to the backend and
 * handed to in-process listeners, and a tapped notification is cancelled. Pass-through messages
 * are decoded as JSON and dispatched on their pushType field to an activity launch, a status-bar
 * notification or app-wide broadcasts. Listeners register through static methods on one shared
 * list guarded by a single lock, so every receiver instance notifies the same set.
 */
package com.bribevex.idc.push.huawei;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.GetPushStateHandler;
import com.huawei.hms.support.api.push.PushReceiver;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.service.JwlService;
import com.bribevex.idc.ui.newactivity.MainUI;
import com.bribevex.idc.ui.newactivity.NotifyListActivity;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.TimeUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiPushRevicer extends PushReceiver {
	SharedPreferences prefer = null;
	public static final String TAG = HuaweiPushRevicer.class.getSimpleName();
	public static final String ACTION_TOKEN = "action.updateToken";
	public static final String ACTION_UPDATEUI = "action.updateUI";
	// token改变或者登陆成功后回调

	public void onToken(Context context, String token, Bundle extras) {
		// Saves the token, then notifies listeners twice: first with the token intent, then with a
		// UI log intent. The backend upload runs between the two notifications and only for a
		// non-null, non-empty token.
		Log.e(TAG, "token........" + token);
		String belongId = extras.getString("belongId");
		SPUtils.put(context, "HuaweiToken", token);
		Intent intent = new Intent();
		intent.setAction(ACTION_TOKEN);
		// The extra key equals the action string, so listeners read the token with ACTION_TOKEN.
		intent.putExtra(ACTION_TOKEN, token);
		callBack(intent);

		// 通知回调更新界面显示日志
		Intent intentUi = new Intent();
		intentUi.setAction(ACTION_UPDATEUI);
		intentUi.putExtra("log", "belongId is:" + belongId + " Token is:" + token);
		if (token != null&&(!token.isEmpty())) {
			uploadClientId(token,"1");
		}
		callBack(intentUi);
	}

	@Override
	public void onPushState(Context context, boolean pushState) {
		Log.e(TAG, "onPushState...........");
		// Only logs the call; the state value is not kept here.
		super.onPushState(context, pushState);
	}

	@Override
	public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
		Log.e(TAG, "onEvent........");
		// 判断event事件类型，此处只有通知栏消息点击事件
		if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event)
				|| PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
			// 获取消息附加字段
			int notifyId = extras.getInt("pushNotifyId", 0);
			// 取消通知消息
			Log.i(TAG, "收到通知栏消息点击事件,notifyId:" + notifyId);
			// An id of 0 means the extras carried none, so nothing is cancelled.
			if (0 != notifyId) {
				NotificationManager manager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				manager.cancel(notifyId);

			}
		}
		// The base handler runs for every event type, including ones not handled above.
		super.onEvent(context, event, extras);
	}

	@Override
	public boolean onPushMsg(Context context, byte[] msgBytes, Bundle extras) {
		// Decodes the payload as UTF-8 JSON and branches on pushType, ignoring unknown types. A
		// missing pushType or other required field ends processing through the JSONException
		// handler. Returns false on every normal exit.
		Log.e(TAG, "onPushMsg........");

		String con = null;
		// 获取消息内容
		try {
			con = new String(msgBytes,"UTF-8");
			Log.e(TAG, "onPushMsg......content......>"+con);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}


		// 消息的业务逻辑处理
		try {
			JSONObject json = new JSONObject(con);
			String pushType = json.getString("pushType");
			Intent incallIntent = new Intent(context, JwlService.class);
			if("incall".equals(pushType)){

				// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
				// application context rather than from an activity.
				Intent mIntent = new Intent(JwlApplication.getApplication(), MainUI.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				JwlApplication.getApplication().startActivity(mIntent);

			}else if("news".equals(pushType)){
				String title = json.getString("title");
				String message = json.getString("message");
				bindCancelNotification(title,message);
			}else if("askVideoBusyLine".equals(pushType)){  //被叫忙意外挂断
				// This and the JWLRingOff branch send the same askvideo.busy.line broadcast with
				// the call id under ServiceincallId, so receivers cannot tell the two apart.
				String incallId = json.getString("incallId");
				Intent intent1 = new Intent("askvideo.busy.line");
				intent1.putExtra("ServiceincallId",incallId);
                JwlApplication.getApplication().sendBroadcast(intent1);
			}else if("openlock".equals(pushType)){      //呼叫后被叫开锁通知
				Intent intent = new Intent("askvideo.open.lock");
                JwlApplication.getApplication().sendBroadcast(intent);

			}else if("JWLRingOff".equals(pushType)){   //当为此字段时  自动挂断来电
				Intent intent = new Intent("askvideo.busy.line");
				intent.putExtra("ServiceincallId", json.getString("incallId"));
                JwlApplication.getApplication().sendBroadcast(intent);


			}else if("clientOfflinePush".equals(pushType)){
				String aletrt = json.getString("alert");
				String pushTime = json.getString("pushTime");
				// pushTime must hold at least 12 digits laid out as yyyyMMddHHmm. A shorter value
				// throws StringIndexOutOfBoundsException, which the JSONException handler does not
				// catch.
				String year = pushTime.substring(0, 4);
				String month = pushTime.substring(4, 6);
				String day = pushTime.substring(6, 8);
				String hour = pushTime.substring(8, 10);
				String minute = pushTime.substring(10, 12);

				long time = TimeUtil.getTime("yyyy-MM-dd HH:mm",year+"-"+month+"-"+day+" "+hour+":"+minute); //推送时间，单位：毫秒
				long time2 = System.currentTimeMillis();//现在的时间
				// Cuts the current time to its minute; for example 125,000 ms becomes 125,000 -
				// 5,000 = 120,000.
				time2 = time2 - time2 % 60000;

				// Seconds are dropped from the push time, so the current time is cut to its minute
				// too: this fires for a push stamped with the current or a later minute.
				if(time2-time<=0){
						NetWorkUtil.StartLoginPush(JwlApplication.getApplication(),aletrt);
				}

			}

		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}

		return false;
	}

	/**
	 * Sends the push token, device model and OS release, app version name and the sta status to
	 * the backend for the current user; appVersion stays null if the package lookup fails. The
	 * request is made only when the value stored under GeTui is empty and the user's id and token
	 * are both non-empty. The response is ignored, whether it succeeds or fails.
	 */
	void uploadClientId(String token,String sta) {
		User user = JwlApplication.getCurrentUser();
		if (user == null) return;
		String version = android.os.Build.MODEL+":"+android.os.Build.VERSION.RELEASE;
		PackageManager manager = JwlApplication.getApplication().getPackageManager();
		String appVersion = null;
		try {
			PackageInfo info = manager.getPackageInfo(
					JwlApplication.getApplication().getPackageName(), 0);
			appVersion = info.versionName; // 版本名
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		User user1=JwlApplication.getCurrentUser();
		String clientIdStr = (String) SPUtils.get(JwlApplication.getApplication(),"GeTui", "");
		if(user1!=null&&clientIdStr!=null&&clientIdStr.isEmpty()){
		String userId = JwlApplication.getCurrentUser().getId();
		String token1 = JwlApplication.getCurrentUser().getToken();
		if (userId != null && !userId.isEmpty() && token1 != null && !token1.isEmpty()){
			HttpManager.getInstance(JwlApplication.getApplication()).mineandroidClient(
					appVersion,
					JwlApplication.getCurrentUser().getId(),
					clientIdStr, version,
					JwlApplication.getCurrentUser().getToken(),
					sta,
					token,
					new HttpDataCallBack<BaseBean>() {
						@Override
						public void complet() {
						}
						@Override
						public void httpException(ExceptionHandle.ResponeThrowable e) {
						}
						@Override
						public void httpDateCallback(BaseBean baseBean) {
						}
					});
		    }
		}
	}

	// 透传消息回调
	@Override
	public void onPushMsg(Context context, byte[] msg, String token) {
		// Concatenating the byte array logs its type and identity hash, not its content; handling
		// is left to the base class.
		Log.e(TAG, "onPushMsg.......msg...."+msg);
		super.onPushMsg(context, msg, token);
	}


	/**
	 * Listeners receive the token and UI log intents built in onToken.
	 */
	public static interface IPushCallback {
		/**
		 * 华为推送回调接口
		 * @param intent 最新更新显示内容
		 */
		void onReceive(Intent intent);
	}

	/**
	 * Static, so all receiver instances share it, and guarded by CALLBACK_LOCK. Duplicates are
	 * kept, so a listener registered twice is called twice and needs two unregister calls to be
	 * removed.
	 */
	private static List<IPushCallback> pushCallbacks = new ArrayList<IPushCallback>();
	private static final Object CALLBACK_LOCK = new Object();

	public HuaweiPushRevicer() {
	}

	public static void registerPushCallback(IPushCallback callback) {
		synchronized (CALLBACK_LOCK) {
			pushCallbacks.add(callback);
		}
	}

	public static void unRegisterPushCallback(IPushCallback callback) {
		synchronized (CALLBACK_LOCK) {
			pushCallbacks.remove(callback);
		}
	}

	/**
	 * Delivers on the caller's thread while holding the lock and skips null entries. A listener
	 * that registers or unregisters from inside onReceive changes the list mid-iteration, which
	 * can throw ConcurrentModificationException.
	 */
	private static void callBack(Intent intent) {
		synchronized (CALLBACK_LOCK) {
			Iterator iterator = pushCallbacks.iterator();
			while (iterator.hasNext()) {
				IPushCallback callback = (IPushCallback) iterator.next();
				if (callback != null) {
					callback.onReceive(intent);
				}
			}
		}
	}
	// 获取Push连接状态
	private void getPushStatus() {
		// Queries the push connection state asynchronously and only logs the result code.
		Log.e(TAG, "getPushState:begin");
		HMSAgent.Push.getPushState(new GetPushStateHandler() {                 // 获取连接状态
			@Override
			public void onResult(int rst) {
				Log.e(TAG, "getPushState:end code=" + rst);
			}
		});
	}

	void bindCancelNotification(String title,String message) {
		// Every call posts with id 100, so a new news message replaces the previous one instead of
		// adding another. Tapping it opens NotifyListActivity, and FLAG_AUTO_CANCEL then removes
		// it.
		NotificationManager notificationManager = (NotificationManager) JwlApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				JwlApplication.getApplication());
		mBuilder.setSmallIcon(R.mipmap.app)
				.setContentTitle(title)
				.setContentText(message);
		// Creates an explicit intent for an Activity in your app
		Intent resultIntent = new Intent(JwlApplication.getApplication(), NotifyListActivity.class);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(
				JwlApplication.getApplication(),
				0,
				resultIntent,
				Intent.FLAG_ACTIVITY_NEW_TASK);
				mBuilder.setContentIntent(resultPendingIntent);
				Notification notification = mBuilder.build();
				notification.flags =  Notification.FLAG_AUTO_CANCEL;
				notificationManager.notify(100, notification);// 通过通知管理器来发起通知，如果id不变，则会在原通知基础之上进行更新
	       }
	@Override
	public void onToken(Context context, String s) {
		// This overload only defers to the base class; token storage and upload happen in the
		// three-argument onToken.
		super.onToken(context,s);

	}

}

/*
 * Runs the IC-card enrolment step for a device. On opening, the activity sends the
 * "inputICCardTag:1" setting for the deviceId and incallId taken from the intent. A successful
 * reply opens SetDeviceICNameUI to name the card. Cancel sends "CANCELINPUTICCARD:1", and any
 * reply to it closes the screen. The activity registers with EventBus in onCreate and unregisters
 * in onDestroy, and while registered an SpName.deviceic message closes it.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.view.GifView;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddICCardUI extends BaseActivity {
    private String fingertype;
    private String incallId;
    private String deviceId;

    @Bind(R.id.cancel_actionl)
    TextView cancel_actionl;
    @Bind(R.id.image)
    GifView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_add_ic_card);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        image.setGifResource(R.mipmap.iccard_select);


        // Both extras go into every setting request sent from this screen.
        deviceId = getIntent().getStringExtra("deviceId");
        incallId = getIntent().getStringExtra("incallId");
        fingertype = getIntent().getStringExtra("fingertype");
        // The enrolment command is sent as soon as the screen opens, with no user action needed.
        settingtime("inputICCardTag:1");


    }



    @OnClick({ R.id.cancel_actionl})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.cancel_actionl:
                // Cancelling sends a command to the device; the screen closes only when the reply,
                // or an exception, arrives.
                settingtime("CANCELINPUTICCARD:1");
                break;


        }
    }



    void settingtime(final String s) {
        Utils.NetWork(this);
        // The progress dialog is shown only for the cancel command. The 4-second timer below
        // dismisses it if it is still showing, whether or not a reply has come.
        if (s.contains("CANCELINPUTICCARD:")) {
            dialog.show();
        }
        cancel_actionl.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 4000);
        HttpManager.getInstance(this).setting(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),incallId,deviceId,s,new HttpDataCallBack<Response>() {
            @Override
            public void httpDateCallback(Response response) {
                // For a cancel command, any reply dismisses the dialog and finishes the screen
                // before the response code is checked.
                if (s.contains("CANCELINPUTICCARD:")) {
                    dialog.dismiss();
                    finish();
                }
                if (response.getCode() == ErrorCode.Error_200) {

                    if (!s.contains("CANCELINPUTICCARD:")) {
                        if(s.contains("inputICCardTag:")){

                            // 100 ms after success, SetDeviceICNameUI opens with ictype "1". This
                            // screen stays open underneath it.
                            if (cancel_actionl != null) cancel_actionl.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    final Intent intent = new Intent(AddICCardUI.this, SetDeviceICNameUI.class);
                                    intent.putExtra("ictype","1");
                                    startActivity(intent);
                                }
                            },100);




                        }
                    } else {
                        // Reached only when a cancel command succeeds; it shows the cancel-success
                        // toast.
                        ToastL.show(AddICCardUI.this, getString(R.string.cancle_success));
                        dialog.dismiss();
                        finish();
                    }

                } else if(response.getCode()== ErrorCode.Error_301){
                    // Code 301 sends the user to login with the server's message and closes this
                    // screen.
                    NetWorkUtil.StartLogin(AddICCardUI.this,response.getMessage());
                    finish();
                }else {
                    ToastL.show(AddICCardUI.this, response.getMessage());
                    dialog.dismiss();
                    finish();
                }
            }

            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Any network exception closes the screen, whichever command was sent.
                finish();
            }
        });

    }
    /**
     * 接受广播
     *
     * @param msg
     */
    @Subscribe
    public void onEventMainThread(EventMesage msg) {
        // This method runs for each EventMesage posted while the activity is registered.
        // @Subscribe sets no thread mode, so EventBus calls it on the thread that posted the
        // event.
        LogHelper.print("ClosePassUI------", "收到广播------" + msg.getMsg());
        if (msg.getMsg() == SpName.deviceic) {
            finish();
        }



    }

    @Override
    protected void onDestroy() {
        // Views are unbound and the bus registration removed before super.onDestroy. Without
        // unregistering, the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Shows one camera's details and the actions for it. onCreate reads the camera id, name and
 * manager name from the launching intent and registers with EventBus. The id is then passed as the
 * "CameraId" extra to each screen opened from the rows. The delete button asks for confirmation,
 * then sends a delete request with the current user's id and token. An EventBus message matching
 * SpName.devicedetails updates the displayed name, and onDestroy unbinds the views and unregisters
 * from EventBus.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.eventbean.EventVauleBean;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.activity.BindDeviceActivity;
import com.bribevex.idc.ui.activity.CameraActivity;
import com.bribevex.idc.ui.activity.CameraInfoActivity;
import com.bribevex.idc.ui.activity.CameraUserManagerActivity;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CamareDetailsUI extends BaseActivity {
    private static final String TAG = CameraInfoActivity.class.getSimpleName();
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;//标题内容
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;//标题更多
    @Bind(R.id.deviceNameTv)
    TextView deviceNameTv;//摄像头名称
    @Bind(R.id.cameraRlt)
    RelativeLayout cameraRlt;
    @Bind(R.id.deviceNameRlt)
    RelativeLayout deviceNameRlt;
    @Bind(R.id.userListRlt)
    RelativeLayout userListRlt;
    @Bind(R.id.delLockBt)
    TextView delLockBt;
    @Bind(R.id.bindLayout)
    RelativeLayout bindLayout;
    @Bind(R.id.manager_name)
    TextView manager_name;
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;//返回


    /**
     * Starts as an empty string but is replaced in onCreate by the "CameraId" extra, which is null
     * if the intent lacks it.
     */
    private String CameraId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_info);
        ButterKnife.bind(this);
        // This must stay paired with the unregister in onDestroy so the bus stops delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.device_info));
        CameraId = getIntent().getStringExtra("CameraId");
        deviceNameTv.setText(getIntent().getStringExtra("CameraName"));
        manager_name.setText(getIntent().getStringExtra("CameraManagerName"));
    }

    /**
     * onResume adds nothing beyond the base class; the name label is refreshed by events, not on
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Dispatches on view id for the six views bound to this method. Every navigation case forwards
     * CameraId, and the nickname screen also receives the extra "UI" set to "CamareDetailsUI".
     */
    @OnClick({R.id.cameraRlt, R.id.deviceNameRlt, R.id.userListRlt, R.id.delLockBt, R.id.titleBackTv, R.id.bindLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cameraRlt:
                startActivity(new Intent(this, CameraActivity.class).putExtra("CameraId", CameraId));
                break;
            case R.id.deviceNameRlt:
                startActivity(new Intent(this, SetNickNameUI.class).putExtra("UI", "CamareDetailsUI").putExtra("CameraId", CameraId));
                break;
            case R.id.userListRlt:
                startActivity(new Intent(this, CameraUserManagerActivity.class).putExtra("CameraId", CameraId));
                break;
            case R.id.delLockBt:
                deleteCamera();
                break;
            case R.id.bindLayout:
                startActivity(new Intent(this, BindDeviceActivity.class).putExtra("CameraId", CameraId));
                break;
            case R.id.titleBackTv:
                finish();
                break;
        }

    }


    /**
     * 删除摄像头
     */
    public void deleteCamera() {
        // Nothing is sent until the user confirms. The request carries the current user's id and
        // token plus CameraId.
        DialogHelper.showConfirmDialog(CamareDetailsUI.this, getString(R.string.is_sure_delete_lock), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.NetWork(CamareDetailsUI.this);
                HttpManager.getInstance(CamareDetailsUI.this).delete(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), CameraId, new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean baseBean) {
                        // A 200 means the delete succeeded, so the details screen closes. A 301
                        // routes to login with the server message and also closes the screen. Any
                        // other code only shows that message.
                        if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                            finish();
                        } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(CamareDetailsUI.this, baseBean.getResponse().getMessage());
                            finish();
                        } else {
                            ToastL.show(CamareDetailsUI.this, baseBean.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Transport failures leave the screen open and only show the error
                        // message.
                        ToastL.show(CamareDetailsUI.this, responeThrowable.message);
                    }

                    @Override
                    public void complet() {
                    }
                });
            }
        });
    }

    /**
     * 广播
     */
    @Subscribe
    public void onEventMainThread(EventVauleBean bean) {
        LogHelper.print("ClosePassUI------", "收到广播------" + bean.getMsg());
        // Only events whose msg matches SpName.devicedetails under == change the name label; any
        // other event is only logged.
        if (bean.getMsg() == SpName.devicedetails) {
            deviceNameTv.setText(bean.getValues());
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

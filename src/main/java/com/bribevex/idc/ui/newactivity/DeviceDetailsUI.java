/*
 * Shows one device's details and lets the user act on that device. onCreate binds the views,
 * registers for EventBus events and reads the device id from the launching intent.
 * getDeviceDetails then requests the device and fills the labels, the checkbox, the switch icon
 * and the status and isManager fields from the first device in the reply. onClick dispatches each
 * tapped view by id: some taps open other screens with the device id, others send a request
 * through HttpManager whose callback updates or reverts the views. Each request callback handles
 * code Error_301 by starting login and finishing, and onDestroy unbinds the views and unregisters
 * from EventBus.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReposeHomeBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.eventbean.EventVauleBean;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.activity.DeviceUserManagerActivity;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeviceDetailsUI extends BaseActivity {
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.deviceinfo_open)
    CheckBox deviceinfo_open;
    @Bind(R.id.deviceIo)
    ImageView deviceIo;
    @Bind(R.id.device_name)
    TextView device_name;
    @Bind(R.id.device_wifi)
    TextView device_wifi;
    @Bind(R.id.device_num)
    TextView device_num;
    @Bind(R.id.smart_version_code)
    TextView smart_version_code;
    @Bind(R.id.device_manager)
    TextView device_manager;
    @Bind(R.id.app_update)
    LinearLayout app_update;
    @Bind(R.id.update_pass_linear)
    LinearLayout update_pass_linear;
    @Bind(R.id.user_manager)
    LinearLayout user_manager;
    @Bind(R.id.device_delete)
    LinearLayout device_delete;
    @Bind(R.id.update_device_name)
    LinearLayout update_device_name;
    @Bind(R.id.qualty)
    LinearLayout qualty;
    /**
     * Holds the "DeviceId" intent extra, which is sent with every request and passed to each
     * screen opened from here. A missing extra leaves it null for all of them.
     */
    private String deviceID;
    /**
     * Holds the device user type from the last successful details reply. A value of 1 enables
     * renaming and shows qualty, and it stays 0 until that reply arrives.
     */
    private int isManager;
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    /**
     * Holds the device user status from the details reply. A value of 2 means the switch icon was
     * drawn closed, and a tap on it then sends setFirstPage instead of only redrawing.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and the views bound before anything reads the fields, as the
        // titleBackTv call a few lines below does.
        setContentView(R.layout.ui_device_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; without it onEventMainThread never receives rename
        // events.
        EventBus.getDefault().register(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.device_info));
        deviceID = getIntent().getStringExtra("DeviceId");
        // The request is asynchronous, so until it answers the labels stay empty and isManager and
        // status keep their default of 0.
        getDeviceDetails();
    }


    @OnClick({R.id.titleBackTv, R.id.deviceinfo_open, R.id.deviceIo, R.id.update_device_name, R.id.device_delete, R.id.user_manager, R.id.update_pass_linear, R.id.app_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.deviceinfo_open:
                // A CheckBox flips its own checked state before the click reaches this method, so
                // isChecked is already the new state. Checked sends type 8 and unchecked sends
                // type 7, and setDeviceUserStatus then settles the box from the server's answer.
                setDeviceUserStatus(deviceinfo_open.isChecked() ? 8 : 7);
                break;
            case R.id.deviceIo:

                // With status 2 the icon is set open only once the server accepts. Any other
                // status redraws the open icon without sending a request.
                if (status == 2) {
                    setFirstPagesetFirstPage();
                } else {
                    deviceIo.setBackgroundResource(R.mipmap.kaiguan_open);
                }
                break;
            case R.id.update_device_name:
                // Only a manager (type 1) may rename; for anyone else the tap does nothing.
                if (isManager == 1) {
                    Intent nickname = new Intent(this, SetNickNameUI.class);
                    nickname.putExtra("UI", "DeviceDetailsUI");
                    nickname.putExtra("DeviceId", deviceID);
                    startActivity(nickname);
                }
                break;
            case R.id.user_manager:
                Intent manager = new Intent(this, DeviceUserManagerActivity.class);
                manager.putExtra("DeviceId", deviceID);
                startActivity(manager);
                break;
            case R.id.device_delete:
                // Deletion waits for the user to confirm in the dialog, and cancelling sends
                // nothing.
                DialogHelper.showConfirmDialog(this, getString(R.string.tishi_2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDevice();
                    }
                });
                break;
            case R.id.update_pass_linear:
                Intent fpmanager = new Intent(this, DeviceFandPManagerUI.class);
                fpmanager.putExtra("DeviceId", deviceID);
                startActivity(fpmanager);
                break;
            case R.id.app_update:
                // getDeviceDetails appends a red "(NEW)" when the device is not on the latest
                // version, and toString drops the HTML colour. For version 1.2 the text reads
                // "1.2(NEW)", so the tap opens LockUpdateUI; without the marker the tap is
                // ignored.
                if(smart_version_code.getText().toString().contains("(NEW)")){
                    Intent intent = new Intent(this,LockUpdateUI.class);
                    startActivity(intent);
                }
                break;



        }
    }

    /**
     * 删除设备
     */
    void deleteDevice() {
        Utils.NetWork(this);
        // On Error_200 it shows the server message, schedules a lockList event and finishes.
        // Error_301 sends the user to log in, and any other code only shows the message.
        HttpManager.getInstance(this).deleteDevice( JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), deviceID, new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean response) {
                        if (response.getResponse().getCode() == ErrorCode.Error_200) {
                            ToastL.show(DeviceDetailsUI.this, response.getResponse().getMessage());
                            // The event is posted through the view's handler 200 ms later while
                            // finish runs at once. The null check covers the view having been
                            // cleared by unbind in onDestroy.
                            if (update_device_name != null) update_device_name.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //更新  Home list
                                    EventBus.getDefault().post(new EventMesage(SpName.lockList));
                                }
                            }, 200);
                            finish();
                        } else if (response.getResponse().getCode() == ErrorCode.Error_301){
                            NetWorkUtil.StartLogin(DeviceDetailsUI.this,response.getResponse().getMessage());
                            finish();
                        }else {
                            ToastL.show(DeviceDetailsUI.this, response.getResponse().getMessage());
                        }
                    }

                    // A network error shows its message. Completion is ignored.
                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable ex) {
                        ToastL.show(DeviceDetailsUI.this, ex.message);
                    }

                    @Override
                    public void complet() {

                    }
                });
    }

    /**
     * 设置首页开关
     */
    void setFirstPagesetFirstPage() {
        Utils.NetWork(this);
        // On success it shows the message and draws the switch icon open. Codes other than
        // Error_200 and Error_301 only show the message, and network errors are ignored.
        HttpManager.getInstance(this).setFirstPage( JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), deviceID, new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean response) {
                        if (response.getResponse().getCode() == ErrorCode.Error_200) {
                            ToastL.show(DeviceDetailsUI.this, response.getResponse().getMessage());
                            deviceIo.setBackgroundResource(R.mipmap.kaiguan_open);

                        } else if (response.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(DeviceDetailsUI.this, response.getResponse().getMessage());
                            finish();
                        } else {
                            ToastL.show(DeviceDetailsUI.this, response.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable ex) {

                    }

                    @Override
                    public void complet() {

                    }
                });
    }

    /**
     * 设置是否显示
     */
    void setDeviceUserStatus(final int type) {
        Utils.NetWork(this);
        // type is sent as text, so 7 becomes "7".
        HttpManager.getInstance(this).setDeviceUserStatus( JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), deviceID, type + "", new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean response) {
                        // On success the box is set to match the request: unchecked for 7 and
                        // checked for 8. On a rejected request it is set the opposite way, undoing
                        // the flip the tap made.
                        if (response.getResponse().getCode() == ErrorCode.Error_200) {
                            if (type == 7) {
                                deviceinfo_open.setChecked(false);
                            } else {
                                deviceinfo_open.setChecked(true);
                            }
                        } else if (response.getResponse().getCode() == ErrorCode.Error_301){
                            NetWorkUtil.StartLogin(DeviceDetailsUI.this,response.getResponse().getMessage());
                            finish();
                        }else {
                            if (type == 7) {
                                deviceinfo_open.setChecked(true);
                            } else {
                                deviceinfo_open.setChecked(false);
                            }
                            ToastL.show(DeviceDetailsUI.this, response.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable ex) {
                        // A network error also restores the state before the tap; for type 7 the
                        // box had just been unchecked, so it is checked again. The null check
                        // covers a callback arriving after unbind.
                        if (deviceinfo_open != null) deviceinfo_open.setChecked(type == 7);
                    }

                    @Override
                    public void complet() {

                    }
                });
    }

    /**
     * 获取设备
     */
    void getDeviceDetails() {
        Utils.NetWork(this);
        HttpManager.getInstance(this).getDeviceDetail( JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), deviceID, new HttpDataCallBack<ReposeHomeBean>() {
                    @Override
                    public void httpDateCallback(ReposeHomeBean response) {
                        if (response.getResponse().getCode() == ErrorCode.Error_200) {
                            // Only the first device of the list is read, and null data or an empty
                            // list leaves every view and field unchanged.
                            if (response.getData() != null && response.getData().getDevices().size() > 0) {
                                device_name.setText(response.getData().getDevices().get(0).getDevice().getDeviceName());
                                device_wifi.setText(response.getData().getDevices().get(0).getDevice().getWifiSSID());
                                device_num.setText(response.getData().getDevices().get(0).getDevice().getSerialNumber());
                                if (response.getData().getDevices().get(0).isLastVersion()) {
                                    smart_version_code.setText(response.getData().getDevices().get(0).getDevice().getVersion());

                                } else {
                                    smart_version_code.setText(Html.fromHtml(response.getData().getDevices().get(0).getDevice().getVersion() + "<font color=\"#db0015\">(NEW)</font>"));
                                }
                                device_manager.setText(response.getData().getDevices().get(0).getDeviceUserManager());
                                // The box is checked exactly when the device's own status is 7.
                                deviceinfo_open.setChecked(response.getData().getDevices().get(0).getDevice().getStatus()==7?true:false);

                                // onClick reads this value later to decide whether a switch tap
                                // sends a request.
                                status = response.getData().getDevices().get(0).getDeviceUserStatus();

                                // Status 2 draws the switch closed and any other value draws it
                                // open.
                                if (response.getData().getDevices().get(0).getDeviceUserStatus() == 2) {
                                    deviceIo.setBackgroundResource(R.mipmap.kaiguan_close);
                                } else {
                                    deviceIo.setBackgroundResource(R.mipmap.kaiguan_open);
                                }
                                isManager = response.getData().getDevices().get(0).getDeviceUserType();
                                // qualty is visible only to managers.
                                if (isManager == 1) {
                                    qualty.setVisibility(View.VISIBLE);
                                } else {
                                    qualty.setVisibility(View.GONE);
                                }
                            }
                        } else if (response.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(DeviceDetailsUI.this, response.getResponse().getMessage());
                            finish();
                        } else {
                            // Any other code resets the screen to empty labels, an unchecked box
                            // and a closed switch. status and isManager keep their earlier values.
                            deviceinfo_open.setChecked(false);
                            deviceIo.setBackgroundResource(R.mipmap.kaiguan_close);
                            device_name.setText("");
                            device_wifi.setText("");
                            device_num.setText("");
                            smart_version_code.setText("");
                            device_manager.setText("");
                        }
                    }

                    // Network errors leave the screen as it was.
                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable ex) {

                    }

                    @Override
                    public void complet() {

                    }
                });
    }

    @Subscribe
    public void onEventMainThread(EventVauleBean event) {
        LogHelper.print("ClosePassUI------", "收到广播------" + event.getMsg());
        // Only events whose message matches SpName.devicedetails change the name label, using the
        // event's value as the new text.
        if (event.getMsg() == SpName.devicedetails) {

            device_name.setText(event.getValues());
        }

    }

    @Override
    protected void onDestroy() {
        // Unbinding first nulls the view fields, which is why the callbacks in deleteDevice and
        // setDeviceUserStatus check their view for null. Unregistering stops further events from
        // reaching a destroyed screen.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

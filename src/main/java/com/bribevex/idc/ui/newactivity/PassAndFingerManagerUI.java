/*
 * Shows the fingerprint, IC card or password users of one device and lets the user add, rename,
 * open alarm contacts for, or delete them; the "UI" extra picks the mode. Each loader fetches one
 * kind of user through HttpManager, flattens the server groups into the shared list of
 * DevicePasswordBean rows, and hands that list to setPassAdapter, which rebuilds the adapter and
 * attaches the row click handler. The title add button and a row tap both open an ActionSheet that
 * reports to this activity, and the type field records which one opened it, so onOtherButtonClick
 * reads the tapped index against the right option order. Deletions go either to setting as a
 * device command or to delTempPass as a server call, and remove the row at pos on success.
 * EventMesage events reload the matching list.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDeviceFingerBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDeviceIcCardBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDevicePasswordBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.minebean.DevicePasswordBean;
import com.bribevex.idc.ui.newadapter.CommonManagerAdapter;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own ActionSheet listener, so every sheet shown here, from the title button
 * or from a row, reports back to onOtherButtonClick and onDismiss.
 */
public class PassAndFingerManagerUI extends BaseActivity implements ActionSheet.ActionSheetListener{
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.my_recycler_view)
    RecyclerView my_recycler_view;
    /**
     * Both ids are read from preferences in onCreate. deviceId goes into every list, add and
     * delete request, while incallId goes only to the device commands in setting and to the
     * add-fingerprint and add-IC screens.
     */
    private  String deviceId,incallId;
    /**
     * Mode taken from the "UI" extra: "finger", "IC", or any other value for passwords. Every
     * branch in this class calls equals on it, so it must be non-null after onCreate.
     */
    private String ui;
    /**
     * Set to 0 by the title add button and to 1 by a row tap. onOtherButtonClick uses it to decide
     * whether index counts the add options or the row options.
     */
    private  int type = 0;//是列表还是动作
    private CommonManagerAdapter fingerAdapter;
    /**
     * Rows for the current mode. Each loader clears and refills this same instance, and the
     * adapter, the row listener and both delete callbacks all work on it directly.
     */
    private ArrayList<DevicePasswordBean> list = new ArrayList<>();
    private String selectId = "";
    /**
     * pos and the DevicePasswordBean field hold the row tapped last. The row listener sets them
     * and onOtherButtonClick reads them to pick the action and the index to remove.
     */
    private int pos = 0;
    private DevicePasswordBean DevicePasswordBean = null;
    /**
     * Number of temporary passwords from the last password load. It is assigned on every
     * successful load and lowered when a temp password is deleted. When it equals 3, the add-temp option shows
     * R.string.temp_pass instead of opening AddTempPassUI.
     */
    private int tempPass = 0;
    /**
     * Views are bound and the EventBus subscription is made before super.onCreate, and prefer is
     * read only after it. The mode chooses the title text and which of the three loaders fills the
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_addlock);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        titleMoreTv.setText(getString(R.string.add));
        titleMoreTv.setVisibility(View.VISIBLE);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        // Missing keys fall back to the literal strings "deviceId" and "incallId", which are then
        // sent as the ids.
        deviceId = prefer.getString("deviceId", "deviceId");
        incallId = prefer.getString("incallId", "incallId");
        // getStringExtra returns null when "UI" is absent, and the equals calls here and later
        // would then throw, so callers must always pass it.
        ui = getIntent().getStringExtra("UI");
        if (ui.equals("finger")) {
            titleContentTv.setText(getString(R.string.Fingerprint_management));
            getFindetList();
        } else if (ui.equals("IC")) {
            titleContentTv.setText(getString(R.string.ic_admin));
            getICList();
        } else {
            titleContentTv.setText(getString(R.string.pwd_admin));
            getPassList();

        }
    }
    /**
     * A message equal to one of the three SpName constants starts a fresh load of that kind. The
     * load replaces the contents of list and rebuilds the adapter. Any other message is only
     * logged.
     */
    @Subscribe
    public void onEventMainThread(EventMesage msg) {
        LogHelper.print("ClosePassUI------", "收到广播------" + msg.getMsg());
        if (msg.getMsg() ==SpName.devicefinger) {
            getFindetList();
        }else if (msg.getMsg() ==SpName.devicepass) {
            getPassList();
        }else if (msg.getMsg() ==SpName.deviceic) {
            getICList();
        }
    }
    /**
     * Unbinds views and unregisters from EventBus before super.onDestroy, undoing the registration
     * made in onCreate so no further events are delivered to this activity.
     */
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @OnClick({R.id.titleBackTv, R.id.titleMoreTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:
                // Resetting type to 0 marks the coming sheet as the add sheet. The option order
                // below sets the indexes onOtherButtonClick expects: finger 0 normal, 1 xc, 2
                // admin; IC has one option at 0; password has the same first three plus a temp
                // option at index 3.
                type = 0;
                ActionSheet.Builder builder = null;
                if (ui.equals("finger")) {
                    builder = ActionSheet.createBuilder(this, getSupportFragmentManager())
                            .setCancelButtonTitle(getString(R.string.cancel))
                            .setOtherButtonTitles(getString(R.string.add_normal_fp_user), getString(R.string.add_fp_xc_user), getString(R.string.add_fp_minager_user))
                            .setCancelableOnTouchOutside(true).setListener(this);
                } else if (ui.equals("IC")) {
                    builder = ActionSheet.createBuilder(this, getSupportFragmentManager())
                            .setCancelButtonTitle(getString(R.string.cancel))
                            .setOtherButtonTitles(getString(R.string.add_ic_card_user))
                            .setCancelableOnTouchOutside(true).setListener(this);
                } else {
                    builder = ActionSheet.createBuilder(this, getSupportFragmentManager())
                            .setCancelButtonTitle(getString(R.string.cancel))
                            .setOtherButtonTitles(getString(R.string.add_normal_pwd_user), getString(R.string.add_pwd_xc_user), getString(R.string.add_admin_pwd_user), getString(R.string.add_pwd_temp_user))
                            .setCancelableOnTouchOutside(true).setListener(this);
                }
                builder.show();
                break;
        }
    }
    /**
     * 获取指纹列表
     */
    void getFindetList() {
        // Utils.NetWork(this) runs before this request, as it does before every request in this
        // class. The request carries the current user's id and token from JwlApplication plus
        // deviceId.
        Utils.NetWork(this);
        HttpManager.getInstance(this).getDeviceFingerprintUserList(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), deviceId, new HttpDataCallBack<ReponseDeviceFingerBean>() {
            @Override
            public void httpDateCallback(ReponseDeviceFingerBean data) {
                // On code 200 the four groups are appended in a fixed order, admin, alarm, normal,
                // local. For example, one admin and two normal entries give row 0 admin and rows 1
                // and 2 normal. Code 301 sends the user to login and closes this screen, and any
                // other code only shows the server message.
                if (data.getResponse().getCode() == ErrorCode.Error_200) {
                    if (list.size() > 0) {
                        list.clear();
                    }
                    // An empty group adds no rows. If every group is empty, setPassAdapter still
                    // runs and shows an empty list.
                    if (data.getData().getAdmin().size() > 0) {
                        for (ReponseDeviceFingerBean.Data.ReponseDeviceFinger data1 : data.getData().getAdmin()) {
                            DevicePasswordBean bean = new DevicePasswordBean();
                            bean.setDeviceId(data1.getDeviceId());
                            // The fingerprint id goes into fingerprintIds, and dataType 1 marks
                            // the row as a fingerprint. The delete branch in onOtherButtonClick
                            // later appends this id to the device command.
                            bean.setFingerprintIds(data1.getFingerId());
                            bean.setFingerprintUserId(data1.getFingerprintUserId());
                            bean.setNickName(data1.getNickName());
                            bean.setType(data1.getType());
                            bean.setDataType(1);
                            bean.setId(data1.getId());
                            list.add(bean);
                        }
                    }
                    if (data.getData().getAlarm().size() > 0) {
                        for (ReponseDeviceFingerBean.Data.ReponseDeviceFinger data1 : data.getData().getAlarm()) {
                            DevicePasswordBean bean = new DevicePasswordBean();
                            bean.setDeviceId(data1.getDeviceId());
                            bean.setFingerprintIds(data1.getFingerId());
                            bean.setFingerprintUserId(data1.getFingerprintUserId());
                            bean.setNickName(data1.getNickName());
                            bean.setType(data1.getType());
                            bean.setDataType(1);
                            bean.setId(data1.getId());
                            list.add(bean);
                        }
                    }
                    if (data.getData().getNormal().size() > 0) {
                        for (ReponseDeviceFingerBean.Data.ReponseDeviceFinger data1 : data.getData().getNormal()) {
                            DevicePasswordBean bean = new DevicePasswordBean();
                            bean.setDeviceId(data1.getDeviceId());
                            bean.setFingerprintIds(data1.getFingerId());
                            bean.setFingerprintUserId(data1.getFingerprintUserId());
                            bean.setNickName(data1.getNickName());
                            bean.setType(data1.getType());
                            bean.setDataType(1);
                            bean.setId(data1.getId());
                            list.add(bean);
                        }
                    }
                    if (data.getData().getLocal().size() > 0) {
                        for (ReponseDeviceFingerBean.Data.ReponseDeviceFinger data1 : data.getData().getLocal()) {
                            DevicePasswordBean bean = new DevicePasswordBean();
                            bean.setDeviceId(data1.getDeviceId());
                            bean.setFingerprintIds(data1.getFingerId());
                            bean.setFingerprintUserId(data1.getFingerprintUserId());
                            bean.setNickName(data1.getNickName());
                            bean.setType(data1.getType());
                            bean.setDataType(1);
                            bean.setId(data1.getId());
                            list.add(bean);
                        }
                    }
                    setPassAdapter(list);
                } else if (data.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(PassAndFingerManagerUI.this, data.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(PassAndFingerManagerUI.this, data.getResponse().getMessage());
                }

            }

            // A transport failure leaves the list and adapter as they were and shows no message;
            // complet does nothing either.
            @Override
            public void httpException(ExceptionHandle.ResponeThrowable error) {
            }

            @Override
            public void complet() {
            }
        });
    }
    /**
     * 获取密码列表
     */
    void getPassList() {
        Utils.NetWork(this);
        HttpManager.getInstance(this).getDevicePasswordUserList(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), deviceId, new HttpDataCallBack<ReponseDevicePasswordBean>() {
            @Override
            public void httpDateCallback(ReponseDevicePasswordBean data) {
                // Same flow as the fingerprint loader, but rows get dataType 0. Password ids and
                // password user ids are stored in the fingerprint fields of the bean, so the same
                // adapter and delete code can use them.
                if (data.getResponse().getCode() == ErrorCode.Error_200) {
                    if (list.size() > 0) {
                        list.clear();
                    }
                    if (data.getData().getAdmin().size() > 0) {
                        for (ReponseDevicePasswordBean.Data.DevicePasswordBean data1 : data.getData().getAdmin()) {
                            DevicePasswordBean bean = new DevicePasswordBean();
                            bean.setDeviceId(data1.getDeviceId());
                            bean.setFingerprintIds(data1.getPasswordId());
                            bean.setFingerprintUserId(data1.getPasswordUserId());
                            bean.setNickName(data1.getNickName());
                            bean.setType(data1.getType());
                            bean.setDataType(0);
                            bean.setId(data1.getId());
                            list.add(bean);
                        }
                    }
                    if (data.getData().getAlarm().size() > 0) {
                        for (ReponseDevicePasswordBean.Data.DevicePasswordBean data1 : data.getData().getAlarm()) {
                            DevicePasswordBean bean = new DevicePasswordBean();
                            bean.setDeviceId(data1.getDeviceId());
                            bean.setFingerprintIds(data1.getPasswordId());
                            bean.setFingerprintUserId(data1.getPasswordUserId());
                            bean.setNickName(data1.getNickName());
                            bean.setType(data1.getType());
                            bean.setDataType(0);
                            bean.setId(data1.getId());
                            list.add(bean);
                        }
                    }
                    if (data.getData().getNormal().size() > 0) {
                        for (ReponseDevicePasswordBean.Data.DevicePasswordBean data1 : data.getData().getNormal()) {
                            DevicePasswordBean bean = new DevicePasswordBean();
                            bean.setDeviceId(data1.getDeviceId());
                            bean.setFingerprintIds(data1.getPasswordId());
                            bean.setFingerprintUserId(data1.getPasswordUserId());
                            bean.setNickName(data1.getNickName());
                            bean.setType(data1.getType());
                            bean.setDataType(0);
                            bean.setId(data1.getId());
                            list.add(bean);
                        }
                    }
                    if (data.getData().getLocal().size() > 0) {
                        for (ReponseDevicePasswordBean.Data.DevicePasswordBean data1 : data.getData().getLocal()) {
                            DevicePasswordBean bean = new DevicePasswordBean();
                            bean.setDeviceId(data1.getDeviceId());
                            bean.setFingerprintIds(data1.getPasswordId());
                            bean.setFingerprintUserId(data1.getPasswordUserId());
                            bean.setNickName(data1.getNickName());
                            bean.setType(data1.getType());
                            bean.setDataType(0);
                            // Only local and temp entries carry invalidtime and usetime; admin,
                            // alarm and normal rows leave them unset.
                            bean.setInvalidtime(data1.getInvalidtime());
                            bean.setUsetime(data1.getUsetime());
                            bean.setId(data1.getId());
                            list.add(bean);
                        }
                    }
                    // tempPass is set only on code 200, so a failed load keeps the previous count.
                    // Temp rows are appended last, after all other groups.
                    tempPass = data.getData().getTemp().size();
                    if (data.getData().getTemp().size() > 0) {
                        for (ReponseDevicePasswordBean.Data.DevicePasswordBean data1 : data.getData().getTemp()) {
                            DevicePasswordBean bean = new DevicePasswordBean();
                            bean.setDeviceId(data1.getDeviceId());
                            bean.setFingerprintIds(data1.getPasswordId());
                            bean.setFingerprintUserId(data1.getPasswordUserId());
                            bean.setNickName(data1.getNickName());
                            bean.setType(data1.getType());
                            bean.setDataType(0);
                            bean.setInvalidtime(data1.getInvalidtime());
                            bean.setUsetime(data1.getUsetime());
                            bean.setId(data1.getId());
                            list.add(bean);
                        }
                    }
                    setPassAdapter(list);
                } else if (data.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(PassAndFingerManagerUI.this, data.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(PassAndFingerManagerUI.this, data.getResponse().getMessage());
                }

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable error) {

            }

            @Override
            public void complet() {
            }
        });
    }
    /**
     * 获取IC卡列表
     */
    private void getICList() {
        Utils.NetWork(this);
        HttpManager.getInstance(this).getDeviceIcCardUserList(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), deviceId, new HttpDataCallBack<ReponseDeviceIcCardBean>() {
            @Override
            public void httpDateCallback(ReponseDeviceIcCardBean data) {
                // IC cards come back as a single normal group tagged dataType 2; no admin, alarm
                // or local group is read.
                if (data.getResponse().getCode() == ErrorCode.Error_200) {
                    if (list.size() > 0) {
                        list.clear();
                    }
                    if (data.getData().getNormal().size() > 0) {
                        for (ReponseDeviceIcCardBean.Data.DeviceIcCardBean data1 : data.getData().getNormal()) {
                            DevicePasswordBean bean = new DevicePasswordBean();
                            bean.setDeviceId(data1.getDeviceId());
                            bean.setFingerprintIds(data1.getIccardId());
                            bean.setFingerprintUserId(data1.getIccardUserId());
                            bean.setNickName(data1.getNickName());
                            bean.setType(data1.getType());
                            bean.setDataType(2);
                            bean.setId(data1.getId());
                            list.add(bean);
                        }
                    }
                    setPassAdapter(list);
                } else if (data.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(PassAndFingerManagerUI.this, data.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(PassAndFingerManagerUI.this, data.getResponse().getMessage());
                }

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable error) {
            }

            @Override
            public void complet() {
            }
        });
    }
    /**
     * Each call builds a new LinearLayoutManager and CommonManagerAdapter over the given list and
     * replaces the old ones on the RecyclerView, so a reload resets the view instead of notifying
     * the old adapter. Every caller here passes the shared list field, so the listener below and
     * the delete callbacks work on the same instance.
     */
    void setPassAdapter(final ArrayList<DevicePasswordBean> list) {
        LogHelper.print("", "list,,,,,,,," + list.size());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(PassAndFingerManagerUI.this, LinearLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(mLayoutManager);
        fingerAdapter = new CommonManagerAdapter(list, PassAndFingerManagerUI.this);
        my_recycler_view.setAdapter(fingerAdapter);
        fingerAdapter.setOnItemClickListener(new CommonManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the sheet as a row sheet and records the tapped row, so onOtherButtonClick
                // can act on it after the user picks an option.
                type = 1;
                DevicePasswordBean = list.get(position);
                pos = position;
                ActionSheet.Builder builder = null;
                if (ui.equals("finger")) {
                    // Rows of type "2" get an extra middle option for alarm contacts, which moves
                    // their delete option from index 1 to index 2. onOtherButtonClick repeats the
                    // same type check to read the index correctly.
                    if (DevicePasswordBean.getType().equals("2")) {
                        builder = ActionSheet.createBuilder(PassAndFingerManagerUI.this, getSupportFragmentManager())
                                .setCancelButtonTitle(getString(R.string.cancel))
                                .setOtherButtonTitles(getString(R.string.modify_nick_name), getString(R.string.see_baojin), getString(R.string.delete_fin))
                                .setCancelableOnTouchOutside(true).setListener(PassAndFingerManagerUI.this);
                    } else {
                        builder = ActionSheet.createBuilder(PassAndFingerManagerUI.this, getSupportFragmentManager())
                                .setCancelButtonTitle(getString(R.string.cancel))
                                .setOtherButtonTitles(getString(R.string.modify_nick_name), getString(R.string.delete_fin))
                                .setCancelableOnTouchOutside(true).setListener(PassAndFingerManagerUI.this);
                    }
                } else if (ui.equals("IC")) {
                    // IC rows always get two options: rename at index 0 and delete at index 1.
                    builder = ActionSheet.createBuilder(PassAndFingerManagerUI.this, getSupportFragmentManager())
                            .setCancelButtonTitle(getString(R.string.cancel))
                            .setOtherButtonTitles(getString(R.string.modify_nick_name), getString(R.string.delete_ic))
                            .setCancelableOnTouchOutside(true).setListener(PassAndFingerManagerUI.this);
                } else {
                    if (DevicePasswordBean.getType().equals("2")) {
                        builder = ActionSheet.createBuilder(PassAndFingerManagerUI.this, getSupportFragmentManager())
                                .setCancelButtonTitle(getString(R.string.cancel))
                                .setOtherButtonTitles(getString(R.string.modify_nick_name), getString(R.string.see_baojin), getString(R.string.delete_pass))
                                .setCancelableOnTouchOutside(true).setListener(PassAndFingerManagerUI.this);
                    } else {
                        builder = ActionSheet.createBuilder(PassAndFingerManagerUI.this, getSupportFragmentManager())
                                .setCancelButtonTitle(getString(R.string.cancel))
                                .setOtherButtonTitles(getString(R.string.modify_nick_name), getString(R.string.delete_pass))
                                .setCancelableOnTouchOutside(true).setListener(PassAndFingerManagerUI.this);
                    }
                }
                builder.show();
            }
        });
    }
    /**
     * 下发设置指令，成功后移除列表中对应项
     *
     * @param code
     */
    void setting(String code, final int position) {
        Utils.NetWork(this);
        HttpManager.getInstance(this).setting(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), incallId,
                deviceId, code, new HttpDataCallBack<Response>() {
                    @Override
                    public void httpDateCallback(Response data) {
                        ToastL.show(PassAndFingerManagerUI.this, data.getMessage());
                        if (data.getCode() == ErrorCode.Error_200) {
                            // position is the pos captured when the row was tapped, so the removal
                            // expects list to hold the same row at that index when the reply
                            // arrives.
                            list.remove(position);
                            fingerAdapter.notifyDataSetChanged();
                        } else if (data.getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(PassAndFingerManagerUI.this, data.getMessage());
                            finish();
                        } else {
                            ToastL.show(PassAndFingerManagerUI.this, data.getMessage());
                        }

                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable error) {
                    }

                    @Override
                    public void complet() {
                    }
                });
    }
    /**
     * 删除临时密码
     *
     */
    void delTempPass(DevicePasswordBean DevicePasswordBean, final int position) {
        Utils.NetWork(this);
        HttpManager.getInstance(this).delTempPassword(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), deviceId, DevicePasswordBean.getId(), new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean response1) {
                if (response1.getResponse().getCode() == ErrorCode.Error_200) {
                    ToastL.show(PassAndFingerManagerUI.this, response1.getResponse().getMessage());
                    list.remove(position);
                    if (tempPass > 0) {
                        tempPass--;
                    }
                    fingerAdapter.notifyDataSetChanged();
                } else if (response1.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(PassAndFingerManagerUI.this, response1.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(PassAndFingerManagerUI.this, response1.getResponse().getMessage());
                }

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable error) {
            }

            @Override
            public void complet() {
            }
        });
    }
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
    }
    /**
     * Handles a sheet choice by mode and by type. With type 0, index counts the add options built
     * in onClick. With type 1, it counts the row options built in setPassAdapter and applies to
     * the DevicePasswordBean field and pos.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (ui.equals("finger")) {
            if (type == 0) {
                Intent intent1 = new Intent(this, AddLockFingerUI.class);
                intent1.putExtra("deviceId", deviceId);
                intent1.putExtra("incallId", incallId);
                // The index maps to the fingertype string: 0 gives "1", 1 gives "2", 2 gives "3".
                intent1.putExtra("fingertype", index == 0 ? "1" : index == 1 ? "2" : "3");
                startActivity(intent1);
            } else {
                // Type "2" rows were shown three options: 0 rename, 1 alarm contacts, 2 delete.
                if (DevicePasswordBean.getType().equals("2")) {
                    if (index == 0) {//修改名称
                        Intent intent1 = new Intent(this, NetSetNameUI.class);
                        // The whole selected bean is passed as the extra, so the rename screen
                        // gets the row's ids and type together.
                        intent1.putExtra("DevicePasswordBean", DevicePasswordBean);
                        startActivity(intent1);
                    } else if (index == 1) {
                        Intent intent1 = new Intent(this, WarningContactUI.class);
                        intent1.putExtra("DevicePasswordBean", DevicePasswordBean);
                        startActivity(intent1);
                    }else if (DevicePasswordBean.getType().equals("3")) {
                        ToastL.show(this, getString(R.string.no_delete));
                    } else {
                        // Delete sends "deleFingprinTag:" plus the fingerprint id; for example, id
                        // 5 gives "deleFingprinTag:5". The row disappears only after a 200 reply.
                        setting("deleFingprinTag:" + DevicePasswordBean.getFingerprintIds(), pos);

                    }
                } else {
                    if (index == 0) {//修改名称
                        Intent intent1 = new Intent(this, NetSetNameUI.class);
                        intent1.putExtra("DevicePasswordBean", DevicePasswordBean);
                        startActivity(intent1);
                    } else if (DevicePasswordBean.getType().equals("3")) {
                        ToastL.show(this, getString(R.string.no_delete_pass));
                    } else {
                        setting("deleFingprinTag:" + DevicePasswordBean.getFingerprintIds(), pos);
                    }
                }
            }
        } else if (ui.equals("IC")) {
            if (type == 0) {
                Intent intent1 = new Intent(this, AddICCardUI.class);
                intent1.putExtra("deviceId", deviceId);
                intent1.putExtra("incallId", incallId);
                startActivity(intent1);
            } else {
                if (index == 0) {//修改名称
                    Intent intent1 = new Intent(this, NetSetNameUI.class);
                    intent1.putExtra("DevicePasswordBean", DevicePasswordBean);
                    startActivity(intent1);
                } else {
                    // Any index other than 0 is the IC delete option and sends "deleICCardTag:"
                    // plus the card id through setting.
                    setting("deleICCardTag:" + DevicePasswordBean.getFingerprintIds(), pos);
                }
            }
        } else {
            if (type == 0) {
                // Index 3 is the temp option, checked against tempPass. Indexes 0 to 2 open
                // AddLockPassUI with passtype "1" to "3" in the same order as the fingerprint
                // mapping.
                if (index == 3) {
                    if (tempPass != 3) {
                        Intent intent1 = new Intent(this, AddTempPassUI.class);
                        intent1.putExtra("deviceId", deviceId);
                        startActivity(intent1);
                    } else {
                        ToastL.show(this, getString(R.string.temp_pass));
                    }
                } else {
                    Intent intent1 = new Intent(this, AddLockPassUI.class);
                    intent1.putExtra("deviceId", deviceId);
                    intent1.putExtra("passtype", index == 0 ? "1" : index == 1 ? "2" : "3");
                    startActivity(intent1);
                }
            } else {
                // Type "2" password rows use the three-option layout: 0 renames, 1 opens alarm
                // contacts, and 2 deletes with "DelPasswordTag:" plus the password id.
                if (DevicePasswordBean.getType().equals("2")) {
                    if (index == 0) {//修改名称
                        Intent intent1 = new Intent(this, NetSetNameUI.class);
                        intent1.putExtra("DevicePasswordBean", DevicePasswordBean);
                        startActivity(intent1);
                    } else if (index == 1) {
                        Intent intent1 = new Intent(this, WarningContactUI.class);
                        intent1.putExtra("DevicePasswordBean", DevicePasswordBean);
                        startActivity(intent1);
                    } else if (DevicePasswordBean.getType().equals("7")) {
                        delTempPass(DevicePasswordBean, pos);
                    } else {
                        setting("DelPasswordTag:" + DevicePasswordBean.getFingerprintIds(), pos);
                    }
                } else {
                    if (index == 0) {//修改名称
                        Intent intent1 = new Intent(this, NetSetNameUI.class);
                        intent1.putExtra("DevicePasswordBean", DevicePasswordBean);
                        startActivity(intent1);
                    } else if (DevicePasswordBean.getType().equals("7")) {
                        delTempPass(DevicePasswordBean, pos);
                    } else {
                        setting("DelPasswordTag:" + DevicePasswordBean.getFingerprintIds(), pos);
                    }
                }
            }
        }
    }
}

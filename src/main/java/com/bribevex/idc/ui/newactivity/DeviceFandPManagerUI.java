/*
 * Shows and manages the passwords and fingerprints registered on one device, whose id arrives in
 * the launching intent's "DeviceId" extra. onCreate requests both lists from the server. Each
 * reply is flattened, group by group, into a list of DevicePasswordBean (dataType 0 for passwords,
 * 1 for fingerprints) and handed to setPassAdapter, which builds the RecyclerView and its item
 * click handler. A click stores the chosen bean, position and uitype in fields, then opens an
 * ActionSheet; the button press comes back to onOtherButtonClick, which reads those fields to open
 * the rename or add-temporary-password screen or to delete a temporary password. EventBus messages
 * refetch one list, and the two header tabs switch which list is visible.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.graphics.Color;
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
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDevicePasswordBean;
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
 * @Description   添加或者编辑认证方式
 */

public class DeviceFandPManagerUI extends BaseActivity implements ActionSheet.ActionSheetListener{

    private static final String TAG = "DeviceFandPManagerUI";

    /**
     * These fields are filled by the generated view binder during ButterKnife.bind in onCreate and
     * nulled again in onDestroy, so they are only usable between those two calls.
     */
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.my_pass_view)
    RecyclerView my_pass_view;
    @Bind(R.id.my_finger_view)
    RecyclerView my_finger_view;
    @Bind(R.id.net_pass)
    TextView net_pass;
    @Bind(R.id.net_pass_line)
    TextView net_pass_line;
    @Bind(R.id.net_finger)
    TextView net_finger;
    @Bind(R.id.net_finger_line)
    TextView net_finger_line;
    @Bind(R.id.line_text)
    View line;







    // 密码适配器
    private CommonManagerAdapter adapter;
    // 指纹适配器
    private CommonManagerAdapter fingerAdapter;
    // 密码数据
    private ArrayList<DevicePasswordBean> list = new ArrayList<>();
    // 指纹数据
    private ArrayList<DevicePasswordBean> Fingerlist = new ArrayList<>();
    // 设备id
    private String DeviceId = "";
    // 当前点击对象
    private DevicePasswordBean DevicePasswordBean = null;
    // 当前点击操作类型
    private int uitype = 0;
    // 当前点击位置
    private int pos;
    // 临时密码数量
    private int utempPass = 0;

    /**
     * Sets up the header (add button shown, grey divider hidden), reads the device id and starts
     * both fetches. The password list starts visible and the fingerprint list hidden, which
     * matches the initial tab state.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // The layout must be inflated before ButterKnife.bind, because binding looks the views up
        // in it.
        setContentView(R.layout.ui_device_f_p_manager);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onEventMainThread is the subscriber method.
        EventBus.getDefault().register(this);
        super.onCreate(bundle);
        titleMoreTv.setText(getString(R.string.add));
        titleMoreTv.setVisibility(View.VISIBLE);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        // 隐藏页面一条一条灰色的线
        line.setVisibility(View.GONE);
        // 设置页面标题
        titleContentTv.setText(getString(R.string.device_namager));
        // 获取设备id
        DeviceId = getIntent().getStringExtra("DeviceId");
        // 隐藏指纹列表
        my_finger_view.setVisibility(View.GONE);
        // Each request fills its own list and adapter in its own callback, so neither depends on
        // the other finishing first or in a given order.
        getPassList();
        getFingerList();
    }

    // 获取密码列表
    void getPassList() {
        Utils.NetWork(this);
        // The request is authenticated with the current user's id and token. complet and
        // httpException are empty, so a failed request leaves the password list exactly as it was.
        HttpManager.getInstance(this).getDevicePasswordUserList(JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), DeviceId, new HttpDataCallBack<ReponseDevicePasswordBean>() {
            @Override
            public void complet() {
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable throwable) {
            }

            @Override
            public void httpDateCallback(ReponseDevicePasswordBean devicePasswordBean) {
                // On code 200 the list is rebuilt from the admin, alarm, normal, local and
                // temporary groups in that order, so item positions follow that order: with two
                // admin and one temporary entry, the temporary one sits at position 2.
                if (devicePasswordBean.getResponse().getCode() == ErrorCode.Error_200) {
                    // Clearing first keeps a refetch triggered by an event from appending copies
                    // of entries already shown.
                    list.clear();
                    //管理员
                    if (devicePasswordBean.getData().getAdmin().size() > 0) {
                        for (ReponseDevicePasswordBean.Data.DevicePasswordBean adminlist : devicePasswordBean.getData().getAdmin()) {
                            DevicePasswordBean adminbean = new DevicePasswordBean();
                            adminbean.setDeviceId(adminlist.getDeviceId());
                            // The password id and password user id go into the fingerprint-named
                            // setters; the same bean class serves both lists, and dataType tells
                            // the entries apart.
                            adminbean.setFingerprintIds(adminlist.getPasswordId());
                            adminbean.setFingerprintUserId(adminlist.getPasswordUserId());
                            adminbean.setNickName(adminlist.getNickName());
                            adminbean.setType(adminlist.getType());
                            // dataType 0 marks a password entry; onOtherButtonClick allows
                            // deletion only for this value.
                            adminbean.setDataType(0);
                            adminbean.setId(adminlist.getId());
                            list.add(adminbean);
                        }
                    }
                    //报警用户
                    if (devicePasswordBean.getData().getAlarm().size() > 0) {
                        for (ReponseDevicePasswordBean.Data.DevicePasswordBean adminlist : devicePasswordBean
                                .getData().getAlarm()) {
                            DevicePasswordBean adminbean = new DevicePasswordBean();
                            adminbean.setDeviceId(adminlist.getDeviceId());
                            adminbean.setFingerprintIds(adminlist.getPasswordId());
                            adminbean.setFingerprintUserId(adminlist.getPasswordUserId());
                            adminbean.setNickName(adminlist.getNickName());
                            adminbean.setType(adminlist.getType());
                            adminbean.setDataType(0);
                            adminbean.setId(adminlist.getId());
                            list.add(adminbean);
                        }
                    }
                    // 普通用户
                    if (devicePasswordBean.getData().getNormal().size() > 0) {
                        for (ReponseDevicePasswordBean.Data.DevicePasswordBean adminlist : devicePasswordBean
                                .getData().getNormal()) {
                            DevicePasswordBean adminbean = new DevicePasswordBean();
                            adminbean.setDeviceId(adminlist.getDeviceId());
                            adminbean.setFingerprintIds(adminlist.getPasswordId());
                            adminbean.setFingerprintUserId(adminlist.getPasswordUserId());
                            adminbean.setNickName(adminlist.getNickName());
                            adminbean.setType(adminlist.getType());
                            adminbean.setDataType(0);
                            adminbean.setId(adminlist.getId());
                            list.add(adminbean);
                        }
                    }
                    //本地用户
                    if (devicePasswordBean.getData().getLocal().size() > 0) {
                        for (ReponseDevicePasswordBean.Data.DevicePasswordBean adminlist : devicePasswordBean
                                .getData().getLocal()) {
                            DevicePasswordBean adminbean = new DevicePasswordBean();
                            adminbean.setDeviceId(adminlist.getDeviceId());
                            adminbean.setFingerprintIds(adminlist.getPasswordId());
                            adminbean.setFingerprintUserId(adminlist.getPasswordUserId());
                            adminbean.setNickName(adminlist.getNickName());
                            adminbean.setType(adminlist.getType());
                            adminbean.setDataType(0);
                            adminbean.setId(adminlist.getId());
                            list.add(adminbean);
                        }
                    }
                    //临时用户
                    // Records how many temporary passwords exist. onOtherButtonClick refuses
                    // to open AddTempPassUI while this equals 3.
                    utempPass = devicePasswordBean.getData().getTemp().size();
                    if (devicePasswordBean.getData().getTemp().size() > 0) {
                        for (ReponseDevicePasswordBean.Data.DevicePasswordBean adminlist : devicePasswordBean.getData().getTemp()) {
                            DevicePasswordBean adminbean = new DevicePasswordBean();
                            adminbean.setDeviceId(adminlist.getDeviceId());
                            adminbean.setFingerprintIds(adminlist.getPasswordId());
                            adminbean.setFingerprintUserId(adminlist.getPasswordUserId());
                            adminbean.setNickName(adminlist.getNickName());
                            adminbean.setType(adminlist.getType());
                            adminbean.setDataType(0);
                            // Only temporary entries copy the invalid time and use time; beans
                            // from the other groups leave these fields unset.
                            adminbean.setInvalidtime(adminlist.getInvalidtime());
                            adminbean.setUsetime(adminlist.getUsetime());
                            adminbean.setId(adminlist.getId());
                            list.add(adminbean);
                        }
                    }
                    // A new adapter is built on every successful fetch instead of notifying the
                    // old one.
                    setPassAdapter(list, 0);
                } else if (devicePasswordBean.getResponse().getCode() == ErrorCode.Error_301) {
                    // Code 301 sends the user to the login flow with the server message and closes
                    // this screen; any other non-200 code only shows that message.
                    NetWorkUtil.StartLogin(DeviceFandPManagerUI.this, devicePasswordBean.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(DeviceFandPManagerUI.this, devicePasswordBean.getResponse().getMessage());
                }
            }
        });
    }

    //展示列表
    void setPassAdapter(final ArrayList<DevicePasswordBean> list, int type) {
        // A fresh vertical layout manager is made on every call because a LinearLayoutManager can
        // be attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DeviceFandPManagerUI.this, LinearLayoutManager.VERTICAL, false);
        // type 0 selects the password view and adapter; any other value selects the fingerprint
        // view and adapter.
        if (type == 0) {
            my_pass_view.setLayoutManager(linearLayoutManager);
            adapter = new CommonManagerAdapter(list, DeviceFandPManagerUI.this);
            my_pass_view.setAdapter(adapter);
            // An item click opens a sheet with rename at index 0 and delete at index 1; the chosen
            // index arrives in onOtherButtonClick.
            adapter.setOnItemClickListener(new CommonManagerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The bean and position are saved before the sheet opens, because
                    // onOtherButtonClick receives only the button index and reads them from these
                    // fields.
                    DevicePasswordBean = list.get(position);
                    pos = position;
                    uitype = 0;
                    ActionSheet.createBuilder(DeviceFandPManagerUI.this, getSupportFragmentManager())
                            .setCancelButtonTitle(getString(R.string.cancel))
                            .setOtherButtonTitles(getString(R.string.modify_nick_name)
                                    , getString(R.string.delete_pass))
                            .setCancelableOnTouchOutside(true).setListener(DeviceFandPManagerUI.this).show();
                }
            });
        } else {
            my_finger_view.setLayoutManager(linearLayoutManager);
            fingerAdapter = new CommonManagerAdapter(Fingerlist, DeviceFandPManagerUI.this);
            my_finger_view.setAdapter(fingerAdapter);
            fingerAdapter.setOnItemClickListener(new CommonManagerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // pos is left unchanged here; it is read only for deletion, which
                    // onOtherButtonClick refuses for fingerprint entries. This sheet has a single
                    // button, so only index 0 (rename) can come back.
                    DevicePasswordBean = list.get(position);
                    uitype = 0;
                    ActionSheet.createBuilder(DeviceFandPManagerUI.this, getSupportFragmentManager())
                            .setCancelButtonTitle(getString(R.string.cancel))
                            .setOtherButtonTitles(getString(R.string.modify_nick_name))
                            .setCancelableOnTouchOutside(true).setListener(DeviceFandPManagerUI.this).show();
                }
            });
        }
    }

    // 获取指纹列表
    void getFingerList() {
        Utils.NetWork(this);
        // Same flow as getPassList: same credentials, same 200/301/other handling and empty
        // failure callbacks. There is no temporary group, and each entry stores its finger id and
        // fingerprint user id.
        HttpManager.getInstance(this).getDeviceFingerprintUserList(JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), DeviceId, new HttpDataCallBack<ReponseDeviceFingerBean>() {
            @Override
            public void complet() {
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable throwable) {
            }

            @Override
            public void httpDateCallback(ReponseDeviceFingerBean reponseDeviceFingerBean) {
                if (reponseDeviceFingerBean.getResponse().getCode() == ErrorCode.Error_200) {
                    // Cleared before refilling for the same reason as the password list, so a
                    // refetch after an event replaces the entries instead of duplicating them.
                    Fingerlist.clear();
                    //管理员
                    if (reponseDeviceFingerBean.getData().getAdmin().size() > 0) {
                        for (ReponseDeviceFingerBean.Data.ReponseDeviceFinger adminlist : reponseDeviceFingerBean
                                .getData().getAdmin()) {
                            DevicePasswordBean adminbean = new DevicePasswordBean();
                            adminbean.setDeviceId(adminlist.getDeviceId());
                            adminbean.setFingerprintIds(adminlist.getFingerId());
                            adminbean.setFingerprintUserId(adminlist.getFingerprintUserId());
                            adminbean.setNickName(adminlist.getNickName());
                            adminbean.setType(adminlist.getType());
                            // dataType 1 marks a fingerprint entry, so the delete branch in
                            // onOtherButtonClick stops before any request.
                            adminbean.setDataType(1);
                            adminbean.setId(adminlist.getId());
                            Fingerlist.add(adminbean);
                        }
                    }
                    //报警用户
                    if (reponseDeviceFingerBean.getData().getAlarm().size() > 0) {
                        for (ReponseDeviceFingerBean.Data.ReponseDeviceFinger adminlist : reponseDeviceFingerBean
                                .getData().getAlarm()) {
                            DevicePasswordBean adminbean = new DevicePasswordBean();
                            adminbean.setDeviceId(adminlist.getDeviceId());
                            adminbean.setFingerprintIds(adminlist.getFingerId());
                            adminbean.setFingerprintUserId(adminlist.getFingerprintUserId());
                            adminbean.setNickName(adminlist.getNickName());
                            adminbean.setType(adminlist.getType());
                            adminbean.setDataType(1);
                            adminbean.setId(adminlist.getId());
                            Fingerlist.add(adminbean);
                        }
                    }
                    // 普通用户
                    if (reponseDeviceFingerBean.getData().getNormal().size() > 0) {
                        for (ReponseDeviceFingerBean.Data.ReponseDeviceFinger adminlist : reponseDeviceFingerBean
                                .getData().getNormal()) {
                            DevicePasswordBean adminbean = new DevicePasswordBean();
                            adminbean.setDeviceId(adminlist.getDeviceId());
                            adminbean.setFingerprintIds(adminlist.getFingerId());
                            adminbean.setFingerprintUserId(adminlist.getFingerprintUserId());
                            adminbean.setNickName(adminlist.getNickName());
                            adminbean.setType(adminlist.getType());
                            adminbean.setDataType(1);
                            adminbean.setId(adminlist.getId());
                            Fingerlist.add(adminbean);
                        }
                    }
                    //本地用户
                    if (reponseDeviceFingerBean.getData().getLocal().size() > 0) {
                        for (ReponseDeviceFingerBean.Data.ReponseDeviceFinger adminlist : reponseDeviceFingerBean
                                .getData().getLocal()) {
                            DevicePasswordBean adminbean = new DevicePasswordBean();
                            adminbean.setDeviceId(adminlist.getDeviceId());
                            adminbean.setFingerprintIds(adminlist.getFingerId());
                            adminbean.setFingerprintUserId(adminlist.getFingerprintUserId());
                            adminbean.setNickName(adminlist.getNickName());
                            adminbean.setType(adminlist.getType());
                            adminbean.setDataType(1);
                            adminbean.setId(adminlist.getId());
                            Fingerlist.add(adminbean);
                        }
                    }
                    // type 1 makes setPassAdapter build the fingerprint RecyclerView around
                    // Fingerlist.
                    setPassAdapter(Fingerlist, 1);
                } else if (reponseDeviceFingerBean.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(DeviceFandPManagerUI.this, reponseDeviceFingerBean.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(DeviceFandPManagerUI.this, reponseDeviceFingerBean.getResponse().getMessage());
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventMesage msg) {
        LogHelper.print("ClosePassUI------", "收到广播------" + msg.getMsg());
        // The message is compared with == against the SpName constants, so the sender must post
        // the constant value itself for a branch to match.
        if (msg.getMsg() == SpName.devicefinger) {
            getFingerList();
        } else if (msg.getMsg() == SpName.devicepass) {
            getPassList();
        }
    }

    /**
     * Views are unbound and the EventBus registration removed before super.onDestroy, so no
     * further event triggers a refetch for this activity.
     */
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Receives clicks for the four views the view binder wires up. The add button sets uitype 3
     * before showing its sheet, so onOtherButtonClick treats the reply as coming from the add menu
     * and not from a list item.
     */
    @OnClick({R.id.titleBackTv, R.id.titleMoreTv, R.id.net_pass, R.id.net_finger})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                // 返回
                finish();
                break;
            case R.id.titleMoreTv:
                // 新增密码
                uitype = 3;
                // The add sheet has one button, so index 0 is the only reply it can produce.
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle(getString(R.string.cancel))
                        .setOtherButtonTitles(getString(R.string.add_pwd_temp_user))
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.net_pass:
                // 密码列表
                setAdapter(net_pass, net_pass_line, my_pass_view);
                break;
            case R.id.net_finger:
                // 指纹列表
                setAdapter(net_finger, net_finger_line, my_finger_view);
                break;
            default:
                break;
        }
    }

    // 设置密码/指纹列表选项卡切换
    private void setAdapter(TextView addView, TextView numView, RecyclerView list) {
        // Both tabs are first reset to grey with hidden underlines and both lists hidden, so
        // exactly one tab and one list are active afterwards whichever tab was tapped.
        my_pass_view.setVisibility(View.GONE);
        my_finger_view.setVisibility(View.GONE);
        net_pass.setTextColor(Color.parseColor("#333333"));
        net_pass_line.setTextColor(Color.parseColor("#333333"));
        // INVISIBLE rather than GONE keeps the underline's space reserved in the layout.
        net_pass_line.setVisibility(View.INVISIBLE);

        net_finger.setTextColor(Color.parseColor("#333333"));
        net_finger_line.setTextColor(Color.parseColor("#333333"));
        net_finger_line.setVisibility(View.INVISIBLE);

        // Example: tapping net_finger hides my_pass_view, turns net_finger blue and shows
        // net_finger_line and my_finger_view.
        addView.setTextColor(Color.parseColor("#3abcff"));
        numView.setVisibility(View.VISIBLE);
        list.setVisibility(View.VISIBLE);
    }

    // 删除临时密码
    void delTempPass(DevicePasswordBean devicePasswordBean, final int pos) {
        Utils.NetWork(this);
        // The server identifies the entry by the bean's id together with the device id. On success
        // the entry is removed locally rather than by refetching the whole list.
        HttpManager.getInstance(this).delTempPassword(JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(),
                DeviceId,
                devicePasswordBean.getId(), new HttpDataCallBack<BaseBean>() {
            @Override
            public void complet() {
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable throwable) {
            }

            @Override
            public void httpDateCallback(BaseBean devicePasswordBean) {
                // A successful delete shows the server's message as confirmation before updating
                // the list.
                if (devicePasswordBean.getResponse().getCode() == ErrorCode.Error_200) {
                    ToastL.show(DeviceFandPManagerUI.this, devicePasswordBean.getResponse().getMessage());
                    // pos is the position saved when the item was clicked; the local removal and
                    // the counter decrement keep the screen and the temporary-password limit in
                    // step without a new fetch.
                    list.remove(pos);
                    adapter.notifyDataSetChanged();
                   // Example: with 3 temporary passwords, deleting one drops utempPass to 2, which
                   // lets the add menu open AddTempPassUI again.
                   utempPass -= 1;
                } else if (devicePasswordBean.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(DeviceFandPManagerUI.this, devicePasswordBean.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(DeviceFandPManagerUI.this, devicePasswordBean.getResponse().getMessage());
                }
            }
        });
    }

    /**
     * Nothing needs doing when the sheet closes; the saved bean, position and uitype keep their
     * values until the next click overwrites them.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Dispatches on uitype, which is set just before a sheet is shown: 3 means the add sheet, any
     * other value means an item sheet from either list.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (uitype) {
            case 3:
                //新增密码
                switch (index) {
                    case 0:
                        // Example: if the last fetch returned three temporary passwords, utempPass
                        // is 3 and the add screen is refused with a toast; any other count opens
                        // it.
                        if (utempPass != 3) {
                            Intent intent = new Intent(DeviceFandPManagerUI.this, AddTempPassUI.class);
                            // The extra key here is "deviceId" in lowercase, unlike the "DeviceId"
                            // key this screen reads from its own intent.
                            intent.putExtra("deviceId", DeviceId);
                            startActivity(intent);
                        } else {
                            ToastL.show(DeviceFandPManagerUI.this, getString(R.string.temp_pass));
                        }

                        break;
                }
                break;
            //密码/指纹列表
            default:
                switch (index) {
                    case 0:
                        // Index 0 is rename in both item sheets; the whole bean is passed as an
                        // extra, so DevicePasswordBean has to be Serializable or Parcelable for
                        // this call to compile.
                        Intent intent = new Intent(DeviceFandPManagerUI.this, NetSetNameUI.class);
                        intent.putExtra("DevicePasswordBean", DevicePasswordBean);
                        startActivity(intent);
                        break;
                    default:
                        // Any other index is delete. Only password entries (dataType 0) may
                        // continue, so fingerprint entries leave without any request.
                        if (DevicePasswordBean.getDataType() != 0) {
                            break;
                        }
                        // Type "7" is the only password type this branch deletes through
                        // delTempPass, using the position saved at click time; other passwords
                        // only get a toast.
                        if (DevicePasswordBean.getType().equals("7")) {
                            // 删除临时密码
                            delTempPass(DevicePasswordBean, pos);
                        } else {
                            ToastL.show(DeviceFandPManagerUI.this, "只有临时密码可以删除");
                        }
                        break;
                }
                break;
        }
    }
}

/*
 * Lists one device's alarm contacts in a two-column grid and lets the user edit, delete or add
 * them. The device comes from a DevicePasswordBean passed in the intent. getAlarmContactsList
 * fetches the contacts and rebuilds the adapter, and an entry with empty id and nickname serves as
 * the add slot. A tap records the entry in alarmContacts, pos and type, then opens an action sheet
 * whose callback, onOtherButtonClick, routes on those fields to an edit screen, an add screen or
 * delAlarmContacts. An EventBus message matching SpName.contact triggers a full reload.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseAlarmContactsBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.alarmContacts;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.minebean.DevicePasswordBean;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * 报警联系人
 */
public class WarningContactUI extends BaseActivity implements ActionSheet.ActionSheetListener {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;

    @Bind(R.id.my_recycler_view)
    RecyclerView lock_list;


    private WarnAdapter adapter;
    private ArrayList<alarmContacts> list = new ArrayList<>();

    /**
     * pos, alarmContacts and type are set by the grid tap that opened the current sheet and read
     * later by the sheet callback, so they describe the same entry.
     */
    private int pos;
    private alarmContacts alarmContacts;
    private DevicePasswordBean DevicePasswordBean;
    /**
     * Sent to the server as text: 1 when the bean's data type is 0, otherwise 2; for example 0
     * gives "1" and 3 gives "2".
     */
    private int datatype;
    /**
     * 0 means the sheet was opened on a named contact, 1 on the empty add slot.
     */
    private int type = 0;
    private String deviceId = "";
    private String passwordOrFingerprint = "";
    Intent intents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_addlock);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.see_baojin));
        // Must be present in the intent; the list request reads the device id and fingerprint ids
        // from it, and both add screens receive it unchanged.
        DevicePasswordBean = (com.bribevex.idc.ui.minebean.DevicePasswordBean) getIntent().getSerializableExtra("DevicePasswordBean");
        datatype = DevicePasswordBean.getDataType() == 0 ? 1 : 2;
        getAlarmContactsList();
    }


    //通知接
    @Subscribe
    public void onEventMainThread(EventMesage message) {
        LogHelper.print("ClosePassUI------", "收到广播------" + message.getMsg());
        // Refetches the whole list and rebuilds the grid and adapter.
        if (message.getMsg() == SpName.contact) {
            getAlarmContactsList();
        }

    }

    /**
     * Sends user id, token, device id, fingerprint ids and datatype. httpException does nothing,
     * so a failed request leaves the grid as it was.
     */
    void getAlarmContactsList() {
        Utils.NetWork(this);
        HttpManager.getInstance(this).getAlarmContactsList(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
                DevicePasswordBean.getDeviceId(),
                DevicePasswordBean.getFingerprintIds(),
                datatype + "", new HttpDataCallBack<ResponseAlarmContactsBean>() {
                    @Override
                    public void httpDateCallback(ResponseAlarmContactsBean demandBean) {
                        if (demandBean.getResponse().getCode() == ErrorCode.Error_200) {
                            // The server's list replaces the field and the adapter is built on
                            // that same object, so removals in delAlarmContacts show after
                            // notifyDataSetChanged. With fewer than five contacts a blank add slot
                            // is appended: three contacts give four cells, while five contacts
                            // give five cells and no slot.
                            list = demandBean.getData().getAlarmContacts();
                            if (list.size() < 5) {
                                alarmContacts temalarmContacts = new alarmContacts();
                                temalarmContacts.setId("");
                                temalarmContacts.setNickName("");
                                list.add(temalarmContacts);
                            }

                            GridLayoutManager how_many_columns = new GridLayoutManager(WarningContactUI.this, 2);
                            lock_list.setLayoutManager(how_many_columns);
                            adapter = new WarnAdapter(list);
                            lock_list.setAdapter(adapter);
                            // The listener reads the list field at tap time, so it indexes the
                            // list the current adapter shows.
                            adapter.setOnItemClickListener(new WarnAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    alarmContacts = list.get(position);

                                    pos = position;
                                    // A named entry offers update or delete; the blank slot offers
                                    // adding from phone contacts or creating a new one, with a
                                    // different cancel label.
                                    if (!list.get(position).getNickName().isEmpty()) {
                                        type = 0;
                                        ActionSheet.createBuilder(WarningContactUI.this, getSupportFragmentManager())
                                                .setCancelButtonTitle(getString(R.string.cancel))
                                                .setOtherButtonTitles(getString(R.string.update_contant_info), getString(R.string.del_contact))
                                                .setCancelableOnTouchOutside(true)
                                                .setListener(WarningContactUI.this).show();
                                    } else {
                                        if (list.get(position).getNickName().equals("")) {
                                            type = 1;
                                            ActionSheet.createBuilder(WarningContactUI.this, getSupportFragmentManager())
                                                    .setCancelButtonTitle(getString(R.string.add_later))
                                                    .setOtherButtonTitles(getString(R.string.add_from_contact), getString(R.string.new_from_contact))
                                                    .setCancelableOnTouchOutside(true)
                                                    .setListener(WarningContactUI.this).show();

                                        }
                                    }
                                }
                            });
                        } else if (demandBean.getResponse().getCode() == ErrorCode.Error_301) {
                            // Code 301 sends the user to login with the server message and closes
                            // this screen; other error codes only show the message.
                            NetWorkUtil.StartLogin(WarningContactUI.this, demandBean.getResponse().getMessage());
                            finish();
                        } else {
                            ToastL.show(WarningContactUI.this, demandBean.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }

                    @Override
                    public void complet() {

                    }
                });

    }

    @OnClick(R.id.titleBackTv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
        }
    }

    /**
     * Deletes on the server the contact remembered from the last tap, by its own device id and id.
     * On success it removes the cell at position locally instead of refetching.
     */
    void delAlarmContacts(final int position) {
        Utils.NetWork(this);
        HttpManager.getInstance(this).delAlarmContacts(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
                alarmContacts.getDeviceId()
                , alarmContacts.getId(),
                new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean demandBean) {
                        if (demandBean.getResponse().getCode() == ErrorCode.Error_200) {
                            ToastL.show(WarningContactUI.this, demandBean.getResponse().getMessage());
                            list.remove(position);
                            // Restores the add slot when the list became empty or its last cell is
                            // a named contact. Five named contacts have no slot; deleting one
                            // leaves four, so a blank fifth cell is added. If the slot was already
                            // last, nothing is added.
                            if (list.isEmpty() || !list.get(list.size() - 1).getNickName().isEmpty()) {
                                alarmContacts temalarmContacts = new alarmContacts();
                                temalarmContacts.setId("");
                                temalarmContacts.setNickName("");
                                list.add(temalarmContacts);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (demandBean.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(WarningContactUI.this, demandBean.getResponse().getMessage());
                            finish();
                        } else {
                            ToastL.show(WarningContactUI.this, demandBean.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }

                    @Override
                    public void complet() {
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate and releases the view bindings before the
        // superclass teardown.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Nothing is reset on dismissal, so type, pos and alarmContacts keep the last tap's values.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // For a named contact, index 0 opens UpdateContactUI with that contact and any other index
        // deletes it at pos. For the add slot, index 0 opens AddContactFromCUI and 1 opens
        // AddWarnContactUI, both with the device bean.
        switch (type) {
            case 0:
                switch (index) {
                    case 0:
                        intents = new Intent(this, UpdateContactUI.class);
                        intents.putExtra("alarmContacts", alarmContacts);
                        startActivity(intents);
                        break;
                    default:
                        delAlarmContacts(pos);
                        break;
                }
                break;
            default:
                switch (index) {
                    case 0:
                        intents = new Intent(this, AddContactFromCUI.class);
                        intents.putExtra("DevicePasswordBean", DevicePasswordBean);
                        startActivity(intents);
                        break;
                    case 1:
                        intents = new Intent(this, AddWarnContactUI.class);
                        intents.putExtra("DevicePasswordBean", DevicePasswordBean);
                        startActivity(intents);
                        break;
                }
                break;
        }
    }

}

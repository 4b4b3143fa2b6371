/*
 * Shows the current user's locks and cameras in one list and opens the matching detail screen when
 * a row is tapped. onCreateView binds the views, subscribes to EventBus and sets a vertical layout
 * manager. onResume and a lockList event both call getDeviceList, which asks HttpManager for the
 * devices. On code 200 it rebuilds the shared list, with locks as type 1 followed by cameras as
 * type 2, and installs a fresh adapter. An empty result shows app_no_data instead, and code 301
 * hands over to the login flow.
 */
package com.bribevex.idc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseDeviceListBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.ui.minebean.DeviceList;
import com.bribevex.idc.ui.newactivity.AddingLockUI;
import com.bribevex.idc.ui.newactivity.CamareDetailsUI;
import com.bribevex.idc.ui.newactivity.DeviceDetailsUI;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyLockListFragment extends BaseFragment {

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.main_image)
    ImageView main_image;
    @Bind(R.id.my_recycler_view)
    RecyclerView my_recycler_view;
    @Bind(R.id.app_no_data)
    LinearLayout app_no_data;

    private MyLockAdapter adapter;

    /**
     * In expressions the name DeviceList means this field, while in new DeviceList() it names the
     * class. The same list object is passed to every adapter built below.
     */
    private ArrayList<DeviceList> DeviceList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_locklist, container, false);
        ButterKnife.bind(this, view);
        // Registered once, even when the view is recreated, and paired with the unregister in
        // onDestroy, so the event subscription lasts as long as the fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleContentTv.setText(getString(R.string.mainui_lockmanager));
        // main_image is the add button; onClick starts AddingLockUI from it.
        main_image.setVisibility(View.VISIBLE);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // 设置布局管理器
        my_recycler_view.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment comes back to the front, for example after returning from
        // AddingLockUI or a detail screen.
        getDeviceList();
    }

    @OnClick({R.id.main_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_image:
                startActivity(new Intent(getContext(), AddingLockUI.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the five bound view fields set in onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(EventMesage event) {
        // Only the lockList message triggers a reload; other events reaching this subscriber are
        // ignored.
        if (event.getMsg() == SpName.lockList) {
            getDeviceList();
        }
    }

    void getDeviceList() {
        Utils.NetWork(getContext());
        // Sends the current user's id and token, and the callback below fills the list and
        // switches the views.
        HttpManager.getInstance(getContext()).getDeviceList(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
                new HttpDataCallBack<ResponseDeviceListBean>() {
                    @Override
                    public void httpDateCallback(ResponseDeviceListBean responseDeviceListBean) {
                        // Any code other than 200 or 301 leaves the list and views as they were.
                        if (responseDeviceListBean.getResponse().getCode() == ErrorCode.Error_200) {
                            if (responseDeviceListBean.getData() != null) {
                                // Cleared before refilling so that back-to-back reloads, such as
                                // onResume followed by an event, do not add the same entries
                                // twice.
                                if (DeviceList.size() > 0) {
                                    DeviceList.clear();
                                }
                                if (responseDeviceListBean.getData().getDevices() != null && responseDeviceListBean.getData().getDevices().size() > 0) {
                                    for (int i = 0; i < responseDeviceListBean.getData().getDevices().size(); i++) {
                                        DeviceList deviceList = new DeviceList();
                                        deviceList.setDeviceUserType(responseDeviceListBean.getData().getDevices().get(i).getDeviceUserType());
                                        deviceList.setBatteryPower(responseDeviceListBean.getData().getDevices().get(i).getDevice().getBatteryPower());
                                        deviceList.setDeviceName(responseDeviceListBean.getData().getDevices().get(i).getDevice().getDeviceName());
                                        deviceList.setDeviceId(responseDeviceListBean.getData().getDevices().get(i).getDevice().getDeviceId());
                                        // Type 1 marks a lock; the click handler below sends type
                                        // 1 to DeviceDetailsUI and any other type to
                                        // CamareDetailsUI.
                                        deviceList.setType(1);
                                        // A missing product name becomes "W500", so the adapter's
                                        // contains checks get a string and show the W500 image.
                                        deviceList.setProductName(responseDeviceListBean.getData().getDevices().get(i).getDevice().getProductName() == null ? "W500" :
                                                responseDeviceListBean.getData().getDevices().get(i).getDevice().getProductName());
                                        LogHelper.print("","isLastVersion-------->"+i+"-------isLastVersion------->"+responseDeviceListBean.getData().getDevices().get(i).isLastVersion());
                                        DeviceList.add(deviceList);
                                    }
                                }
                                // Cameras are added after all locks. With 2 locks and 1 camera,
                                // positions 0 and 1 are locks and position 2 is the camera.
                                if (responseDeviceListBean.getData().getCameras() != null && responseDeviceListBean.getData().getCameras().size() > 0) {
                                    for (ResponseDeviceListBean.Data.Cameras camera : responseDeviceListBean.getData().getCameras()) {
                                        DeviceList deviceList = new DeviceList();
                                        deviceList.setDeviceUserType(camera.getCameraUserType());
                                        // Fixed status text goes into the battery field, so camera
                                        // rows show it in red where locks show their battery
                                        // value.
                                        deviceList.setBatteryPower("正常监控中");
                                        deviceList.setDeviceName(camera.getCamera().getCameraName());
                                        deviceList.setDeviceId(camera.getCamera().getCameraId());
                                        // This fixed name contains none of the model codes the
                                        // adapter checks, so camera rows get the lock_camare
                                        // image.
                                        deviceList.setProductName("摄像头");
                                        deviceList.setType(2);
                                        deviceList.setCameraUserManager(camera.getCameraUserManager());
                                        DeviceList.add(deviceList);
                                    }
                                }
                                if (DeviceList.size() != 0) {
                                    my_recycler_view.setVisibility(View.VISIBLE);
                                    app_no_data.setVisibility(View.GONE);
                                    // A new adapter is set on every successful load with entries,
                                    // and it reads the same list the fragment just rebuilt.
                                    adapter = new MyLockAdapter(DeviceList);
                                    my_recycler_view.setAdapter(adapter);

                                    // Set after setAdapter, which still works because the adapter
                                    // looks up its listener only when a click happens.
                                    adapter.setOnItemClickListener(new MyLockAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Intent intent;
                                            // The position comes from the row's tag and indexes
                                            // DeviceList, the same list the adapter binds from.
                                            if (DeviceList.get(position).getType() == 1) {
                                                intent = new Intent(getContext(), DeviceDetailsUI.class);
                                                intent.putExtra("DeviceId", DeviceList.get(position).getDeviceId());
                                            } else {
                                                intent = new Intent(getContext(), CamareDetailsUI.class);
                                                // Cameras pass their id, name and manager value, and
                                                // locks pass only their id.
                                                intent.putExtra("CameraId", DeviceList.get(position).getDeviceId());
                                                intent.putExtra("CameraName", DeviceList.get(position).getDeviceName());
                                                intent.putExtra("CameraManagerName", DeviceList.get(position).getCameraUserManager());
                                            }
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    my_recycler_view.setVisibility(View.GONE);
                                    app_no_data.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A 200 response without data is shown the same way as an empty
                                // list.
                                my_recycler_view.setVisibility(View.GONE);
                                app_no_data.setVisibility(View.VISIBLE);
                            }
                        } else if (responseDeviceListBean.getResponse().getCode() == ErrorCode.Error_301) {
                            // A 301 code sends the user to log in with the server's message.
                            NetWorkUtil.StartLogin(getContext(), responseDeviceListBean.getResponse().getMessage());
                        }
                    }

                    // Network failures and completion change nothing, so the previous list stays
                    // on screen.
                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }

                    @Override
                    public void complet() {

                    }
                });
    }

}

/*
 * Home tab that lists the current user's locks as large cards. onCreateView wires a vertical
 * RecyclerView to a HomeLockViewAdapter over this fragment's own list. Every onResume fetches the
 * devices again. A 200 reply refills that list in place, 301 sends the user to login, and any
 * other code shows the server message. Taps on a card or on its image both open DeviceDetailsUI
 * for that lock.
 */
package com.bribevex.idc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevex.android.jwlandroidlib.ResponseBean.ReposeHomeBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.adapter.HomeLockViewAdapter;
import com.bribevex.idc.ui.interfc.LockClickListener;
import com.bribevex.idc.ui.minebean.Device;
import com.bribevex.idc.ui.newactivity.DeviceDetailsUI;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.Utils;
import com.bribevex.idc.ui.view.ToastL;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the user's locks as large cards (getDeviceList with firstPage). A tap on a card opens
 * the lock's details.
 */
public class LockFragment extends BaseFragment implements LockClickListener {

    private RecyclerView lockRecyclerView;
    private View app_no_data;
    private HomeLockViewAdapter adapter;
    /**
     * The same instance is given to the adapter here and again on each refresh, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<Device> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock, container, false);
        ((TextView) view.findViewById(R.id.titleContentTv)).setText(getString(R.string.mainui_home));
        app_no_data = view.findViewById(R.id.app_no_data);
        lockRecyclerView = (RecyclerView) view.findViewById(R.id.lock_recycler_view);
        lockRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new HomeLockViewAdapter(list, this, getContext());
        adapter.setType(HomeLockViewAdapter.LARGE_TYPE);
        lockRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so data changed on other screens shows when the tab
        // comes back.
        getHomeDevices();
    }

    void getHomeDevices() {
        Utils.NetWork(getContext());
        // User id and token come from the current user held by JwlApplication.
        HttpManager.getInstance(getContext()).getDeviceListFirst(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), "1",
                new HttpDataCallBack<ReposeHomeBean>() {
                    @Override
                    public void httpDateCallback(ReposeHomeBean bean) {
                        if (bean.getResponse().getCode() == ErrorCode.Error_200) {
                            // Cleared before the null checks, so a 200 reply with no devices
                            // empties the list and shows the no-data view.
                            list.clear();
                            if (bean.getData() != null && bean.getData().getDevices() != null) {
                                // The server's device items have the fields of minebean.Device.
                                Gson gson = new Gson();
                                // Serializes the library's device objects to JSON and parses that
                                // into Device objects. Gson ignores fields that Device lacks and
                                // leaves unmatched Device fields at their defaults.
                                List<Device> devices = gson.fromJson(gson.toJson(bean.getData().getDevices()), new TypeToken<List<Device>>() {
                                }.getType());
                                list.addAll(devices);
                            }
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                            // Only a successful reply changes visibility. The other codes leave
                            // the list and the no-data view as they were.
                            app_no_data.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else if (bean.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(getContext(), bean.getResponse().getMessage());
                        } else {
                            ToastL.show(getContext(), bean.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void complet() {
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable throwable) {
                    }
                });
    }

    @Override
    public void clickImage(Device device) {
        // An image tap behaves exactly like a card tap.
        clickLock(device);
    }

    @Override
    public void clickLock(Device device) {
        Intent intent = new Intent(getContext(), DeviceDetailsUI.class);
        // Only the nested DeviceInfo's id is passed, under the key "DeviceId".
        intent.putExtra("DeviceId", device.getDevice().getDeviceId());
        startActivity(intent);
    }
}

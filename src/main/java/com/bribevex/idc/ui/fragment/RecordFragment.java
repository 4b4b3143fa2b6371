/*
 * Lists the current user's log records in a pull-to-refresh list and lets the user delete one
 * after confirming. Each onResume runs initView, which builds a new RecordAdapter, sets its paging
 * listener and starts a fresh load. The listener turns each refresh or load-more into a
 * getDoorRecordList request keyed by the last loaded log id. Responses fill the adapter, switch
 * between the list and a no-data message, and stop the refresh indicator. The field mrefreshType
 * carries the kind of request from the listener to the response callback, and the view fields,
 * cleared in onDestroyView, tell the callbacks whether the screen is still shown.
 */
package com.bribevex.idc.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallLogBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.adapter.RecordAdapter;
import com.bribevex.idc.ui.interfc.ItemListener;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.Utils;
import com.belvonix.dev.module_view.RefreshLoadRecyclerView;
import com.belvonix.dev.module_view.adapter.RefreshLoadMoreRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends BaseFragment {

    private static final String TAG = "RecordFragment";
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.update_tv)
    TextView update_tv;
    @Bind(R.id.recyclerview)
    RefreshLoadRecyclerView mRecyclerView;
    /**
     * Holds the refresh kind from the latest onLoad, where 1 means load more. getDoorRecordList's
     * callback passes it to fillData, so when two requests overlap, both responses use the most
     * recent kind.
     */
    private int mrefreshType;
    RecordAdapter adapter;
    List<ResponseIncallLogBean.Data.ResponseIncallLog> logs=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record,container,false);
        ButterKnife.bind(this, view);// 绑定控件
        titleContentTv.setText(getString(R.string.mainui_lockrecord));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView runs on every resume, not just once, so returning to this screen discards the
        // previous adapter and loads again from the start.
        initView();
    }

    /**
     * lastId is "0" for a fresh list, or the last loaded log id when loading more; the second text
     * argument is always empty. Every outcome ends in refreshComplete, so the pull indicator
     * always stops.
     */
    void getDoorRecordList(String lastId){
        Utils.NetWork(getContext());
        HttpManager.getInstance(getContext()).incallLogs(JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), "" + lastId, "", new HttpDataCallBack<ResponseIncallLogBean>() {
                    @Override
                    public void httpDateCallback(ResponseIncallLogBean bean) {
                        // views are unbound once the user has left the screen
                        if (mRecyclerView == null) return;
                        if (bean.getResponse().getCode() == ErrorCode.Error_200) {
                                ArrayList<ResponseIncallLogBean.Data.ResponseIncallLog> records =bean.getData().getIncallLogs();
                                LogHelper.print(TAG, "refresh_type-----" + mrefreshType+" data:"+records.size());
                                adapter.fillData(mrefreshType, records);
                                // The empty check reads the adapter after fillData. A load-more
                                // that returns nothing therefore keeps an existing list visible,
                                // and the no-data text appears only when the whole list is empty.
                                if(adapter.getListData().size()==0){
                                    update_tv.setVisibility(View.VISIBLE);
                                    update_tv.setText(getString(R.string.record_nodata));
                                    mRecyclerView.setVisibility(View.GONE);
                                }else{
                                    update_tv.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                        } else if (bean.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(getContext(),bean.getResponse().getMessage());
                        } else {
                            ToastL.show(getContext(), bean.getResponse().getMessage());
                        }
                        // Reached for code 200, 301 and any other code alike, so the indicator
                        // stops whatever the server answers.
                        mRecyclerView.getPtrClassicFrameLayout().refreshComplete();
                    }
                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable e) {
                        if (mRecyclerView == null) return;
                        mRecyclerView.getPtrClassicFrameLayout().refreshComplete();
                    }

                    @Override
                    public void complet() {
                        if (mRecyclerView == null) return;
                        mRecyclerView.getPtrClassicFrameLayout().refreshComplete();
                    }
                });
    }
    void initView(){

        // Switch and plain item taps do nothing on this screen; only delete has a handler.
        adapter = new RecordAdapter(getContext(), mRecyclerView, new ItemListener() {
            @Override
            public void itemSwitch(int position) {

            }

            @Override
            public void itemClick(int position) {


            }

            @Override
            public void delClick(int position) {

                // The delete request is sent only after the user confirms. The record is taken at
                // the tap, as a refresh may replace the list while the dialog is open.
                final ResponseIncallLogBean.Data.ResponseIncallLog log = adapter.getListData().get(position);
                DialogHelper.showConfirmDialog(getContext(), getString(R.string.tishi_1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteItem(log.getLogId(),log.getDeviceSN());

                    }
                });

            }
        });
        adapter.setRefreshLoadMorePagerListener(new RefreshLoadMoreRecyclerAdapter.RefreshLoadMorePagerListener() {
            @Override
            public void onLoad(int refresh_type, int pageNum, int pageSize) {

                // Stored before the request so the response callback knows which kind of request
                // it is answering.
                mrefreshType = refresh_type;
                // 上拉加载
                if (mrefreshType == 1) {
                    List<ResponseIncallLogBean.Data.ResponseIncallLog> records = adapter.getListData();
                    // For example, with 20 records loaded, load-more sends the getLogId() of the
                    // 20th record. With none loaded it falls back to "0", the same value a
                    // pull-down refresh sends.
                    String id="0";
                    if (records != null && records.size() > 0) {
                        id = records.get(records.size() - 1).getLogId();
                        adapter.getMap();
                    }
                    getDoorRecordList(id);
                } else {
                    LogHelper.print(TAG, "type--下拉---" + refresh_type);
                    getDoorRecordList("0");
                }
            }
        });

        // Set before the adapter is attached and reset, so the first load already uses 20 rows per
        // page.
        adapter.setPageSize(20);
        mRecyclerView.setAdapter(adapter);
        adapter.resetAndLoad();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null; pending request callbacks check mRecyclerView for
        // this and return early.
        ButterKnife.unbind(this);
    }


    /**
     * On success, the row holding this id is removed: a refresh may have moved it from the tapped
     * position.
     */
    void deleteItem(String id,String deviceSN){
        Utils.NetWork(getContext());
        HttpManager.getInstance(getContext()).delIncallLogs(JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), id, deviceSN, new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean bean) {
                        if (bean.getResponse().getCode() == ErrorCode.Error_200) {
                            // Searches for the row by id instead of trusting the tapped index. It
                            // stops at the first match, and if no row has this id, nothing is
                            // removed.
                            for (int i = 0; i < adapter.getListData().size(); i++) {
                                if (id.equals(adapter.getListData().get(i).getLogId())) {
                                    adapter.remove(i);
                                    break;
                                }
                            }
                        } else if (bean.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(getContext(),bean.getResponse().getMessage());
                        } else {
                            ToastL.show(getContext(), bean.getResponse().getMessage());
                        }
                    }
                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable e) {
                        // A network failure is only logged: the user sees no message and the row
                        // stays in the list.
                        Log.e("","e---------->"+e.message);
                    }

                    @Override
                    public void complet() {
                    }
                });
    }
}

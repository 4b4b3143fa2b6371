/*
 * Lists the current user's notifications and lets the user refresh, open or delete them. onStart
 * and each pull-to-refresh call getNotifyList, whose callback either builds a new NotifyAdapter
 * over the returned list or shows the empty-state text. LongClickImp is handed to that adapter. A
 * tap opens NewLinkUI with the notification. A long press asks for confirmation and then calls
 * deleteNotify, which removes the item from the shared list only after the server reports success.
 * Code 301 in any response sends the user to login and closes the screen.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.Notification;
import com.bribevex.android.jwlandroidlib.ResponseBean.NotificationsBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.adapter.NotifyAdapter;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class NotifyListActivity extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.ntfRccv)
    RecyclerView ntfRccv;
    @Bind(R.id.ntfSwpflt)
    SwipeRefreshLayout ntfSwpflt;
    /**
     * Replaced by the server's list on each non-empty load and shared with the adapter;
     * deleteNotify edits it in place.
     */
    private List<Notification> list = new ArrayList<>();
    /**
     * Null until the first non-empty load; a new adapter replaces it on every such load.
     */
    private NotifyAdapter nAdapter;
    @Bind(R.id.message_nodata)
    TextView message_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_list);
        ButterKnife.bind(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.my_message));

        // A pull reloads the whole list; the spinner is stopped in the request's complet callback.
        ntfSwpflt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNotifyList();
            }
        });
    }

    /**
     * The list view is wired here, but only the back id has a case, so clicks on it fall through
     * with no effect.
     */
    @OnClick({R.id.titleBackTv, R.id.ntfRccv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate refreshes the list each time the screen becomes
        // visible again, such as after returning from NewLinkUI.
        getNotifyList();
    }

    private void getNotifyList() {
        HttpManager.getInstance(this).NOtificationlist(
                JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), "0",
                new HttpDataCallBack<NotificationsBean>() {
                    @Override
                    public void httpDateCallback(NotificationsBean notificationsBean) {
                        if (notificationsBean.getResponse().getCode() == ErrorCode.Error_200) {
                            // A success with null data or zero notifications counts as empty: the
                            // empty-state text is shown and the SwipeRefreshLayout is hidden. That
                            // also hides its pull gesture until the next onStart.
                            if (notificationsBean.getData() != null && ((NotificationsBean.Data) notificationsBean.getData()).getNotifies().size() > 0) {
                                list = ((NotificationsBean.Data) notificationsBean.getData()).getNotifies();
                                // A new adapter and layout manager are built on every successful
                                // load instead of updating the old adapter.
                                nAdapter = new NotifyAdapter(list, NotifyListActivity.this, new LongClickImp());
                                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(NotifyListActivity.this);
                                ntfRccv.setLayoutManager(mLinearLayoutManager);
                                mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                ntfRccv.setAdapter(nAdapter);
                                message_nodata.setVisibility(View.GONE);
                                ntfSwpflt.setVisibility(View.VISIBLE);
                            } else {
                                message_nodata.setVisibility(View.VISIBLE);
                                ntfSwpflt.setVisibility(View.GONE);
                            }
                        } else if (notificationsBean.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(NotifyListActivity.this, notificationsBean.getResponse().getMessage());
                            finish();
                        } else {
                            ToastL.show(NotifyListActivity.this, notificationsBean.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void complet() {
                        // Stops the refresh indicator that a pull started.
                        ntfSwpflt.setRefreshing(false);
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastL.show(NotifyListActivity.this, responeThrowable.message);
                    }
                });
    }

    /**
     * Receives the adapter's row callbacks; a fresh one is created for each adapter in
     * getNotifyList.
     */
    class LongClickImp implements NotifyAdapter.LongClickInterface {

        @Override
        public void longClick(final Notification ntf) {
            // Deletion waits for the user to confirm in the dialog; the listener passed here then
            // calls deleteNotify for this notification.
            DialogHelper.showConfirmDialog(NotifyListActivity.this,
                    getString(R.string.notif_delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteNotify(ntf);
                        }
                    });
        }

        @Override
        public void click(Notification ntf) {
            Intent intent = new Intent(NotifyListActivity.this, NewLinkUI.class);
            // Uses the "notification" key that NewLinkUI reads its extra from.
            intent.putExtra("notification", ntf);
            startActivity(intent);
        }
    }

    /**
     * Pops a small menu dialog for one notification from the more_option layout, sized 180 by 120
     * dp converted to pixels with Utils.dip2px. Its info entry closes the dialog and opens the
     * same NewLinkUI screen as a tap does, and touching outside cancels the dialog.
     */
    public void showWaitDialog(final Notification ntf) {

        final View view = View.inflate(this, R.layout.more_option, null);

        final AlertDialog dialog = new AlertDialog.Builder(view.getContext()).setView(view).show();

        view.findViewById(R.id.deleteTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.infoTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(NotifyListActivity.this, NewLinkUI.class);
                intent.putExtra("notification", ntf);
                startActivity(intent);
            }
        });
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = Utils.dip2px(this, 180);
        params.height = Utils.dip2px(this, 120);
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Asks the server to delete one notification by its nid. Only on code 200 is the notification
     * removed from list (the first element equal to ntf), after which the adapter is given the
     * list and refreshed. nAdapter is set at that point because this method is only called from
     * that adapter's long-press callback. Any other code or an exception leaves the list unchanged
     * and toasts the message, except code 301, which goes to login.
     */
    void deleteNotify(final Notification ntf) {
        HttpManager.getInstance(this).delnotification(
                JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
                ntf.getNid(), new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean baseBean) {
                        if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                            list.remove(ntf);
                            nAdapter.setList(list);
                            nAdapter.notifyDataSetChanged();
                        } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(NotifyListActivity.this, baseBean.getResponse().getMessage());
                            finish();
                        } else {
                            ToastL.show(NotifyListActivity.this, baseBean.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void complet() {

                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastL.show(NotifyListActivity.this, responeThrowable.message);
                    }
                });
    }

}

/*
 * Screen that lists the users of one device, given by the "DeviceId" intent extra, and lets the
 * current user change a user's status, delete a user, search by name and jump to names by initial
 * letter. getDeviceUserList fetches users from the server: the manager entry goes to the header
 * row and checkbox, and everyone else goes into ContactBeanList. getPinyinList then sorts a copy
 * on a background thread and publishes the result into dataList, which backs the adapter. Status
 * changes, deletions and search all end by rebuilding or editing dataList. A server reply of code
 * 301 sends the user to login and closes the screen.
 */
package com.bribevex.idc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.ContactBean;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.ui.interfc.ItemListener;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.CNPinyin;
import com.bribevex.idc.util.CNPinyinFactory;
import com.bribevex.idc.util.CharIndexView;
import com.bribevex.idc.util.CharacterParser;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.StickyHeaderDecoration;
import com.bribevex.idc.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceUserManagerActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    public static final String TAG = DeviceUserManagerActivity.class.getSimpleName();
    @Bind(R.id.cb_manager)
    CheckBox cb_manager;
    @Bind(R.id.tv_minager)
    TextView tv_minager;
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.contact_sidebar)
    CharIndexView iv_main;
    @Bind(R.id.my_recycler_view)
    RecyclerView rv_main;
    @Bind(R.id.tv_index)
    TextView tv_index;
    @Bind(R.id.search)
    EditText search;
    /**
     * Sorted rows shown by the adapter and sticky headers; replaced wholesale by each
     * getPinyinList result, so after a search it holds only the matches.
     */
    private ArrayList<CNPinyin<ContactBean>> dataList = new ArrayList<CNPinyin<ContactBean>>();
    private DeviceUserAdapter DeviceUserAdapter;
    private String DeviceId = "";
    /**
     * Row index chosen in itemClick and read back when the delete button of the action sheet is
     * pressed.
     */
    private int Mdeleteposi;
    /**
     * Full unsorted list of non-manager users from the last successful fetch; search filters from
     * here, so clearing the search text restores everyone.
     */
    private List<ContactBean> ContactBeanList = new ArrayList<>();
    /**
     * Target of the status request; set to the manager's id on every fetch and overwritten by
     * itemSwitch just before ListmanagerDevice runs.
     */
    private String UserId = "";
    private List<ContactBean> SearchdataList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_user_manager);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so list-refresh events are received for
        // as long as the screen exists.
        EventBus.getDefault().register(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.user_list));
        titleMoreTv.setText(getString(R.string.add));
        titleMoreTv.setVisibility(View.VISIBLE);
        titleMoreTv.setTextColor(Color.parseColor("#008fe1"));
        characterParser = CharacterParser.getInstance();
        DeviceId = getIntent().getStringExtra("DeviceId");
        // The request is started before the adapter is created; its results come back through a
        // callback and only touch the adapter after sorting finishes.
        getDeviceUserList();
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_main.setLayoutManager(manager);
        iv_main.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char c) {
                // dataList is sorted, so the first row whose first character equals c is the start
                // of that letter's section; scrolling with offset 0 puts it at the top, and a
                // letter with no rows leaves the list where it is.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getFirstChar() == c) {
                        manager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String value) {
                // A null value means the finger left the index bar, so the floating letter is
                // hidden instead of updated.
                if (value == null) {
                    tv_index.setVisibility(View.INVISIBLE);
                    return;
                }

                tv_index.setVisibility(View.VISIBLE);
                tv_index.setText(value);
            }
        });
        DeviceUserAdapter = new DeviceUserAdapter(dataList, new ItemListener() {
            @Override
            public void itemSwitch(int posi) {
                UserId = dataList.get(posi).data.getId();
                // Toggles the status: any non-zero status is sent as 0, and status 0 is sent as 7;
                // for example a row with status 3 sends 0.
                ListmanagerDevice(dataList.get(posi).data.getDeviceUserStatus() != 0 ? 0 : 7);
            }

            @Override
            public void itemClick(int posi) {
                // The position is saved because the action sheet reports only the button index,
                // not the row.
                Mdeleteposi = posi;
                ActionSheet.createBuilder(DeviceUserManagerActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle(DeviceUserManagerActivity.this.getString(R.string.cancel))
                        .setOtherButtonTitles(DeviceUserManagerActivity.this.getString(R.string.delete))
                        .setCancelableOnTouchOutside(true).setListener(DeviceUserManagerActivity.this).show();
            }

            @Override
            public void delClick(int posi) {
            }
        });
        rv_main.setAdapter(DeviceUserAdapter);
        rv_main.addItemDecoration(new StickyHeaderDecoration(DeviceUserAdapter));
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (returning true); other actions
                // return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    seachList(search.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Ignores positions past the end, which can happen if the list shrank between the tap and the
     * delete choice.
     */
    void deleteUser(final int posi) {
        if (dataList.size() <= posi) {
            return;
        }
        // The id is captured before the request so the success handler removes by id rather than
        // by a position that may have shifted meanwhile.
        final String delUserId = dataList.get(posi).data.getId();
        HttpManager.getInstance(this).delDeviceUser(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), DeviceId,dataList.get(posi).data.getId(), new HttpDataCallBack<BaseBean>() {
            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastL.show(DeviceUserManagerActivity.this, responeThrowable.message);
            }

            @Override
            public void httpDateCallback(BaseBean baseBean) {
                if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                    //成功
                    for (int i = ContactBeanList.size() - 1; i >= 0; i--) {
                        if (ContactBeanList.get(i).getId().equals(delUserId)) {
                            ContactBeanList.remove(i);
                        }
                    }
                    for (int i = dataList.size() - 1; i >= 0; i--) {
                        if (dataList.get(i).data.getId().equals(delUserId)) {
                            dataList.remove(i);
                        }
                    }
                    DeviceUserAdapter.notifyDataSetChanged();
                } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                    //token异常
                    NetWorkUtil.StartLogin(DeviceUserManagerActivity.this, baseBean.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(DeviceUserManagerActivity.this, baseBean.getResponse().getMessage());
                }
            }
        });
    }

    /**
     * Case-sensitive substring match on the name; for names "Anna" and "Ben", "n" matches both and
     * "A" only Anna, while an empty query matches everyone because every string contains "".
     */
    void seachList(String str) {
        if (SearchdataList.size() != 0)
            SearchdataList.clear();
        for (int a = 0; a < ContactBeanList.size(); a++) {
            if (ContactBeanList.get(a).getName().contains(str)) {
                // Matches are copied into new beans, so sorting the search results leaves the
                // entries in ContactBeanList untouched.
                ContactBean addDevice = new ContactBean(ContactBeanList.get(a).getName(), ContactBeanList.get(a).getId(), ContactBeanList.get(a).getDeviceUserStatus());
                SearchdataList.add(addDevice);
            }
        }
        getPinyinList(SearchdataList, 2);

    }

    @Override
    protected void onResume() {
        // Keeps the keyboard closed when the screen returns and pans the window instead of
        // resizing it when the keyboard does open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onResume();
    }

    private CharacterParser characterParser;
    private Subscription subscription;

    private void getPinyinList(final List<ContactBean> datas, int type) {
        // The copy is taken on the calling thread, so later clears of ContactBeanList or
        // SearchdataList cannot change the list while the background thread sorts it.
        final List<ContactBean> snapshot = new ArrayList<>(datas);
        subscription = Observable.create(new Observable.OnSubscribe<List<CNPinyin<ContactBean>>>() {
            @Override
            public void call(Subscriber<? super List<CNPinyin<ContactBean>>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // Wrapping each bean with its pinyin and sorting runs on the io scheduler; the
                    // result is delivered to the main thread, where dataList and the adapter may
                    // be changed.
                    ArrayList<CNPinyin<ContactBean>> sortList = CNPinyinFactory.createCNPinyinList(snapshot);
                    Collections.sort(sortList);
                    subscriber.onNext(sortList);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CNPinyin<ContactBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CNPinyin<ContactBean>> list) {
                // The list is cleared and refilled in place rather than replaced, because the
                // adapter and sticky header decoration hold this same list object.
                if (dataList != null) {
                    dataList.clear();
                }
                dataList.addAll(list);
                DeviceUserAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventMesage mesage) {
        // Other screens post SpName.UserList after changing users, for example after an add, and
        // this reloads the list from the server.
        if (mesage.getMsg() == SpName.UserList) {
            getDeviceUserList();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super: event delivery stops, the latest sort subscription is
        // cancelled so its onNext cannot touch the list, and the bound views are released last.
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.titleBackTv, R.id.titleMoreTv, R.id.cb_manager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:
                Intent intent = new Intent(this, AddDeviceUserActivity.class);
                intent.putExtra("DeviceId", DeviceId);
                // The add screen receives the device id and a deviceType of 1.
                intent.putExtra("deviceType", 1);
                startActivity(intent);
                break;
            case R.id.cb_manager:
                // A click on the manager checkbox sets it back to checked instead of leaving it
                // toggled.
                cb_manager.setChecked(true);
                break;
        }
    }

    void ListmanagerDevice(final int style) {
        Utils.NetWork(this);
        // The status value travels as a string, so 7 is sent as "7"; UserId must already hold the
        // target user's id.
        HttpManager.getInstance(this).manageDeviceUserStatus(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), DeviceId, UserId, style + "", new HttpDataCallBack<BaseBean>() {
            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

            }

            @Override
            public void httpDateCallback(BaseBean baseBean) {
                if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                    // On success, both lists are emptied and shown empty at once, and then
                    // refilled by a fresh fetch so the rows reflect the server's new status.
                    dataList.clear();
                    ContactBeanList.clear();
                    DeviceUserAdapter.notifyDataSetChanged();
                    ToastL.show(DeviceUserManagerActivity.this, baseBean.getResponse().getMessage());
                    getDeviceUserList();
                } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                    //token异常
                    NetWorkUtil.StartLogin(DeviceUserManagerActivity.this, baseBean.getResponse().getMessage());
                    finish();
                } else {
                    // On other failures the list is still reloaded, putting each row's switch back
                    // to the status the server holds.
                    getDeviceUserList();
                    ToastL.show(DeviceUserManagerActivity.this, baseBean.getResponse().getMessage());
                }
            }
        });
    }

    void getDeviceUserList() {
        Utils.NetWork(this);
        HttpManager.getInstance(this).getDeviceUserList(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), DeviceId, new HttpDataCallBack<ResponseUserListBean>() {
            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

            }

            @Override
            public void httpDateCallback(ResponseUserListBean errorResult) {
                if (errorResult.getResponse().getCode() == ErrorCode.Error_200) {
                    ContactBeanList.clear();
                    // Each user of type 1 is the manager; it is shown in the header row rather
                    // than in the list, and its status sets the checkbox (non-zero means checked).
                    for (ResponseUserListBean.Data.DeviceUsers deviceUsers : errorResult.getData().getDeviceUsers()) {
                        if (deviceUsers.getDeviceUserType() == 1) {
                            //管理员
                            tv_minager.setText(deviceUsers.getUser().getName() + "(管理员)");
                            UserId = deviceUsers.getUser().getId();
                            cb_manager.setChecked(deviceUsers.getDeviceUserStatus() != 0);
                        } else {
                            ContactBean addDevice = new ContactBean(deviceUsers.getUser().getName(), deviceUsers.getUser().getId(), deviceUsers.getDeviceUserStatus());
                            ContactBeanList.add(addDevice);
                        }
                    }
                    // Every successful fetch resorts the full list, which also replaces any search
                    // results currently shown.
                    getPinyinList(ContactBeanList, 0);

                } else if (errorResult.getResponse().getCode() == ErrorCode.Error_301) {
                    //token异常
                    NetWorkUtil.StartLogin(DeviceUserManagerActivity.this, errorResult.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(DeviceUserManagerActivity.this, errorResult.getResponse().getMessage());
                }
            }
        });

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        //点击了删除
        if (index == 0) {
            deleteUser(Mdeleteposi);
        }
    }
}

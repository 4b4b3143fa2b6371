/*
 * Lists the users of one camera, grouped under sticky first-character headers, with a side index
 * that jumps to a character's first entry. The camera id comes from the launching intent. Each
 * onResume calls loadBaseUi, which requests the list, turns each user into a ContactBean, sorts
 * the rows by pinyin and refills dataList in place so the adapter that shares it redraws. The
 * title's add control opens AddDeviceUserActivity for this camera, and returning from it triggers
 * a reload.
 */
package com.bribevex.idc.ui.activity;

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

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.Camera;
import com.bribevex.idc.bean.CameraInfo;
import com.bribevex.idc.bean.CameraUser;
import com.bribevex.idc.bean.CameraUsersBean;
import com.bribevex.idc.bean.ContactBean;
import com.bribevex.idc.ui.expandadapter.StickyRecyclerHeadersDecoration;
import com.bribevex.idc.ui.view.DividerDecoration;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.CNPinyin;
import com.bribevex.idc.util.CNPinyinFactory;
import com.bribevex.idc.util.CharIndexView;
import com.bribevex.idc.util.CharacterParser;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.StickyHeaderDecoration;
import com.bribevex.idc.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import rx.Subscription;

public class CameraUserManagerActivity extends BaseActivity {
    public static final String TAG = DeviceUserManagerActivity.class.getSimpleName();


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

    private Subscription subscription;
    private CamareUserManagerAdapter userAdapter;

    private CharacterParser characterParser;
    /**
     * The same list instance is handed to userAdapter, so the adapter only sees new rows if this
     * list is changed in place, never replaced.
     */
    private ArrayList<CNPinyin<ContactBean>> dataList = new ArrayList<>();
    private CamareUserManagerAdapter adapter;

    /** Handed on by CamareDetailsUI, as to its other rows. */
    private String CameraId;

    StickyRecyclerHeadersDecoration headersDecor;
    DividerDecoration decor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_user_manager);
        ButterKnife.bind(this);
        // This is null when the launcher passed no CameraId extra, and it is then sent as-is with
        // both the user list request and the add intent.
        CameraId = getIntent().getStringExtra("CameraId");
        titleBackTv.setBackgroundResource( R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.user_admin));
        titleMoreTv.setText(getString(R.string.add));
        titleMoreTv.setVisibility(View.VISIBLE);
        titleMoreTv.setTextColor(Color.parseColor("#008fe1"));

        characterParser = CharacterParser.getInstance();
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_main.setLayoutManager(manager);
        // Scans dataList from the top for the first entry whose first character equals the touched
        // index character, and scrolls that entry to the top. For rows starting A, B, B, C,
        // touching B scrolls to position 1. Touching a character with no entries leaves the list
        // where it is.
        iv_main.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char charIndex) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getFirstChar() == charIndex) {
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String str) {
                // A null string hides the index overlay, and any other value is shown in it.
                if (str == null) {
                    tv_index.setVisibility(View.INVISIBLE);
                } else {
                    tv_index.setVisibility(View.VISIBLE);
                    tv_index.setText(str);
                }
            }
        });
        userAdapter = new CamareUserManagerAdapter(dataList);
        rv_main.setAdapter(userAdapter);

        // Draws the sticky headers using userAdapter as its source of rows.
        final StickyHeaderDecoration decoration = new StickyHeaderDecoration(userAdapter);

        rv_main.addItemDecoration(decoration);

        userAdapter.setOnItemClickListener(new CamareUserManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * Loading here rather than in onCreate fetches the list on first show and again each time the
     * user returns, for example after adding a user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBaseUi();
    }


    @OnClick({R.id.titleBackTv, R.id.titleMoreTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:
                Intent intent = new Intent(this, AddDeviceUserActivity.class);
                // Any deviceType but 1 takes the receiver's camera branch, which adds the user to
                // the camera passed with it.
                Camera camera = new Camera();
                // Only the id is filled in on the nested CameraInfo; its other fields stay at
                // their defaults.
                camera.setCamera(new CameraInfo());
                camera.getCamera().setCameraId(CameraId);
                intent.putExtra("deviceType", 2);
                intent.putExtra("camera", camera);
                startActivity(intent);
                break;
        }
    }

    /** Fetches this camera's users, its manager among them, and shows them sorted by first character. */
    void loadBaseUi() {
        Utils.NetWork(this);
        // The request carries the signed-in user's id and token together with CameraId, and the
        // callback below handles the reply.
        HttpManager.getInstance(this).getCameraUserList(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), CameraId, new HttpDataCallBack<BaseBean>() {
            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A failed request only shows the error message, and dataList keeps whatever it
                // held before.
                ToastL.show(CameraUserManagerActivity.this, responeThrowable.message);
            }

            @Override
            public void httpDateCallback(BaseBean baseBean) {
                if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                    Gson gson = new Gson();
                    // The generic BaseBean is written back to JSON and parsed again as
                    // CameraUsersBean to get typed access to the camera's user list.
                    CameraUsersBean bean = gson.fromJson(gson.toJson(baseBean), CameraUsersBean.class);
                    ArrayList<ContactBean> users = new ArrayList<>();
                    for (CameraUser cameraUser : bean.getData().getCameraUsers()) {
                        // Each row keeps the user's name, id and camera user status.
                        users.add(new ContactBean(cameraUser.getUser().getName(), cameraUser.getUser().getId(), cameraUser.getCameraUserStatus()));
                    }
                    ArrayList<CNPinyin<ContactBean>> sortList = CNPinyinFactory.createCNPinyinList(users);
                    // The side index search above returns the first match, so it depends on this
                    // sort keeping entries with the same first character together.
                    Collections.sort(sortList);
                    // The list is cleared and refilled rather than reassigned because the adapter
                    // holds this exact list. An empty reply leaves the list empty.
                    dataList.clear();
                    dataList.addAll(sortList);
                    userAdapter.notifyDataSetChanged();
                } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                    // Code 301 sends the user to log in with the server's message and closes this
                    // screen.
                    NetWorkUtil.StartLogin(CameraUserManagerActivity.this, baseBean.getResponse().getMessage());
                    finish();
                } else {
                    // Any other code shows the server's message and leaves the current list
                    // unchanged.
                    ToastL.show(CameraUserManagerActivity.this, baseBean.getResponse().getMessage());
                }
            }
        });
    }
}

/*
 * Lets the user pick one phone-book contact and submit it as an alarm contact for the device
 * described by the DevicePasswordBean extra. On creation it checks the read-contacts permission,
 * which is a runtime grant on API 23 and later, and then searchLocalContact reads every phone row
 * on a background thread into list, sorted by pinyin. toMainUi hands control back to the UI
 * thread, where initUi builds the adapter, sticky headers and letter sidebar. The search key
 * rebuilds the adapter over the filtered Selectlist instead. Switching a row selects that row
 * alone, and a confirm dialog then leads to addAlarmContacts, which notifies listeners over
 * EventBus and closes the screen on success.
 */
package com.bribevex.idc.ui.newactivity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.bribevex.idc.bean.User;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.adapter.ContactAdapter;
import com.bribevex.idc.ui.expandadapter.StickyRecyclerHeadersDecoration;
import com.bribevex.idc.ui.interfc.ItemListener;
import com.bribevex.idc.ui.minebean.DevicePasswordBean;
import com.bribevex.idc.ui.view.DividerDecoration;
import com.bribevex.idc.ui.view.SideBar;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.ui.view.TouchableRecyclerView;
import com.bribevex.idc.util.CharacterParser;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.PinyinComparator;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 从通讯录选择联系人添加为报警联系人，需要读取联系人权限
 */
public class AddContactFromCUI extends BaseActivity {
    private final String TAG = AddContactFromCUI.class.getSimpleName();
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.contactRcv)
    TouchableRecyclerView contactRcv;
    @Bind(R.id.contact_dialog)
    TextView contactDialog;
    @Bind(R.id.contact_sidebar)
    SideBar contactSidebar;
    @Bind(R.id.sendHelpRlt)
    EditText sendHelpRlt;
    /**
     * Every contact read from the phone book. It is filled on the worker thread and only read by
     * the UI after toMainUi posts back.
     */
    private List<User> list = new ArrayList<>();
    /**
     * Search results, cleared and refilled on each search. It holds the same User objects as list,
     * so selection flags set here also change the entries in list.
     */
    private List<User> Selectlist = new ArrayList<>();
    private ContactAdapter adapter;
    private StickyRecyclerHeadersDecoration headersDecoration;
    private DividerDecoration dividerDecoration;
    private CharacterParser characterParser;
    /**
     * The field has the same name as its type. Java resolves the bare name to the variable, so
     * DevicePasswordBean.getDataType() and the other calls below are instance calls on this field.
     */
    private DevicePasswordBean DevicePasswordBean;

    //定义要获取的电话号码的信息数组
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };
    /**
     * The index matches the position of DISPLAY_NAME in PHONES_PROJECTION. If the projection is
     * reordered, this constant and the one below must change with it.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    private static final int PHONES_NUMBER_INDEX = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        characterParser = CharacterParser.getInstance();
        // Supplies the data type, device id and fingerprint ids that are sent when the chosen
        // contact is submitted.
        DevicePasswordBean = (DevicePasswordBean) getIntent().getSerializableExtra("DevicePasswordBean");
        //初始化联系人列表，当版本大于等于6.0时有权限要求。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断当前系统版本是否为6.0及以上
            int hasSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            if (hasSelfPermission != PackageManager.PERMISSION_GRANTED) {//判断是否有读取通讯录权限
                // Request code 123 must match the case in onRequestPermissionsResult. Until
                // permission is granted, no contacts are loaded.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 123);
            } else {
                searchLocalContact();
            }
        } else {
            searchLocalContact();
        }

        sendHelpRlt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action filters the list. Other actions return false so the
                // editor keeps its default handling.
                if( actionId== EditorInfo.IME_ACTION_SEARCH){
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) sendHelpRlt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyword is trimmed. An empty keyword matches every name, because
                    // contains("") is true, so the full list comes back as search results.
                    seachList(sendHelpRlt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 根据关键字查询
     * @param s
     */
    void seachList(String s){
        // Keeps the names that contain s as a case-sensitive substring and recomputes pinyin and
        // the sort letter for each match before sorting.
        Selectlist.clear();
        for(User user:list){
            if(user.getName().contains(s)){
                String pinyin = characterParser.getSelling(user.getName());
                user.setPinyinName(pinyin);
                // The sort letter is the first pinyin character in upper case. For example,
                // "zhang" gives "Z", while a name whose pinyin starts with a digit or symbol gets
                // "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    user.setSortLetters(sortString.toUpperCase());
                } else {
                    user.setSortLetters("#");
                }
                Selectlist.add(user);
            }
        }
        Collections.sort(Selectlist, new PinyinComparator());
        // A new adapter replaces the current one. craeteChooseContact reads adapter.getList() by
        // position, so after a search, positions refer to Selectlist and not to list.
        adapter = new ContactAdapter(this, Selectlist, new ItemListener(){
            @Override
            public void delClick(int pos) {

            }

            @Override
            public void itemClick(int pos) {


            }

            @Override
            public void itemSwitch(final int pos) {

                // Single selection: every row except pos is cleared and only pos is set. For
                // example, with 3 results and pos 1, the flags become false, true, false.
                for(int i=0;i<Selectlist.size();i++){
                    if(i!=pos){
                        Selectlist.get(i).setAudioBoo(false);
                    }else{
                        Selectlist.get(pos).setAudioBoo(true);
                    }

                }
                adapter.notifyDataSetChanged();
                // The confirm dialog opens 200 ms later through the title view's handler, after
                // notifyDataSetChanged has asked for a redraw.
                titleBackTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        craeteChooseContact(pos);
                    }
                },200);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        contactRcv.setLayoutManager(manager);
        contactRcv.setAdapter(adapter);
        // After the first build, the old header and divider decorations are removed before new
        // ones are added, so repeated searches don't stack them.
        if (headersDecoration != null) {
            contactRcv.removeItemDecoration(headersDecoration);
            contactRcv.removeItemDecoration(dividerDecoration);
        }
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        headersDecoration = headersDecor;
        contactRcv.addItemDecoration(headersDecor);
        // Add decoration for dividers between list items
        dividerDecoration = new DividerDecoration(this);
        contactRcv.addItemDecoration(dividerDecoration);
        // The sticky-header decoration caches its headers. Invalidating them on every data change
        // keeps them in step with the new rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }


    //请求读取联系人权限的结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123:
                // An empty result array, as when the request is interrupted, is treated the same
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//权限通过
                    searchLocalContact();
                } else {//权限拒绝
                    Utils.showToast(this, getString(R.string.not_rw_permission));
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    void searchLocalContact() {
        // The progress dialog comes from BaseActivity and is dismissed in toMainUi once loading
        // ends.
        dialog.show();
        //读取通讯录的全部联系人
        new Thread(new Runnable() {
            @Override
            public void run() {
                //得到ContentResolver对象
                ContentResolver cr = getContentResolver();
                //查询电话本中全部号码的光标
                Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
                // If the cursor is null, reading is skipped, but the sort and toMainUi still run,
                // so the dialog closes and the list shows empty.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        //取得电话号码
                        String number = cursor.getString(PHONES_NUMBER_INDEX);
                        // Rows with an empty number are skipped, so the list holds only entries
                        // that can be submitted as "name:number".
                        if (number.isEmpty()) {
                            continue;
                        }
                        //取得联系人姓名
                        String name = cursor.getString(PHONES_DISPLAY_NAME_INDEX);
                        User user = new User();


                        String pinyin = characterParser.getSelling(name);
                        user.setPinyinName(pinyin);
                        user.setName(name);
                        user.setPhoneNumber(number);
                        // Uses the same sort-letter rule as the search: an uppercase first pinyin
                        // letter A-Z, otherwise "#".
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        if (sortString.matches("[A-Z]")) {
                            user.setSortLetters(sortString.toUpperCase());
                        } else {
                            user.setSortLetters("#");
                        }
                        // Every contact starts unselected, and itemSwitch later sets exactly one
                        // flag.
                        user.setAudioBoo(false);
                        list.add(user);
                    }
                    cursor.close();
                }
                // list is sorted on the worker thread before the UI thread sees it, so initUi can
                // use it directly.
                Collections.sort(list, new PinyinComparator());
                toMainUi();
            }
        }).start();
    }

    void toMainUi(){
        // Views may only be changed on the main thread, so the dialog dismissal and the list build
        // are posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                initUi();
            }
        });
    }

    void initUi() {
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.user_list));
        // While the user drags over the sidebar, it shows the touched letter in contactDialog.
        contactSidebar.setTextView(contactDialog);
        contactSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter != null) {
                    adapter.closeOpenedSwipeItemLayoutWithAnim();
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));

                if (position != -1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) contactRcv.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        LogHelper.print(TAG, "adapter-----" + list.size());
        // This adapter is built over the full list. Its itemSwitch works like the search version,
        // but sets the flags on list.
        adapter = new ContactAdapter(this, list, new ItemListener() {
            @Override
            public void delClick(int pos) {

            }

            @Override
            public void itemClick(int pos) {

            }

            @Override
            public void itemSwitch(final int pos) {
                for(int i=0;i<list.size();i++){
                    if(i!=pos){
                        list.get(i).setAudioBoo(false);
                    }else{
                        list.get(pos).setAudioBoo(true);
                    }

                }
                adapter.notifyDataSetChanged();
                titleBackTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        craeteChooseContact(pos);
                    }
                },200);

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        contactRcv.setLayoutManager(manager);
        contactRcv.setAdapter(adapter);
        // headersDecoration is null on the first build unless a search has already run and added
        // decorations.
        if (headersDecoration != null) {
            contactRcv.removeItemDecoration(headersDecoration);
            contactRcv.removeItemDecoration(dividerDecoration);
        }
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        headersDecoration = headersDecor;
        contactRcv.addItemDecoration(headersDecor);
        // Add decoration for dividers between list items
        dividerDecoration = new DividerDecoration(this);
        contactRcv.addItemDecoration(dividerDecoration);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

    }


    @OnClick({R.id.titleBackTv, R.id.titleMoreTv})
    public void onClick(View view) {
        // Only titleBackTv does something, which is to close the screen; the titleMoreTv case has
        // no action.
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:

                break;
        }
    }

    void craeteChooseContact(final int pos){
        // The dialog text is the choose_user_is string, a space and the contact's name. Nothing
        // happens until the user confirms.
        DialogHelper.showConfirmDialog(this, getString(R.string.choose_user_is)+" "+adapter.getList().get(pos).getName(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The contact is sent as name and number joined by a colon, for example
                // "Ann:12345".
                String detailContacts = adapter.getList().get(pos).getName()+":"+adapter.getList().get(pos).getPhoneNumber();

                String contactsType;
                // A data type of 0 maps to contact type "1"; any other value maps to "2".
                if(DevicePasswordBean.getDataType()==0){
                    contactsType = "1";
                }else{
                    contactsType = "2";
                }
                addAlarmContacts(detailContacts,contactsType);
            }
        });
    }
    void addAlarmContacts(String detailContacts,String contactsType) {
        Utils.NetWork(this);
        // Sends the current user's id and token together with the device id, the fingerprint user
        // and fingerprint ids, the contact text and its type.
        HttpManager.getInstance(this).addAlarmContacts(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
               DevicePasswordBean.getDeviceId(),detailContacts,DevicePasswordBean.getFingerprintUserId(),DevicePasswordBean.getFingerprintIds(),contactsType,new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean baseBean) {
                        // On code 200, an EventMesage carrying SpName.contact is posted and the
                        // screen closes 200 ms later.
                        if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                            EventBus.getDefault().post(new EventMesage(SpName.contact));
                            contactRcv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            },200);
                        }else if(baseBean.getResponse().getCode()== ErrorCode.Error_301){
                            // Code 301 opens the login flow with the server's message and closes
                            // this screen.
                            NetWorkUtil.StartLogin(AddContactFromCUI.this,baseBean.getResponse().getMessage());
                            finish();
                        }else{
                            ToastL.show(AddContactFromCUI.this,baseBean.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void complet() {

                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {


                    }
                });
    }
}

/*
 * Shows the signed-in user's profile screen: the account, nickname, app version and avatar, plus
 * rows that open other screens and a row that logs out. onCreateView binds the views, registers
 * for EventBus events, fills the labels from JwlApplication's current user and creates the wait
 * dialog that logout later uses. onEventMainThread reloads the avatar when another screen posts a
 * matching event, and onResume refreshes the nickname. Logging out sends a request and, on
 * success, stops the background and push services, finishes the activities and opens
 * LoginActivity. The dialog is dismissed in both onDestroyView and onDestroy.
 */
package com.bribevex.idc.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.igexin.sdk.PushManager;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.AppManager;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.eventbean.EventVauleBean;
import com.bribevex.idc.service.JwlService;
import com.bribevex.idc.ui.activity.LoginActivity;
import com.bribevex.idc.ui.newactivity.AppUpdateUI;
import com.bribevex.idc.ui.newactivity.HelpCenterUI;
import com.bribevex.idc.ui.newactivity.IntroduceCompanyUI;
import com.bribevex.idc.ui.newactivity.MineNickNameUI;
import com.bribevex.idc.ui.newactivity.NotifyListActivity;
import com.bribevex.idc.ui.newactivity.SafeSettingUI;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.ClickControl;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalFragment extends BaseFragment {

    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.safe_setting)
    LinearLayout safe_setting;
    @Bind(R.id.help_center)
    LinearLayout help_center;
    @Bind(R.id.perabout_us)
    LinearLayout about_us;
    @Bind(R.id.app_update)
    LinearLayout app_update;
    @Bind(R.id.login_out)
    LinearLayout login_out;
    @Bind(R.id.my_message) LinearLayout my_message;
    @Bind(R.id.version_code)
    TextView version_code;
    @Bind(R.id.nick_name)
    TextView nick_name;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.set_mine_ziliao)
    RelativeLayout set_mine_ziliao;
    @Bind(R.id.user_image)
    CircleImageView user_image;
    String TAG = PersonalFragment.class.getSimpleName();
    /**
     * Created once in onCreateView and reused by every logout attempt. logout calls show() on it
     * directly, so it must already exist.
     */
    private Dialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_pensonal,container,false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        titleContentTv.setText(R.string.mainui_personal);
        // The account label is the account string resource, a colon, then the current user's login
        // value.
        count.setText(getString(R.string.acounnt)+":"+JwlApplication.getCurrentUser().getLogin());
        version_code.setText(getString(R.string.current_code)+getVersion());
        // The avatar is loaded only for a non-null, non-empty URL; otherwise the image set by the
        // layout stays. If the download fails, Picasso shows default_user instead.
        String photoUrl="";
        if(JwlApplication.getCurrentUser()!=null){
            photoUrl=JwlApplication.getCurrentUser().getPhotoUrl();
        }
        if(photoUrl!=null&&!photoUrl.isEmpty()){
            Picasso.with(getContext()).load(photoUrl).error(R.mipmap.default_user).into(user_image);
        }
        dialog = DialogHelper.showWaitDialog(getContext());
        return view;
    }

    @Override
    public void onResume() {
        // Read on every resume, so a name changed while another screen was on top appears when
        // this one returns.
        nick_name.setText(JwlApplication.getCurrentUser().getName());
        super.onResume();
    }

    @OnClick({R.id.set_mine_ziliao, R.id.safe_setting, R.id.perabout_us, R.id.app_update, R.id.login_out, R.id.help_center,
            R.id.my_message})
    public void onClick(View view) {
        // Each branch first calls ClickControl.isFastClick and returns without acting when it
        // reports true. Otherwise it opens the matching screen, or runs logout for login_out. An
        // id not listed here has no effect.
        switch (view.getId()) {
            case R.id.set_mine_ziliao:
                if (ClickControl.isFastClick()) return;
                startActivity(new Intent(getContext(), MineNickNameUI.class));
                break;
            case R.id.safe_setting:
                if (ClickControl.isFastClick()) return;
                startActivity(new Intent(getContext(), SafeSettingUI.class));
                break;
            case R.id.perabout_us:
                if (ClickControl.isFastClick()) return;
                startActivity(new Intent(getActivity(), IntroduceCompanyUI.class));
                break;
            case R.id.app_update:
                if (ClickControl.isFastClick()) return;
                startActivity(new Intent(getContext(), AppUpdateUI.class));
                break;
            case R.id.login_out:
                if (ClickControl.isFastClick()) return;
                logout();

                break;
            case R.id.help_center:
                if (ClickControl.isFastClick()) return;
                startActivity(new Intent(getContext(), HelpCenterUI.class));
                break;
            case R.id.my_message:
                if (ClickControl.isFastClick()) return;
                startActivity(new Intent(getContext(), NotifyListActivity.class));
                break;
        }
    }
    @Subscribe
    public void onEventMainThread(EventVauleBean bean) {
        // Only events whose message matches SpName.person change the avatar. The event's value is
        // used as the image URL, and default_user is shown if loading fails.
        if (bean.getMsg() == SpName.person) {
            Picasso.with(getContext()).load(bean.getValues()).error(R.mipmap.default_user).into(user_image);
        }
    }
    @Override
    public void onDestroy() {
        if(dialog!=null) dialog.dismiss();
        ButterKnife.unbind(this);
        // Undoes the register in onCreateView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns the installed package's versionName. If the lookup throws, it prints the stack trace
     * and returns the fixed string "1.1.1" instead.
     */
    public String getVersion() {
        try {
            PackageManager manager = getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "1.1.1";
        }
    }


    /**
     * Shows the wait dialog, then sends the current user's id and token to the logout endpoint. On
     * code 200 it calls updateLoginUser, stops JwlService and the push service, calls AppManager's
     * finishAllActivity, starts LoginActivity and finishes the host activity. On code 301 it
     * passes the server message to NetWorkUtil.StartLogin, and on any other code it shows the
     * message as a toast. Each response closes the dialog before branching.
     */
    void logout() {
        Utils.NetWork(getContext());
        dialog.show();
        HttpManager.getInstance(getContext()).logout(JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean bean) {
                        dialog.dismiss();
                        if (bean.getResponse().getCode() == ErrorCode.Error_200) {
                            JwlApplication.updateLoginUser();
                            getContext().stopService( new Intent(getContext(), JwlService.class));
                            PushManager.getInstance().stopService(getContext());
                            AppManager.getAppManager().finishAllActivity();
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (bean.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(getContext(), bean.getResponse().getMessage());
                        } else {
                            ToastL.show(getContext(), bean.getResponse().getMessage());
                        }

                    }

                    // httpException dismisses the wait dialog and shows the error. complet leaves
                    // it as it is.
                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable e) {
                        dialog.dismiss();
                        ToastL.show(getContext(), e.message);
                    }

                    @Override
                    public void complet() {

                    }
                });
    }

    /**
     * Reads the token stored under the "HuaweiToken" preference key, defaulting to an empty
     * string, and passes it to HMSAgent's push deleteToken. The result code given to onResult is
     * not acted on.
     */
    void destoryToken(){
        String token = (String)SPUtils.get(getContext(), "HuaweiToken", "");
        HMSAgent.Push.deleteToken(token, new DeleteTokenHandler() {
            @Override
            public void onResult(int rst) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dismissed here as well as in onDestroy, so the dialog does not stay on screen after the
        // fragment's view is gone.
        if(dialog!=null) dialog.dismiss();
        super.onDestroyView();
    }
}

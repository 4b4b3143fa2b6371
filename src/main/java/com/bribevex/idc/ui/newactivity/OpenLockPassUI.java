/*
 * Screen for the lock password, with a row to set or change it, a row to open verification and a
 * fingerprint checkbox. onResume loads two stored flags through SPUtils into pass_open and
 * phoneFingerBoo and styles the rows and checkbox from them. OnClick relies on pass_open from that
 * load, and sets the static type before starting the next screen.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;

public class OpenLockPassUI extends BaseActivity {

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.update_pass_linear)
    LinearLayout update_pass_linear;
    @Bind(R.id.linear_yazheng)
    LinearLayout linear_yazheng;
    @Bind(R.id.finger_open)
    CheckBox check_yanzheng;
    @Bind(R.id.id_text)
    TextView id_text;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.text_2)
    TextView text_2;

    private String TAG = OpenLockPassUI.class.getSimpleName();
    String Password = "";
    Boolean pass_open;
    Boolean phoneFingerBoo;
    /**
     * Static, so one value is shared by every instance and stays set after this activity finishes.
     */
    public static int type = 1;    /* 操作模式  1：修改密码   2.关闭密码*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound first because the title views used below are still null
        // until ButterKnife.bind fills them.
        setContentView(R.layout.ui_open_lockpass);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.open_pass));

    }

    @OnClick({R.id.titleBackTv, R.id.update_pass_linear, R.id.linear_yazheng, R.id.finger_open})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.update_pass_linear: /*修改密码*/
                type = 1;
                // "close" is the default returned when nothing is stored under this key. Example:
                // no stored value gives "close" and the tap opens SetOpenLockPassUI; any other
                // value opens ClosePassUI.
                Password = (String) SPUtils.get(this, SpName.OpenLockPass, "close");

                if (Password.equals("close")) {/*密码没有开启*/
                    intent = new Intent(this, SetOpenLockPassUI.class);

                } else {
                    intent = new Intent(this, ClosePassUI.class);
                }
                startActivity(intent);
                break;
            case R.id.linear_yazheng:  /*打开验证密码*/
                // When the flag loaded in onResume is false, the tap does nothing and type keeps
                // its previous value.
                if (!pass_open) {    /*密码没有开启*/
                    return;
                }
                type = 2;
                intent = new Intent(this, ClosePassUI.class);
                startActivity(intent);
                break;
            case R.id.finger_open:  /*使用手机指纹验证密码*/

                // The CheckBox toggles itself before the click reaches here, so isChecked() is
                // already the new state that gets stored.
                if (pass_open) {    /*密码开启*/

                    SPUtils.put(this, SpName.OpenfingerPass, check_yanzheng.isChecked());    /*本地指纹*/
                    check_yanzheng.setClickable(true);
                    check_yanzheng.setChecked(check_yanzheng.isChecked());
                } else {    /*密码没有开启*/
                    // Without verification, the stored fingerprint flag is forced to false and the
                    // box stops taking clicks until onResume finds the flag set again.
                    SPUtils.put(this, SpName.OpenfingerPass, false);    /*本地指纹*/
                    check_yanzheng.setClickable(false);
                    check_yanzheng.setChecked(false);
                }

                break;

        }
    }

    @Override
    protected void onResume() {
        // Reloaded on each resume so changes made on the screens opened from here show when the
        // user returns; both default to false.
        pass_open = (Boolean) SPUtils.get(this, SpName.OpenPassyz, false);
        phoneFingerBoo = (Boolean) SPUtils.get(this, SpName.OpenfingerPass, false);
        // Example: OpenPassyz true and OpenfingerPass false gives dark grey labels, the close text
        // in text_2 and a clickable but unchecked box.
        if (!pass_open) {
            id_text.setTextColor(Color.parseColor("#999999"));
            text.setTextColor(Color.parseColor("#999999"));
            text_2.setText(getString(R.string.open_pass_yanzheng));
            check_yanzheng.setChecked(false);
        } else {
            id_text.setTextColor(Color.parseColor("#333333"));
            text.setTextColor(Color.parseColor("#333333"));
            text_2.setText(getString(R.string.close_pass));
            check_yanzheng.setClickable(true);
            check_yanzheng.setChecked(phoneFingerBoo);
        }

        super.onResume();
    }


    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}

/*
 * First step of naming a camera. The user types a name, and the complete title button passes it to
 * ConnectWifiUI under the extra key "CamareName", which that screen later stores as the camera
 * name. The cancel title button closes this screen, and the delete view clears the field. onCreate
 * binds the views before setting their texts, and onDestroy unbinds them.
 */
package com.bribevex.idc.ui.newactivity.camare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.newactivity.SetNickNameUI;
import com.bribevex.idc.ui.view.ToastL;

public class ConfigCameraNameUI extends BaseActivity {

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    private static String TAG = SetNickNameUI.class.getSimpleName();
    @Bind(R.id.set_name)
    EditText set_name;
    @Bind(R.id.delete)
    LinearLayout delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_setname);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleContentTv.setText(R.string.set_name);
        titleBackTv.setText(R.string.cancel);
        // setTextSize(float) takes scaled pixels, so this is 19sp.
        titleBackTv.setTextSize(19);
        titleMoreTv.setText(R.string.complete);
        titleBackTv.setVisibility(View.VISIBLE);
        titleMoreTv.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.titleBackTv, R.id.titleMoreTv, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:

                // An empty name does nothing: no message and no navigation. When a name is given,
                // this screen stays open under the next one because finish is not called.
                if (!set_name.getText().toString().isEmpty()) {
                    Intent intent = new Intent(this,ConnectWifiUI.class);
                    intent.putExtra("CamareName",set_name.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.delete:

                // If the field is already empty, the delete view shows the input prompt instead of
                // clearing it.
                if (set_name.getText().toString().isEmpty()) {
                    ToastL.show(this, getString(R.string.input_nick_name));
                } else {
                    set_name.setText("");
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}

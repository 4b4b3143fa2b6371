/*
 * Shows a device information screen with a title bar whose back control closes it, and a row that
 * opens a dialog for entering a new device name. onCreate sets the layout, binds the views and
 * sets the title. Clicks on bound views arrive in onClick, which picks the action by view id. When
 * the dialog is confirmed, the entered name is read into nameStr.
 */
package com.bribevex.idc.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;

public class CameraInfoActivity extends BaseActivity {
    private static final String TAG = CameraInfoActivity.class.getSimpleName();

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.deviceNameTv)
    TextView deviceNameTv;
    @Bind(R.id.cameraRlt)
    RelativeLayout cameraRlt;
    @Bind(R.id.deviceNameRlt)
    RelativeLayout deviceNameRlt;
    @Bind(R.id.wifiTv)
    TextView wifiTv;
    @Bind(R.id.addUserRlt)
    RelativeLayout addUserRlt;
    @Bind(R.id.userListRlt)
    RelativeLayout userListRlt;
    @Bind(R.id.delLockBt)
    Button delLockBt;
    @Bind(R.id.userCountTv)
    TextView userCountTv;
    @Bind(R.id.bindLayout)
    RelativeLayout bindLayout;

    private EditText updateDeviceNameEt;
    private String nameStr;
    private View line1;
    private View line2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each required
        // view in it and fails if one is missing.
        setContentView(R.layout.activity_camera_info);
        ButterKnife.bind(this);
        titleBackTv.setBackgroundResource( R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.device_info));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void getDevice() {

    }


    /**
     * The listed ids are the ones given listeners during binding, and an id with no case below
     * falls out of the switch without doing anything.
     */
    @OnClick({R.id.cameraRlt, R.id.deviceNameRlt, R.id.userListRlt, R.id.titleBackTv, R.id.delLockBt, R.id.bindLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.cameraRlt:

                break;
            case R.id.deviceNameRlt:
                createUpdateDeviceNameDialog();
                break;

            case R.id.userListRlt:

                break;
            case R.id.delLockBt:

                break;
        }
    }

    /**
     * Each call inflates a fresh dialog view and replaces updateDeviceNameEt, so the confirm
     * handler reads the field from the dialog it belongs to.
     */
    public void createUpdateDeviceNameDialog() {
        // The view is inflated with no parent because the AlertDialog supplies the container once
        // setView attaches it.
        View updateDeviceNameView = LinearLayout.inflate(this, R.layout.dialog_update_device, null);
        updateDeviceNameEt = (EditText) updateDeviceNameView.findViewById(R.id.updateDeviceNameEt);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Cancel has a null listener, so it only dismisses the dialog.
        builder.setView(updateDeviceNameView).setTitle(getString(R.string.modify_device_name)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Trimming turns an input of only spaces into an empty string, which fails the
                // check below.
                nameStr = updateDeviceNameEt.getText().toString().trim();
                if (!TextUtils.isEmpty(nameStr)) {

                }
            }
        }).setNegativeButton(getString(R.string.cancel), null);
        builder.show();

    }

}

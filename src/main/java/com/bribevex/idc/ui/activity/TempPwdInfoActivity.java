/*
 * Displays the PwdUser passed under the "pwdUser" extra: the layout is set right after
 * super.onCreate, the back arrow finishes the screen, and four TextViews are filled from the bean.
 */
package com.bribevex.idc.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.newbean.PwdUser;

/**
 * Shows the temporary password just created: its name, the password and the time it is valid.
 */
public class TempPwdInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_pwd_info);
        // The extra must be present; if it is missing, pwdUser is null and the setText calls below
        // throw.
        PwdUser pwdUser = (PwdUser) getIntent().getSerializableExtra("pwdUser");
        ((TextView) findViewById(R.id.titleContentTv)).setText(R.string.lock_temp_info);
        findViewById(R.id.titleBackTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.temp_name)).setText(pwdUser.getNickName());
        ((TextView) findViewById(R.id.temp_pwd)).setText(pwdUser.getPasswords());
        ((TextView) findViewById(R.id.temp_start)).setText(pwdUser.getUsetime());
        ((TextView) findViewById(R.id.temp_end)).setText(pwdUser.getInvalidtime());
    }
}

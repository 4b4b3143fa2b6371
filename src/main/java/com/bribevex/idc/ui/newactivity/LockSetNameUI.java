/*
 * A screen for typing a name: the title bar offers cancel and complete, and a delete area clears
 * the text box. Both title actions close the activity.
 */
package com.bribevex.idc.ui.newactivity;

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

public class LockSetNameUI extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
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
        titleBackTv.setText(getString(R.string.cancel));
        titleMoreTv.setText(getString(R.string.complete));
        // setTextSize with a bare number uses scaled-pixel units, so this is 22sp.
        titleBackTv.setTextSize(22);
        titleBackTv.setVisibility(View.VISIBLE);
        titleMoreTv.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.titleBackTv, R.id.titleMoreTv, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:
                finish();
                break;
            case R.id.delete:
                // Text that is empty or only whitespace leaves the box untouched; any other text
                // is cleared. For example, "  " stays and "Front door" becomes "".
                if (set_name.getText().toString().trim().isEmpty())
                    return;
                set_name.setText("");
                break;
        }
    }
}

/*
 * Shows the first step of device configuration. onCreate inflates the layout, binds its views,
 * sets the title and makes the next label visible. onClick routes the three bound views: back
 * closes the screen, next opens ChooseUI and the start image opens ConfigOneActivity.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.activity.ConfigOneActivity;
import com.bribevex.idc.util.ClickControl;

//配置入口
public class ConfigIndexUI extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.conBt_click)
    ImageView conBt_click;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_configindex);

        // Binding needs the layout set just above, or the title views would not be found.
        ButterKnife.bind(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.choose_title));
        titleMoreTv.setText(getString(R.string.next));
        titleMoreTv.setVisibility(View.VISIBLE);
    }
    @OnClick({R.id.titleBackTv,R.id.titleMoreTv,R.id.conBt_click})
    public void  onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv://下一步
                // Both forward actions return early when ClickControl.isFastClick reports a quick
                // repeat, on top of the binder's debounce, to skip a repeated tap.
                if (ClickControl.isFastClick()) {
                    return;
                }
                startActivity(new Intent(ConfigIndexUI.this,ChooseUI.class));
                break;
            case R.id.conBt_click://开始配网
                if (ClickControl.isFastClick()) {
                    return;
                }
                startActivity(new Intent(ConfigIndexUI.this, ConfigOneActivity.class));
                break;
        }
    }
}

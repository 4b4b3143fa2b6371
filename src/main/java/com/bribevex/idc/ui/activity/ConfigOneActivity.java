/*
 * First configuration screen, which shows an image for the lock model stored under "productName"
 * and leads to ConfigTwoActivity. onCreate reads the model once and picks the picture, and onClick
 * handles back and Next.
 */
package com.bribevex.idc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.util.ClickControl;
import com.bribevex.idc.util.SPUtils;

public class ConfigOneActivity extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;

    @Bind(R.id.lock_image)
    ImageView lock_image;
    /**
     * Model name read in onCreate and compared against exact, case-sensitive strings.
     */
    private String lockFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_one);
        ButterKnife.bind(this);

        // With nothing stored, the default "J300" is used; it matches none of the branches below
        // and gets the w500 image.
        lockFlag = SPUtils.get(this, "productName", "J300").toString().trim();

        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.peizhi_suo));

        titleMoreTv.setText(getString(R.string.next));
        titleMoreTv.setVisibility(View.VISIBLE);
        // Unknown or missing model names fall to the last branch; for example, both "J300" and
        // "X1" show config_w500.
        if(lockFlag.equals("C100"))
            lock_image.setBackgroundResource(R.mipmap.config_c100);
        else if(lockFlag.equals("J900"))
            lock_image.setBackgroundResource(R.mipmap.config_j900);
        else if(lockFlag.equals("W100"))
            lock_image.setBackgroundResource(R.mipmap.config_w100);
        else if(lockFlag.equals("W300"))
            lock_image.setBackgroundResource(R.mipmap.config_w300);
        else
            lock_image.setBackgroundResource(R.mipmap.config_w500);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.titleBackTv, R.id.titleMoreTv})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:
                // A rapid repeat tap on Next returns early instead of starting ConfigTwoActivity
                // again.
                if(ClickControl.isFastClick())
                    return;
                Intent intent=new Intent(ConfigOneActivity.this,ConfigTwoActivity.class);
                startActivity(intent);
                break;
        }
    }
}

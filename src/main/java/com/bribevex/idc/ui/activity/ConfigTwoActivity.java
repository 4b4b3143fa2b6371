/*
 * Second configuration screen, which uses the stored lock model to pick either a still image or an
 * animated GIF with instructions, then leads to ConfigConnectRdpActivity. onCreate reads
 * "productName" and decides which of lock_image and lock_image_W100 is visible. onClick handles
 * back and Next, both behind the fast-click guard.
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
import com.bribevex.idc.ui.view.GifView;
import com.bribevex.idc.util.ClickControl;
import com.bribevex.idc.util.SPUtils;

public class ConfigTwoActivity extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;


    @Bind(R.id.lock_image)
    ImageView lock_image;
    /**
     * Lock model from preferences, read in onCreate with "J300" as the default.
     */
    private String lockFlag = "";
    /**
     * Made visible in onCreate for every model except C100 and W300, which use lock_image instead.
     */
    @Bind(R.id.lock_image_W100)
    GifView  lock_image_W100;
    @Bind(R.id.textView)
    TextView  textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_config_two);
        ButterKnife.bind(this);

        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.peizhi_suo));

        titleMoreTv.setText(getString(R.string.next));
        lockFlag = SPUtils.get(this, "productName", "J300").toString().trim();
        titleMoreTv.setVisibility(View.VISIBLE);

        // C100 and W300 keep lock_image and change only its picture, so their text and GIF view
        // stay as the layout defines them.
        if(lockFlag.equals("C100")){
            lock_image.setBackgroundResource(R.mipmap.config_next_c100);
        }else if(lockFlag.equals("W300")){
            lock_image.setBackgroundResource(R.mipmap.config_next_w300);
        }else {
            // J900, W100 and every other value show a GIF with its own text and hide lock_image;
            // for example, the default "J300" gets the w500 GIF and text.
            if(lockFlag.equals("J900")){
                textView.setText(getText(R.string.config_two_J900));
                lock_image_W100.setVisibility(View.VISIBLE);
                lock_image.setVisibility(View.GONE);
                lock_image_W100.setGifResource(R.mipmap.j900_two);
            }
           else if(lockFlag.equals("W100")){
                textView.setText(getText(R.string.config_two_W100));
                lock_image_W100.setVisibility(View.VISIBLE);
                lock_image.setVisibility(View.GONE);
                lock_image_W100.setGifResource(R.mipmap.w100_two);
            }else {
                if(!lockFlag.equals("W300")){
                    textView.setText(getText(R.string.config_two_W500));
                    lock_image_W100.setVisibility(View.VISIBLE);
                    lock_image.setVisibility(View.GONE);
                    lock_image_W100.setGifResource(R.mipmap.w500_two);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.titleBackTv, R.id.titleMoreTv})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.titleBackTv:
                // Back also returns early on a rapid repeat tap.
                if(ClickControl.isFastClick())
                    return;
                finish();
                break;
            case R.id.titleMoreTv:
                // Next opens ConfigConnectRdpActivity, where the hotspot connection and the naming
                // happen.
                if(ClickControl.isFastClick())
                    return;
                Intent intent=new Intent(ConfigTwoActivity.this,ConfigConnectRdpActivity.class);
                startActivity(intent);
                break;
        }
    }
}

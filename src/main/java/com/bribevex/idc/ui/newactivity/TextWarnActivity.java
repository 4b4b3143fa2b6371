/*
 * Shows a layout whose only bound view plays the point_animation GIF resource. ButterKnife must
 * bind the view before setGifResource is called on it, so the order in onCreate matters.
 */
package com.bribevex.idc.ui.newactivity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.view.GifView;

public class TextWarnActivity extends BaseActivity {

    @Bind(R.id.image)
    GifView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incall);
        ButterKnife.bind(this);
        image.setGifResource(R.mipmap.point_animation);
    }
}

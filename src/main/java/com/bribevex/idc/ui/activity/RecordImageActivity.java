/*
 * Pages through record images whose paths arrive in the starting Intent, with a row of indicator
 * dots that follows the selected page. onCreate builds one ImageView per path in the "imgs" extra,
 * choosing how by the "type" extra, then builds one dot per image and hands the image list to
 * MyAdapter on the ViewPager. The activity is its own page-change listener, and onPageSelected
 * moves the focused dot through setImageBackground.
 */
package com.bribevex.idc.ui.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RecordImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.rv_layout)
    LinearLayout rv_layout;
    @Bind(R.id.lt)
    LinearLayout lt;
    private String[] imgs;
    private int width;
    private final String TAG = RecordImageActivity.class.getSimpleName();
    /**
     * Shared with MyAdapter by reference; the pager's page count is its size, and each page is the
     * same ImageView instance every time it is shown.
     */
    private List<ImageView> mImageViews = new ArrayList<>();
    /**
     * One dot per image, in the same order as mImageViews, so a page index is also a dot index.
     */
    private ImageView[] tips;
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_image_list);
        ButterKnife.bind(this);
        vp= (ViewPager) findViewById(R.id.vp);
        lt= (LinearLayout) findViewById(R.id.lt);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.image_list));
        // Requires both the "imgs" string array and a "type" string extra; type is read again for
        // each image, but only the value "1" changes the path taken.
        imgs = getIntent().getStringArrayExtra("imgs");
        for (int i = 0; i < imgs.length; i++) {
            if (getIntent().getStringExtra("type").equals("1")) {
                // For type "1", Picasso loads each path into the image inside an inflated item
                // layout, rotated 90 degrees, with R.mipmap.default_user on failure; only that
                // inner ImageView, not the inflated root, becomes the page.
                LayoutInflater inflater = LayoutInflater.from(RecordImageActivity.this);
                View view=inflater.inflate(R.layout.ui_record_image,null);
                ImageView image=(ImageView)view.findViewById(R.id.image);
                Picasso.with(this).load(imgs[i]).rotate(90).error(R.mipmap.default_user).into(image);
                mImageViews.add(image);
            } else {
                ImageView rv_image = new ImageView(this);
                // For any other type, each image is decoded by Utils.getBitmapByPath and shown as
                // a background using rv_layout's own parameters, sized to screen width tall and
                // 1.5 times that wide, then rotated 90 degrees. Example: a screen 1080 pixels wide
                // gives 1620 by 1080 before rotation. The same params object is changed on each
                // pass, so rv_layout and every image share it.
                width = getResources().getDisplayMetrics().widthPixels;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rv_layout.getLayoutParams();
                params.height = width;
                params.width = (int) (width * 1.5);
                params.gravity= Gravity.CENTER;
                rv_image.setScaleType(ImageView.ScaleType.FIT_XY);
                rv_image.setLayoutParams(params);
                rv_image.setRotation(90);
                rv_image.setBackgroundDrawable(new BitmapDrawable(Utils.getBitmapByPath(imgs[i])));
                mImageViews.add(rv_image);
            }

        }

        tips=new ImageView[imgs.length];
        for (int i=0;i<tips.length;i++){
            ImageView imageView =new ImageView(this);
            // Dots are 20 by 20 pixels with a 30-pixel left gap, and the first starts focused to
            // match page 0.
            final LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(20,20);
            mParams.leftMargin=30;
            mParams.gravity= Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(mParams);

            tips[i]= imageView;
            if(i==0){
                tips[i].setBackgroundResource(R.mipmap.page_indicator_focused);
            }else{
                tips[i].setBackgroundResource(R.mipmap.page_indicator_unfocused);
            }
            lt.addView(imageView);
        }
        lt.setGravity(Gravity.CENTER_HORIZONTAL);

        myAdapter = new MyAdapter(this, mImageViews);
        vp.setAdapter(myAdapter);
        vp.setOnPageChangeListener(this);
        // Starting at page 0 matches the dot focused above.
        vp.setCurrentItem(0);


    }

    @OnClick(R.id.titleBackTv)
    public void onClick() {
        finish();
    }

    /**
     * Adapts the fixed ImageView list to the ViewPager through the View-based callbacks; each page
     * object is the ImageView itself, which isViewFromObject compares by identity.
     */
    public class MyAdapter extends PagerAdapter {

        private Context context;
        private List<ImageView> AmImageViews;

        public MyAdapter(Context context, List<ImageView> mImageViews) {
            this.context = context;
            this.AmImageViews = mImageViews;
            LogHelper.print("","AmImageViews");

        }

        @Override
        public int getCount() {
            return AmImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
        @Override
        public Object instantiateItem(View container,  int position) {
            // addView throws if the view already has a parent; because destroyItem leaves views
            // attached, that exception is caught and the same view is returned for a revisited
            // page.
            try {
                ((ViewPager) container).addView(AmImageViews.get(position));
            } catch (Exception e) {
            }

            return AmImageViews.get(position);
        }
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the index inside the dot array, and since positions stay below the page
        // count it returns the position unchanged: page 2 of 3 stays 2.
        setImageBackground(position % mImageViews.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    private void setImageBackground(int selectItems){

        // Exactly one dot gets the focused drawable and every other dot is reset, so no earlier
        // focus remains.
        for(int n=0;n< tips.length;n++){
            if(n==selectItems){
                tips[n].setBackgroundResource(R.mipmap.page_indicator_focused);
            }else{
                tips[n].setBackgroundResource(R.mipmap.page_indicator_unfocused);
            }
        }
    }
}

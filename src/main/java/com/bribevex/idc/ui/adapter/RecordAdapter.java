/*
 * Renders unlock and alarm records from the page data that RefreshLoadMoreRecyclerAdapter holds,
 * and that base class calls onCreateViewHolders and onBindViewHolders for each record row. Each
 * bind sets the device and time texts. Then a switch on the record's open-lock type code picks the
 * icon, the label, the label color and whether the operator line is visible. Thumbnails come
 * either from comma-separated remote URLs loaded with Picasso or, for records without a URL, from
 * local paths found in a tag map keyed by incall id. Tapping the strip opens RecordImageActivity,
 * and the delete icon reports its row position to the ItemListener.
 */
package com.bribevex.idc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallLogBean;
import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.RecordImageActivity;
import com.bribevex.idc.ui.interfc.ItemListener;
import com.bribevex.idc.util.Utils;
import com.belvonix.dev.module_view.RefreshLoadRecyclerView;
import com.belvonix.dev.module_view.adapter.RefreshLoadMoreRecyclerAdapter;
import com.squareup.picasso.Picasso;

import java.util.Map;

/**
 * 记录adapter
 */
public class RecordAdapter extends RefreshLoadMoreRecyclerAdapter<ResponseIncallLogBean.Data.ResponseIncallLog> {

    private Context mContext;

    private LayoutInflater inflater;
    private ItemListener listener;
    /**
     * Maps an incall id to local image paths; it is loaded from Utils.mappingTag in the
     * constructor and again by getMap.
     */
    private Map<String, String[]> map;
    /**
     * One square size shared by every thumbnail added to any row's image strip; it is built once
     * in the constructor.
     */
    LinearLayout.LayoutParams params;

    /**
     * The Context must be able to return the window service, because the display width is read
     * here.
     */
    public RecordAdapter(Context mContext, RefreshLoadRecyclerView rv, ItemListener listener) {
        super(mContext, rv);
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.listener = listener;
        this.map = Utils.mappingTag();
        // Each thumbnail side is a seventh of the display width in pixels. A 1080-pixel display
        // gives 1080 / 7 = 154 by integer division. Thumbnails are centred, with a 10-pixel right
        // margin between them.
        int width = ((WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth() / 7;
        params = new LinearLayout.LayoutParams(width, width);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 10, 0);
    }

    // 获取图片路径
    public void getMap() {
        // Reloads the local path map so that later binds see images added since construction; rows
        // already shown keep their thumbnails until they are rebound.
        this.map = Utils.mappingTag();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.lock_recode_item, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolders(final RecyclerView.ViewHolder holder, final int position) {
        // dataList is the page data of the base adapter, indexed directly by the bind position.
        final ResponseIncallLogBean.Data.ResponseIncallLog pv = dataList.get(position);
        int openLockType = pv.getOpenLockType();
        RecordHolder vh = (RecordHolder) holder;
        // The content line joins the answer_lock text, a space and the device name.
        vh.content.setText(mContext.getString(R.string.answer_lock) + " " + pv.getDeviceName());

        // Code 16 is the only one whose time line uses the warn_openlock_time prefix; every other
        // code uses open_time. Both are followed by the formatted open time.
        if (openLockType == 16) {
            vh.open_time.setText(mContext.getString(R.string.warn_openlock_time) + "" + Utils.DateToStr(pv.getOpenLockTime()));
        } else {
            vh.open_time.setText(mContext.getString(R.string.open_time) + "" + Utils.DateToStr(pv.getOpenLockTime()));
        }
        // Every branch sets user_do's visibility explicitly. This matters because holders are
        // recycled, and without it a row could keep the visible or hidden state of the record it
        // showed before.
        switch (openLockType) {
            case 0://来电类别
                vh.userHeardIv.setImageResource(R.mipmap.doorbelluser);
                // Codes 0, 10, 14, 15, 19, 20 and the default use literal label text instead of a
                // string resource, so their labels do not follow the app's locale.
                vh.lockitemTv.setText("来电类别");
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#ff5883"));
                break;
            case 1:
                vh.userHeardIv.setImageResource(R.mipmap.pass_open);
                vh.lockitemTv.setText(mContext.getString(R.string.record_openlock_pass));
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#009a74"));
                break;
            case 2:
                vh.userHeardIv.setImageResource(R.mipmap.fingerprint_icon);
                vh.lockitemTv.setText(mContext.getString(R.string.record_openlock));
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#3abcff"));
                break;
            case 3:
                vh.userHeardIv.setImageResource(R.mipmap.safe_open);
                vh.lockitemTv.setText(mContext.getString(R.string.record_openlock_safe));
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#ff9f42"));
                break;
            case 4:
                //远程门铃开门
                vh.userHeardIv.setImageResource(R.mipmap.doorbelluser);
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setText(mContext.getString(R.string.record_openlock_far));
                vh.lockitemTv.setTextColor(Color.parseColor("#ff5883"));
                break;
            // Codes 5 and 6 render identically, sharing the xeichi_open icon and the
            // record_openlock_xiechi label.
            case 5:
                vh.userHeardIv.setImageResource(R.mipmap.xeichi_open);
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.lockitemTv.setText(mContext.getString(R.string.record_openlock_xiechi));
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#ff3e3e"));
                break;
            case 6:
                vh.userHeardIv.setImageResource(R.mipmap.xeichi_open);
                vh.lockitemTv.setText(mContext.getString(R.string.record_openlock_xiechi));
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#ff3e3e"));
                break;
            case 7:
                vh.userHeardIv.setImageResource(R.mipmap.temp_pass);
                vh.lockitemTv.setText(mContext.getString(R.string.record_openlock_temp));
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#3abcff"));
                break;
            case 10:
                vh.userHeardIv.setImageResource(R.mipmap.ic_open);
                vh.lockitemTv.setText("IC卡开门 ");
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#ff7800"));
                break;
            case 11:
                vh.userHeardIv.setImageResource(R.mipmap.warn_type_time);
                vh.lockitemTv.setText(mContext.getString(R.string.warn_openlock_red));
                // Codes 11, 17, 18, 19 and 20 hide the operator line with INVISIBLE, which keeps
                // its space in the layout and leaves its previous text in place.
                vh.user_do.setVisibility(View.INVISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#d40000"));
                break;
            case 14:
                vh.userHeardIv.setImageResource(R.mipmap.warn_type_time);
                vh.lockitemTv.setText("单人模式开门 ");
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#d40000"));
                break;
            case 15:
                vh.userHeardIv.setImageResource(R.mipmap.warn_type_time);
                vh.lockitemTv.setText("双人模式开门");
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#d40000"));
                break;
            case 16:
                vh.userHeardIv.setImageResource(R.mipmap.warn_type_time);
                vh.lockitemTv.setText(mContext.getString(R.string.warn_openlock_temp));
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#d40000"));
                break;
            case 17:
                vh.userHeardIv.setImageResource(R.mipmap.warn_type_time);
                vh.lockitemTv.setText(mContext.getString(R.string.warn_openlock_finer));
                vh.user_do.setVisibility(View.INVISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#d40000"));
                break;
            case 18:
                //密码错误报警
                vh.userHeardIv.setImageResource(R.mipmap.warn_type_time);
                vh.lockitemTv.setText(mContext.getString(R.string.warn_openlock_pass));
                vh.user_do.setVisibility(View.INVISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#d40000"));
                break;
            case 19:
                //卡片试错报警
                vh.userHeardIv.setImageResource(R.mipmap.warn_type_time);
                vh.lockitemTv.setText("卡片试错报警");
                vh.user_do.setVisibility(View.INVISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#ff7800"));
                break;
            case 20:
                //防拆报警
                vh.userHeardIv.setImageResource(R.mipmap.warn_type_time);
                vh.lockitemTv.setText("防拆报警");
                vh.user_do.setVisibility(View.INVISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#ff7800"));
                break;
            default:
                vh.userHeardIv.setImageResource(R.mipmap.warn_type_time);
                // Unlisted codes such as 8, 9, 12 or 13 show the raw number after the literal
                // prefix; for example, code 12 yields the prefix followed by "12".
                vh.lockitemTv.setText("开门类型：" + pv.getOpenLockType());
                vh.user_do.setText(mContext.getString(R.string.answer_Operator) + pv.getUserName() + " ");
                vh.user_do.setVisibility(View.VISIBLE);
                vh.lockitemTv.setTextColor(Color.parseColor("#ff5883"));
                break;
        }

        // There are three image paths. A non-empty picUrl loads remote images, a null picUrl with
        // an incall id looks up local paths, and anything else clears the strip. An empty string
        // is not null, so a record whose picUrl is "" never reaches the local lookup, even when it
        // has an incall id.
        if (pv.getPicUrl() == null || pv.getPicUrl().isEmpty()) {
            if (pv.getPicUrl() == null && pv.getIncallId() != null) {
                if (map == null && map.size() == 0) return;
                // A record whose incall id has no entry in the map gets a cleared strip in the
                // else branch below.
                final String[] images = map.get(pv.getIncallId());
                if (images != null) {
                    // The strip is emptied before thumbnails are added because a recycled holder
                    // still holds the views of the record it showed last.
                    vh.imageListLt.removeAllViews();
                    for (int i = 0; i < images.length; i++) {
                        ImageView view = new ImageView(vh.imageListLt
                                .getContext());
                        // Each local file is decoded into a bitmap on the binding thread, and the
                        // view is then turned 90 degrees.
                        view.setImageBitmap(Utils.getBitmapByPath(images[i]));
                        vh.imageListLt.addView(view, params);
                        view.setRotation(90);
                    }
                    // The handler captures this record's path array. Type "2" tells
                    // RecordImageActivity that the imgs extra holds local paths, while the remote
                    // branch sends "1" with URLs.
                    vh.imageListLt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (images != null) {
                                Intent intent = new Intent(mContext, RecordImageActivity.class);
                                intent.putExtra("imgs", images);
                                intent.putExtra("type", "2"); // 本地
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else {
                    // Clearing the listener as well as the views stops a recycled row from opening
                    // the previous record's images.
                    vh.imageListLt.removeAllViews();
                    vh.imageListLt.setOnClickListener(null);
                }
            } else {
                vh.imageListLt.removeAllViews();
                vh.imageListLt.setOnClickListener(null);
            }
        } else {
            // 图片处理
            final String[] images = pv.getPicUrl().split(",");
            // Splitting "a.jpg,b.jpg" yields two entries and so two thumbnails, and a URL string
            // without commas yields one.
            if (images != null) {
                vh.imageListLt.removeAllViews();
                for (int i = 0; i < images.length; i++) {
                    ImageView view = new ImageView(vh.imageListLt
                            .getContext());
                    // Picasso loads each URL asynchronously into its view and shows default_user
                    // if the load fails.
                    Picasso.with(mContext).load(images[i]).error(R.mipmap.default_user).into(view);
                    view.setRotation(90);
                    vh.imageListLt.addView(view, params);
                }
                vh.imageListLt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (images != null) {
                            Intent intent = new Intent(mContext, RecordImageActivity.class);
                            intent.putExtra("imgs", images);
                            intent.putExtra("type", "1"); // 网络
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }

        // findViewById returns null when the inflated layout has no delete view, so the listener
        // is attached only when the icon exists.
        if (vh.delete != null)
            vh.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time, not the holder's current
                    // position.
                    listener.delClick(position);
                }
            });

    }


    public class RecordHolder extends RecyclerView.ViewHolder {

        /**
         * Each view is looked up once per holder in the constructor and reused across rebinds.
         */
        public TextView lockitemTv, content, user_do, open_time;
        public ImageView userHeardIv, delete;
        public LinearLayout imageListLt;

        public RecordHolder(View itemView) {
            super(itemView);
            this.lockitemTv = (TextView) itemView.findViewById(R.id.lockitemTv);
            this.userHeardIv = (ImageView) itemView.findViewById(R.id.userHeardIv);
            this.imageListLt = (LinearLayout) itemView.findViewById(R.id.imageListLt);
            this.content = (TextView) itemView.findViewById(R.id.content);
            this.user_do = (TextView) itemView.findViewById(R.id.user_do);
            this.open_time = (TextView) itemView.findViewById(R.id.open_time);
            this.delete = (ImageView) itemView.findViewById(R.id.delete);
        }
    }


}

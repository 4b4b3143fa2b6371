/*
 * Binds a list of DeviceList entries to rows of lock_list_item, one row per entry, showing the
 * name, the battery text, the admin or user status and a model image. Each row's view carries its
 * position as a tag, and the adapter itself is the click listener for every row. A click reads the
 * tag back and hands the view and position to the listener registered through
 * setOnItemClickListener. The list is held by reference, so changes the owner makes to it show on
 * the next bind.
 */
package com.bribevex.idc.ui.fragment;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.DataLoadActivity;
import com.bribevex.idc.ui.minebean.DeviceList;

import java.util.ArrayList;

class MyLockAdapter extends RecyclerView.Adapter<MyLockAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Read directly by getItemCount and every bind, so it must be non-null before the RecyclerView
     * asks for items.
     */
    public ArrayList<DeviceList> datas = null;

    public MyLockAdapter(ArrayList<DeviceList> datas) {
        this.datas = datas;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are dropped; the tag is the Integer written in
        // onBindViewHolder, unboxed by the cast.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView, power, user_status;
        public ImageView lock_image, list_image;

        public ViewHolder(View v) {
            super(v);

            mTextView = (TextView) v.findViewById(R.id.lock_name);
            power = (TextView) v.findViewById(R.id.power);
            user_status = (TextView) v.findViewById(R.id.user_status);
            lock_image = (ImageView) v.findViewById(R.id.lock_image);
            list_image = (ImageView) v.findViewById(R.id.list_image);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lock_list_item, parent, false);

        ViewHolder vh = new ViewHolder(v);
        //绑定监听
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTextView.setText(datas.get(position).getDeviceName());
        // A value of 0 picks the Chinese label and any other value the English one; in both cases
        // the battery value is wrapped in a font tag so Html.fromHtml shows it in red.
        if (DataLoadActivity.getLanuage() == 0) {
            holder.power.setText(Html.fromHtml("剩余电量:" + "<font color=\"#db0015\">" + datas.get(position).getBatteryPower() + "</font>"));
        } else {
            holder.power.setText(Html.fromHtml("Residual electricity:" + "<font color=\"#db0015\">" + datas.get(position).getBatteryPower() + "</font>"));
        }
        // Only the string "1" gives the admin label, manager icon and red text; every other value
        // gets the plain user look.
        if (datas.get(position).getDeviceUserType().equals("1")) {
            holder.user_status.setText(R.string.device_admin);
            holder.list_image.setBackgroundResource(R.mipmap.manager_list);
            holder.user_status.setTextColor(Color.parseColor("#db0015"));
        } else {
            holder.user_status.setText(R.string.user_manager);
            holder.list_image.setBackgroundResource(R.mipmap.not_manager);
            holder.user_status.setTextColor(Color.parseColor("#333333"));
        }

        // Checks run top to bottom and the first substring match wins, so "W500" maps to
        // lock_w500. A name that matches none of the codes, such as the camera entries the
        // fragment builds, falls through to lock_camare.
        if (datas.get(position).getProductName().contains("W100")) {
            holder.lock_image.setBackgroundResource(R.mipmap.lock_w100);
        } else if (datas.get(position).getProductName().contains("W300")) {
            holder.lock_image.setBackgroundResource(R.mipmap.lock_w300);
        } else if (datas.get(position).getProductName().contains("W500")) {
            holder.lock_image.setBackgroundResource(R.mipmap.lock_w500);
        } else if (datas.get(position).getProductName().contains("C100")) {
            holder.lock_image.setBackgroundResource(R.mipmap.lock_c100);
        } else if (datas.get(position).getProductName().contains("J900")) {
            holder.lock_image.setBackgroundResource(R.mipmap.lock_j900);
        }else if(datas.get(position).getProductName().contains("Z300")){
            holder.lock_image.setBackgroundResource(R.mipmap.lock_w700);
        }else if(datas.get(position).getProductName().contains("V7")){
            holder.lock_image.setBackgroundResource(R.mipmap.lock_v7);
        }else if(datas.get(position).getProductName().contains("V8")){
            holder.lock_image.setBackgroundResource(R.mipmap.lock_v8);
        } else {
            holder.lock_image.setBackgroundResource(R.mipmap.lock_camare);
        }
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //声明变量
    private OnItemClickListener mOnItemClickListener = null;

    //建立方法传入接口对象

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}

/*
 * Lists device model strings in a RecyclerView, showing each string and picking a background image
 * from the model code it contains. The adapter itself is the one click listener shared by all item
 * views. Each view carries its position in its tag, and onClick passes that position to the
 * OnItemClickListener given through setOnItemClickListener.
 */
package com.bribevex.idc.ui.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevex.idc.R;

import java.util.ArrayList;

class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * The list is held by reference, so changes the caller makes to it appear after a notify call,
     * and a null list fails in getItemCount.
     */
    public ArrayList<String> datas = null;


    public MyAdapter(ArrayList<String> datas) {
        this.datas = datas;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public RelativeLayout bg_add;

        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.texxt);
            bg_add = (RelativeLayout)v.findViewById(R.id.bg_add);
        }
    }

    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.add_lock_item, parent, false);

        ViewHolder vh = new ViewHolder(view);
        // The listener is attached once per created view and stays as the view is recycled; the
        // position comes from the tag, which onBindViewHolder refreshes.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
        holder.mTextView.setText(datas.get(position));
       // The checks run in order and the first substring match wins, so "W100-V7" gets the W100
       // image; Z300 maps to add_lock_w700, and a string with none of these codes gets add_camare.
       if(datas.get(position).contains("W100")){
           holder.bg_add.setBackgroundResource(R.mipmap.add_lock_w100);
        }else if(datas.get(position).contains("W500")) {
           holder.bg_add.setBackgroundResource(R.mipmap.add_lock_w500);
       }else if(datas.get(position).contains("Z300")) {
           holder.bg_add.setBackgroundResource(R.mipmap.add_lock_w700);
       }else if(datas.get(position).contains("W300")) {
           holder.bg_add.setBackgroundResource(R.mipmap.add_lock_w300);
       }else if(datas.get(position).contains("C100")) {
           holder.bg_add.setBackgroundResource(R.mipmap.add_lock_c100);
       }else if(datas.get(position).contains("J900")) {
           holder.bg_add.setBackgroundResource(R.mipmap.add_lock_j900);
       }else if(datas.get(position).contains("V7")) {
           holder.bg_add.setBackgroundResource(R.mipmap.add_lock_v7);
       }else if(datas.get(position).contains("V8")) {
           holder.bg_add.setBackgroundResource(R.mipmap.add_lock_v8);
       }else {
           holder.bg_add.setBackgroundResource(R.mipmap.add_camare);
       }
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);


    }

    private OnItemClickListener mOnItemClickListener = null;


    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {

        // Clicks made before a listener is set are ignored; the tag holds the position as of the
        // last bind of that view.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

}

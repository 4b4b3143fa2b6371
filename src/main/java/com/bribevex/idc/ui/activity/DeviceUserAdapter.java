package com.bribevex.idc.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.bean.ContactBean;
import com.bribevex.idc.ui.interfc.ItemListener;
import com.bribevex.idc.util.CNPinyin;
import com.bribevex.idc.util.HeaderHolder;
import com.bribevex.idc.util.StickyHeaderAdapter;

import java.util.ArrayList;

/**
 * Lists device users grouped under sticky headers by first character, with a switch per row.
 */
class DeviceUserAdapter extends RecyclerView.Adapter<DeviceUserAdapter.ViewHolder> implements View.OnClickListener,
        StickyHeaderAdapter<HeaderHolder> {

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public ArrayList<CNPinyin<ContactBean>> datas = null;

    private ItemListener listener ;

    public DeviceUserAdapter(ArrayList<CNPinyin<ContactBean>> datas, ItemListener listener) {
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_manager, parent, false);
        // 实例化viewholder
        ViewHolder viewHolder = new ViewHolder(v);
        // One listener, this adapter, serves every row; the row's position comes from the tag set
        // in onBindViewHolder.
        v.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 绑定数据
        holder.mTextView.setText(datas.get(position).data.getName());
        // Any non-zero status shows as checked, and 0 as unchecked.
        holder.deviceinfo_open.setChecked( datas.get(position).data.getDeviceUserStatus() != 0 ? true : false);
        holder.deviceinfo_open.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time as an index into datas.
                listener.itemSwitch(position);
            }
        });
        // 设置tag数据，onclick时会用到
        holder.itemView.setTag(position);
    }


    /**
     * Called to create a new header View and its corresponding ViewHolder.
     *
     * @param parent the ViewGroup onto which the created header View. This is a RecyclerView instance.
     * @return A ViewHolder
     */
    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
    }

    /**
     * Called to bind the header View of the given item.
     *
     * @param holder          the ViewHolder that is bound to the header View. The implementer should bind it to the header View.
     * @param position        The position of the item in the Adapter. This is not the position of the Header.
     */
    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // Shows the same character that getHeaderId uses, so each header's text matches its group.
        holder.tv_header.setText(String.valueOf(datas.get(position).getFirstChar()));
    }

    /**
     * Returns the header id for the item at the given position.
     *
     * @param position the item position
     * @return the header id
     */
    @Override
    public long getHeaderId(int position) {
        // The char widens to a long id. Adjacent items with the same first character share one
        // header, so groups are contiguous only when datas is ordered by that character.
        return datas.get(position).getFirstChar();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // 注意这里使用getTag方法获取数据
            listener.itemClick((int)v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        // datas must be non-null. The constructor keeps the caller's list, so changes to that list
        // show after a notify call.
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public CheckBox deviceinfo_open;
        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.nameEt);
            deviceinfo_open = (CheckBox) v.findViewById(R.id.deviceinfo_open);
        }
    }
}

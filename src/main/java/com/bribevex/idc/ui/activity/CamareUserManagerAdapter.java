/*
 * Each row shows the name of the wrapped ContactBean. getHeaderId and onBindHeaderViewHolder both
 * key on the entry's first character, and that character is also the header text. Rows carry their
 * position as the view tag, so one shared click listener can report which row was tapped.
 */
package com.bribevex.idc.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.bean.ContactBean;
import com.bribevex.idc.util.CNPinyin;
import com.bribevex.idc.util.HeaderHolder;
import com.bribevex.idc.util.StickyHeaderAdapter;

import java.util.ArrayList;

/**
 * A camera's users by name, grouped under sticky headers by first character. A row tap reports its
 * position.
 */
class CamareUserManagerAdapter extends RecyclerView.Adapter<CamareUserManagerAdapter.ViewHolder> implements View.OnClickListener,
        StickyHeaderAdapter<HeaderHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final ArrayList<CNPinyin<ContactBean>> datas;
    private OnItemClickListener listener;

    public CamareUserManagerAdapter(ArrayList<CNPinyin<ContactBean>> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_manager, parent, false);
        // The adapter itself is the listener for every row, and it finds the row through the tag
        // set in onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(datas.get(position).data.getName());
        // The tag is reset on every bind because recycled views move between positions.
        holder.itemView.setTag(position);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        holder.tv_header.setText(String.valueOf(datas.get(position).getFirstChar()));
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to long, so the id is its numeric char value; for example, 'A' gives 65.
        // Equal ids mark rows under one header.
        return datas.get(position).getFirstChar();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.manager_name);
        }
    }
}

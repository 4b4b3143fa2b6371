/*
 * Adapter over the caller's alarmContacts list. The adapter itself is the click handler for every
 * row: it is attached once when a view is created, bind stores the row's position in the view tag,
 * and onClick reads that tag back and passes view and position to the optional listener.
 */
package com.bribevex.idc.ui.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevex.android.jwlandroidlib.ResponseBean.alarmContacts;
import com.bribevex.idc.R;

import java.util.ArrayList;

/**
 * Tiles of the alarm contacts; a contact with an empty name is the "add" tile. A tile tap reports
 * its position.
 */
class WarnAdapter extends RecyclerView.Adapter<WarnAdapter.ViewHolder> implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final ArrayList<alarmContacts> datas;
    private OnItemClickListener listener;

    public WarnAdapter(ArrayList<alarmContacts> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warn_contact, parent, false);
        // Attached at creation rather than at bind, because recycled views keep their listener and
        // only the tag changes.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        alarmContacts contact = datas.get(position);
        // getNickName must not be null, since isEmpty on null throws. The add tile clears the
        // phone text so a recycled view shows no old number.
        if (contact.getNickName().isEmpty()) {
            holder.name.setText(R.string.lock_add_contact);
            holder.phone.setText("");
        } else {
            holder.name.setText(contact.getNickName());
            holder.phone.setText(contact.getPhone());
        }
        // The tag is the position at bind time, boxed as an Integer and unboxed again in onClick.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are dropped.
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;

        ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.warn_name);
            phone = (TextView) v.findViewById(R.id.warn_phone);
        }
    }
}

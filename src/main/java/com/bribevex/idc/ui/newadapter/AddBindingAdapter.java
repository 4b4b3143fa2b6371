/*
 * Lists the caller's strings one per row, each in a single TextView. Like the other adapters here,
 * it registers itself as the click handler when a view is created and stores the bound position in
 * the view tag. onClick reports that position through CommonManagerAdapter's listener interface,
 * so callers can reuse one listener type.
 */
package com.bribevex.idc.ui.newadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevex.idc.R;

import java.util.ArrayList;

/**
 * Rows of lock models to bind to a camera. A row tap reports its position.
 */
public class AddBindingAdapter extends RecyclerView.Adapter<AddBindingAdapter.ViewHolder> implements View.OnClickListener {
    private final ArrayList<String> datas;
    private CommonManagerAdapter.OnItemClickListener listener;

    public AddBindingAdapter(ArrayList<String> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(CommonManagerAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_lock_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(datas.get(position));
        // onClick reads this tag back as the row's position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is ignored.
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.texxt);
        }
    }
}

/*
 * Binds DevicePasswordBean rows: the nick name on one line and a type text on the other. The type
 * text comes from the bean's type code, a resource string for codes "1" to "3" or a start-to-end
 * time span for code "7". Clicks follow the tag pattern: the adapter handles every row's click and
 * reports the position stored in the tag at bind time.
 */
package com.bribevex.idc.ui.newadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.minebean.DevicePasswordBean;

import java.util.ArrayList;

/**
 * Rows of a lock's passwords, fingerprints or IC cards: the name and the kind of entry (a
 * temporary password shows its time span). A row tap reports its position.
 */
public class CommonManagerAdapter extends RecyclerView.Adapter<CommonManagerAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * AddBindingAdapter uses this interface as well.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final ArrayList<DevicePasswordBean> datas;
    private final Context context;
    private OnItemClickListener listener;

    public CommonManagerAdapter(ArrayList<DevicePasswordBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_manager, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DevicePasswordBean bean = datas.get(position);
        holder.name.setText(bean.getNickName());
        // A null type becomes "", because a switch on a null String throws NullPointerException.
        String type = bean.getType() == null ? "" : bean.getType();
        switch (type) {
            case "1":
                holder.type.setText(context.getString(R.string.lock_type_normal));
                break;
            case "2":
                holder.type.setText(context.getString(R.string.lock_type_alarm));
                break;
            case "3":
                holder.type.setText(context.getString(R.string.lock_type_admin));
                break;
            case "7":
                // Code "7" shows the two time values around a tilde, so usetime "08:00" and
                // invalidtime "18:00" show "08:00 ~ 18:00".
                holder.type.setText(bean.getUsetime() + " ~ " + bean.getInvalidtime());
                break;
            default:
                // Any other code gets a blank, which also clears text left from a recycled row.
                holder.type.setText("");
                break;
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Without a listener the click is ignored.
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView type;

        ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.manager_name);
            type = (TextView) v.findViewById(R.id.manager_type);
        }
    }
}

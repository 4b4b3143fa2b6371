/*
 * Shows notifications, with each row filled with the send date, title and content of the
 * Notification at its position. Taps on the row container go to the LongClickInterface callback. A
 * long press always reports the notification, and it returns true so the release does not also
 * fire the click. A short tap reports the notification only when its link is non-empty and
 * otherwise shows a toast. setList swaps the backing list, and rows follow it once the adapter is
 * notified.
 */
package com.bribevex.idc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevex.android.jwlandroidlib.ResponseBean.Notification;
import com.bribevex.idc.R;
import com.bribevex.idc.ui.view.ToastL;

import java.util.ArrayList;
import java.util.List;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.NtfVh> {

    /**
     * The empty default is replaced by whatever list the constructor receives.
     */
    private List<Notification> list = new ArrayList<>();
    private Context mContext;
    private LongClickInterface back;

    public NotifyAdapter(List<Notification> list, Context mContext, LongClickInterface cb) {
        this.back = cb;
        this.list = list;
        this.mContext = mContext;
    }

    public void setList(List<Notification> list) {
        this.list = list;
    }

    @Override
    public NtfVh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.notify_item, parent, false);
        return new NtfVh(view);
    }

    @Override
    public void onBindViewHolder(NtfVh vh, final int position) {
        vh.timeTv.setText(list.get(position).getSendDate());
        vh.ntfTitleTv.setText(list.get(position).getTitle());
        vh.ntfContentTv.setText(list.get(position).getContent());
        // Both listeners are reattached on every bind and capture this bind's position. A tap
        // therefore reports the item that was at that index when the row was last bound.
        vh.llv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                back.longClick(list.get(position));
                // Consumed, so releasing the finger does not also fire the click listener below.
                return true;
            }
        });
        vh.llv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty link is forwarded to click; an empty link only shows the
                // notif_details text as a toast.
                if (!list.get(position).getLink().isEmpty()) {
                    back.click(list.get(position));
                } else {
                    ToastL.show(mContext, mContext.getString(R.string.notif_details));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class NtfVh extends RecyclerView.ViewHolder {
        public TextView ntfContentTv;
        public TextView timeTv;
        public TextView ntfTitleTv;
        public LinearLayout llv;

        public NtfVh(View view) {
            super(view);

            ntfContentTv = (TextView) view.findViewById(R.id.ntfContentTv);
            timeTv = (TextView) view.findViewById(R.id.timeTv);
            ntfTitleTv = (TextView) view.findViewById(R.id.ntfTitleTv);
            llv = (LinearLayout) view.findViewById(R.id.llv);
        }
    }

    /**
     * Callbacks that the row container reports to; each receives the Notification at the row's
     * bound position.
     */
    public interface LongClickInterface {
        void longClick(Notification ntf);

        void click(Notification ntf);
    }
}

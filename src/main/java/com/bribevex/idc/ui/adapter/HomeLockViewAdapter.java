/*
 * Feeds a RecyclerView of devices in which every row uses the same one of two layouts, chosen for
 * the whole list by setType rather than per item. onCreateViewHolder inflates the large or small
 * layout from that type. onBindViewHolder fills the device name and a role icon, and large rows
 * also get a lock picture chosen from the device's version string. Both holders are inner classes
 * that read the adapter's list and listener when tapped, so each tap goes to the LockClickListener
 * with the Device at the tapped position.
 */
package com.bribevex.idc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.interfc.LockClickListener;
import com.bribevex.idc.ui.minebean.Device;

import java.util.List;

public class HomeLockViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int LARGE_TYPE = 1;
    public static final int SMALL_TYPE = 2;

    /**
     * Row type reported for every position; it starts as LARGE_TYPE (1) and changes only through
     * setType.
     */
    private int lockViewType = 1;

    private List<Device> list;
    private LockClickListener listener;
    private Context mContext;

    public HomeLockViewAdapter(List<Device> list, LockClickListener listener, Context mContext) {
        this.list = list;
        this.listener = listener;
        this.mContext = mContext;
    }

    public void setType(int pType) {
        lockViewType = pType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than LARGE_TYPE, including values besides 1 and 2, falls through to the
        // small layout.
        if (viewType == LARGE_TYPE) {
            return new LargeLockViewHoder(LayoutInflater.from(this.mContext).inflate(R.layout.large_lock_item, parent, false));
        } else {
            return new SmallLockViewHoder(LayoutInflater.from(this.mContext).inflate(R.layout.small_lock_item, parent, false));
        }
    }

    /**
     * Only swaps the reference; RecyclerView redraws from the new list after a notify call.
     */
    public void setList(List<Device> list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position, so all rows share whichever type setType last stored.
        return lockViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Small rows show only the name and a role icon: user type 1 gets the admins icon and any
        // other value gets the normal one, while lockIv keeps what the layout defines.
        if (holder instanceof SmallLockViewHoder) {
            SmallLockViewHoder small = (SmallLockViewHoder) holder;
            small.smallLockTv.setText(list.get(position).getDevice().getDeviceName());
            small.userIv.setBackgroundResource(list.get(position).getDeviceUserType() == 1 ? R.mipmap.admins : R.mipmap.normal);
            return;
        }
        LargeLockViewHoder hoder = (LargeLockViewHoder) holder;
        hoder.largeLockTv.setText(list.get(position).getDevice().getDeviceName());
        try {
            // The first character of the version picks the picture: "5.1" parses to 5 and shows
            // locks_wc, and "3.0" shows lock_v1. A null or empty version, or a non-digit first
            // character such as "V2", throws and is caught below, which also gives lock_v1.
            if (Integer.valueOf(list.get(position).getDevice().getVersion().substring(0, 1)) == 5) {
                ((LargeLockViewHoder) holder).lockIv.setBackgroundResource(R.mipmap.locks_wc);
            } else {
                ((LargeLockViewHoder) holder).lockIv.setBackgroundResource(R.mipmap.lock_v1);
            }
        } catch (Exception e) {
            hoder.lockIv.setBackgroundResource(R.mipmap.lock_v1);
        }
        if (list.get(position).getDeviceUserType() == 1) {
            hoder.userIv.setBackgroundResource(R.mipmap.admins);
        } else {
            hoder.userIv.setBackgroundResource(R.mipmap.normal);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class LargeLockViewHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.largeLockTv)
        TextView largeLockTv;
        @Bind(R.id.lockIv)
        ImageView lockIv;
        @Bind(R.id.userIv)
        ImageView userIv;

        public LargeLockViewHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            largeLockTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at tap time, so the listener gets the Device now
                    // shown in this row even after the holder has been rebound.
                    listener.clickLock(list.get(getLayoutPosition()));
                }
            });
            lockIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.clickImage(list.get(getLayoutPosition()));
                }
            });
        }
    }

    class SmallLockViewHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.smallLockTv)
        TextView smallLockTv;
        @Bind(R.id.lockIv)
        ImageView lockIv;
        @Bind(R.id.userIv)
        ImageView userIv;

        public SmallLockViewHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // In small rows only the name text is clickable, and it calls clickLock like the large
            // row's text does.
            smallLockTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.clickLock(list.get(getLayoutPosition()));
                }
            });
        }
    }
}

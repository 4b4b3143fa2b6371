package com.bribevex.idc.util;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter whose rows fall into groups: rows with the same header id share one header, drawn by
 * StickyHeaderDecoration above the first row of the group.
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}

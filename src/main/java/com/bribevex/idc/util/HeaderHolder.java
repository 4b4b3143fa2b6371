/*
 * Holds the header TextView of a RecyclerView row, looked up once when the holder is created so
 * binding can reuse it without another findViewById.
 */
package com.bribevex.idc.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bribevex.idc.R;

public class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView tv_header;
    public HeaderHolder(View view) {
        super(view);

        tv_header = (TextView) view.findViewById(R.id.tv_header);
    }
}

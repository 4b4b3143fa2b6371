/*
 * A RecyclerView subclass that adds only the XML-inflation constructor and no behaviour.
 */
package com.bribevex.idc.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the phone-contact list.
 */
public class TouchableRecyclerView extends RecyclerView {

    public TouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Subclasses StickyHeaderDecoration and exposes the parent's clearHeaders under the name
 * invalidateHeaders.
 */
package com.bribevex.idc.ui.expandadapter;

import com.bribevex.idc.util.StickyHeaderAdapter;
import com.bribevex.idc.util.StickyHeaderDecoration;

/**
 * The sticky letter headers of the phone-contact list.
 */
public class StickyRecyclerHeadersDecoration extends StickyHeaderDecoration {

    public StickyRecyclerHeadersDecoration(StickyHeaderAdapter adapter) {
        super(adapter);
    }

    public void invalidateHeaders() {
        clearHeaders();
    }
}

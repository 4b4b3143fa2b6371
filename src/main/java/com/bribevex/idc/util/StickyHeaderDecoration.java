/*
 * Gets a header id for each row from the adapter and treats a change of id as the start of a
 * group. Each group's header view is built, bound, measured and laid out once, then cached by id.
 * The cached header is reused by getItemOffsets, which reserves its space, and by onDrawOver,
 * which paints it over the rows. Call clearHeaders when rows or headers change, or the cached
 * headers keep being drawn.
 */
package com.bribevex.idc.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Leaves room for a header above the first row of each group and draws it there; the header of the
 * topmost group stays pinned at the top until the next group's header pushes it away.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter adapter;
    /**
     * Maps each header id to its built holder, and shrinks only through clearHeaders.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Drops the built headers, so they are built again from the adapter's current rows.
     */
    public void clearHeaders() {
        headers.clear();
    }

    private boolean hasHeader(int position) {
        // Row 0 always starts a group; ids A, A, B give headers at rows 0 and 2.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            // Bound with the position of the first row that asked for this id.
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            // A fixed positive layout height is used exactly; wrap_content or match_parent is
            // measured with no limit.
            int height = header.getLayoutParams() != null && header.getLayoutParams().height > 0
                    ? View.MeasureSpec.makeMeasureSpec(header.getLayoutParams().height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height);
            // Headers are never attached to the RecyclerView, so they must be measured and laid
            // out here before draw can paint them.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows being removed can report positions past the current item count, and they get no
        // space.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() && hasHeader(position)) {
            outRect.set(0, getHeader(parent, position).getMeasuredHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount()) {
                continue;
            }
            // The topmost visible row always gets a header, even in the middle of a group, which
            // is what keeps the header pinned.
            if (i != 0 && !hasHeader(position)) {
                continue;
            }
            View header = getHeader(parent, position);
            int h = header.getMeasuredHeight();
            int top = child.getTop() - h;
            if (i == 0) {
                // Stops the pinned header from sliding above the list's top edge.
                top = Math.max(0, top);
                // the next group's header pushes the pinned one up
                for (int j = 1; j < count; j++) {
                    int next = parent.getChildAdapterPosition(parent.getChildAt(j));
                    if (next != RecyclerView.NO_POSITION && next < state.getItemCount() && hasHeader(next)) {
                        // The next group's header sits at T - h, where T is its row's top, so the
                        // pinned header may start no lower than T - 2h; h = 40 and T = 60 give top
                        // -20.
                        top = Math.min(top, parent.getChildAt(j).getTop() - 2 * h);
                        break;
                    }
                }
            }
            c.save();
            // Shifts by the left padding so the header lines up with the rows.
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
        }
    }
}

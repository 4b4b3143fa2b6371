/*
 * Holder for ListView and GridView rows: get inflates a new row when there is no recycled view and
 * stores the holder in the row's tag, otherwise it takes the holder back from the recycled view's
 * tag. getView caches findViewById results per id so each child is looked up once per row.
 */
package com.belvonix.dev.module_view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Listview和GridView万能的ViewHolder
 */
public class ViewHolder {
    private final SparseArray<View> mViews;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
        mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // The tag is what lets get recover this holder when the row is recycled.
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // A recycled convertView must have been made by this class, or the cast fails; its layout
        // is not checked against layoutId.
        return (ViewHolder) convertView.getTag();
    }

    /**
     * 提供给外部调用的getView方法
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A missing id caches null, so later calls repeat the lookup.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}

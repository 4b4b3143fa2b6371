/*
 * Binds each User of the caller's list to a row with name, phone and a check box, and also serves
 * as the sticky-header adapter for the same list. Rows are grouped by the first character of
 * sortLetters: getHeaderId gives each group one id, onBindHeaderViewHolder labels it, and
 * getPositionForSection lets a letter index jump to a group's first row. The check box state comes
 * from isAudioBoo, and every click goes to the ItemListener with the row's current adapter
 * position.
 */
package com.bribevex.idc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.ui.interfc.ItemListener;
import com.bribevex.idc.util.HeaderHolder;
import com.bribevex.idc.util.StickyHeaderAdapter;

import java.util.List;

/**
 * Phone contacts under sticky letter headers (the user's sortLetters). Tapping a row or its check
 * box reports itemSwitch(position); the box shows the user's selected flag.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> implements StickyHeaderAdapter<HeaderHolder> {
    private final Context context;
    /**
     * Held by reference, not copied: getList returns this same instance, so edits made through it
     * appear after the caller notifies the adapter.
     */
    private final List<User> list;
    private final ItemListener listener;

    public ContactAdapter(Context context, List<User> list, ItemListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public List<User> getList() {
        return list;
    }

    /**
     * Position of the first contact filed under the letter, -1 if there is none.
     */
    public int getPositionForSection(char section) {
        // A linear scan that returns the first match, so the result is a section start only while
        // the list is grouped by letter. An empty sortLetters makes charAt(0) throw.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The rows have no swipe-open state, so there is nothing to close before scrolling.
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        User user = list.get(position);
        holder.name.setText(user.getName());
        holder.phone.setText(user.getPhoneNumber());
        holder.check.setChecked(user.isAudioBoo());
        // One listener is shared by the row and the box. It reads getAdapterPosition at click time
        // rather than capturing position, because the bound position goes stale after inserts or
        // removals.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemSwitch(holder.getAdapterPosition());
            }
        };
        holder.itemView.setOnClickListener(click);
        // A CheckBox toggles itself on click. The state shown is set again from isAudioBoo on the
        // next bind.
        holder.check.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the character's code, so 'A' gives 65 and '#' gives 35. Adjacent rows with
        // equal ids share one header.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // Shows the whole sortLetters string, not only the first character used for the id.
        holder.tv_header.setText(list.get(position).getSortLetters());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final CheckBox check;

        ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.contact_name);
            phone = (TextView) v.findViewById(R.id.contact_phone);
            check = (CheckBox) v.findViewById(R.id.contact_check);
        }
    }
}

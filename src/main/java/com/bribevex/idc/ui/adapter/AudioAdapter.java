/*
 * The checkbox shown for each row comes from that item's audioBoo flag, and the click handler
 * rewrites every flag from in, so after any tap at most one item is true.
 */
package com.bribevex.idc.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.minebean.IncallAudio;

import java.util.List;

/**
 * Ringtone rows with a single choice. A tap checks the row, keeps its position in `in` and hands
 * it to the listener; tapping the checked row again clears the choice (in = -1).
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioHolder> {

    /**
     * -1 means nothing chosen; it starts there even if an item arrives with audioBoo already true,
     * so the first tap compares against -1.
     */
    public int in = -1;
    private List<IncallAudio> list;
    private AudioChooseInter chooseInter;

    public AudioAdapter(List<IncallAudio> list, AudioChooseInter chooseInter) {
        this.list = list;
        this.chooseInter = chooseInter;
    }

    @Override
    public AudioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_incall_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(AudioHolder holder, int position) {
        holder.audioNameTv.setText(list.get(position).getAudioName());
        holder.audioCb.setChecked(list.get(position).isAudioBoo());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface AudioChooseInter {
        void getChoose(int adapterPosition);
    }

    class AudioHolder extends RecyclerView.ViewHolder {
        TextView audioNameTv;
        CheckBox audioCb;

        AudioHolder(View view) {
            super(view);
            audioNameTv = (TextView) view.findViewById(R.id.audioNameTv);
            audioCb = (CheckBox) view.findViewById(R.id.audioCb);
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    in = in == pos ? -1 : pos;
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setAudioBoo(i == in);
                    }
                    // The whole list is rebound because the previously checked row must be cleared
                    // too.
                    notifyDataSetChanged();
                    // The listener receives -1 when the choice was cleared.
                    chooseInter.getChoose(in);
                }
            };
            view.setOnClickListener(click);
            audioCb.setOnClickListener(click);
        }
    }
}

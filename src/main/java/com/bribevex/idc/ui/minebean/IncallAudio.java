/*
 * Plain bean holding a ringtone's display name, its path and whether it is the chosen one. It is
 * Serializable so it can go into an Intent or Bundle.
 */
package com.bribevex.idc.ui.minebean;

import java.io.Serializable;

/**
 * A ringtone choice: "jwl_default" is the built-in one; audioBoo marks the chosen row.
 */
public class IncallAudio implements Serializable {
    private String audioName;
    private String audioPath;
    /**
     * Defaults to false, so a new choice starts unchosen until set.
     */
    private boolean audioBoo;

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public boolean isAudioBoo() {
        return audioBoo;
    }

    public void setAudioBoo(boolean audioBoo) {
        this.audioBoo = audioBoo;
    }
}

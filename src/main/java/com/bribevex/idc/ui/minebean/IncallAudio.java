package com.bribevex.idc.ui.minebean;

/**
 * One ringtone in the incall ringtone list: its shown name, its file path ("jwl_default" for the
 * built-in one) and whether it is the chosen row.
 */
public class IncallAudio {
    private String audioName;
    private String audioPath;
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

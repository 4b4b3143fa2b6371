package com.bribevex.idc.ui.newactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Shows one fragment of the list at a time in the container: a fragment is added the first time
 * its tab is chosen and only hidden or shown afterwards, so each tab keeps its state.
 */
public class MainFragmentAdapter {

    private FragmentActivity activity;
    private List<Fragment> fragments;
    private int containerId;
    private int currentIndex;

    public MainFragmentAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId, int index) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        this.currentIndex = index;
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragments.get(index)).commit();
    }

    public void onChange(int index) {
        if (index == currentIndex) {
            return;
        }
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.hide(fragments.get(currentIndex));
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment);
        }
        ft.commit();
        currentIndex = index;
    }
}

package com.bribevex.idc.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Parent of the home tabs hosted by MainUI.
 */
public class BaseFragment extends Fragment {
}

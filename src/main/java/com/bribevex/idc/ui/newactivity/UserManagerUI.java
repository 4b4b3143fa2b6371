/*
 * Shows the activity_contact layout with no views bound and no behavior beyond what BaseActivity
 * provides.
 */
package com.bribevex.idc.ui.newactivity;

import android.os.Bundle;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;

public class UserManagerUI extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contact);
        super.onCreate(savedInstanceState);
    }
}

/*
 * Shows the page linked from one notification in a WebView, with a back button that closes the
 * screen.
 */
package com.bribevex.idc.ui.newactivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.Notification;
import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;

public class NewLinkUI extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.wbv)
    WebView webview;
    private Notification ntf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_link);
        ButterKnife.bind(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.message_details));
        // The Intent extras must hold a Notification under "notification", as NotifyListActivity
        // puts it. With no extras, the get call throws; with no such entry, getLink below throws.
        ntf = (Notification) getIntent().getExtras().get("notification");

        // JavaScript is turned on before loadUrl, so scripts on the linked page run from the first
        // load.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.requestFocus();
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webview.loadUrl(ntf.getLink());

    }

    @OnClick(R.id.titleBackTv)
    public void onClick() {
        finish();

    }
}

/*
 * Shows a help page bundled in the app's assets inside a WebView, under a title bar whose back
 * view closes the screen.
 */
package com.bribevex.idc.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;

public class PhoneSendHelpActivity extends BaseActivity {

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.helpWebView)
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_send_help);
        ButterKnife.bind(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.phone_setting));

        // JavaScript is enabled before loadUrl so the page's scripts can run, and requesting focus
        // lets the page take key input right away.
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.requestFocus();
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webview.loadUrl("file:///android_asset/phone_type/index.html");
    }

    @OnClick(R.id.titleBackTv)
    public void onClick() {
        finish();
    }
}

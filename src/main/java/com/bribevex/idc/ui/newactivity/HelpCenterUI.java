/*
 * Shows a help page from a fixed web address in a JavaScript-enabled WebView inside a
 * pull-to-refresh layout, or an offline message when there is no network at start. Links open in
 * the same WebView. The title back view and the hardware back key both step back through the page
 * history before they close the activity.
 */
package com.bribevex.idc.ui.newactivity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.util.NetWorkUtil;

public class HelpCenterUI extends BaseActivity {
    @Bind(R.id.webView)
    WebView webview;
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.swipeLt)
    SwipeRefreshLayout swipeLt;
    @Bind(R.id.app_no_data)
    LinearLayout app_no_data;
    @Bind(R.id.net_err)
    TextView net_err;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_help);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleContentTv.setText(getString(R.string.help_center));
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        webview.requestFocus();
        // The network check runs only here, at creation. Returning early leaves the WebView
        // client, the page load and the refresh listener unset, so a connection that comes back
        // later loads nothing until the screen is reopened.
        if (!NetWorkUtil.isNetWorkAvailable(HelpCenterUI.this)) {
            net_err.setText(getString(R.string.toast_network));
            app_no_data.setVisibility(View.VISIBLE);
            swipeLt.setVisibility(View.GONE);
            return;
        }
        app_no_data.setVisibility(View.GONE);
        swipeLt.setVisibility(View.VISIBLE);
        // Each clicked url loads in this same view, so links do not go to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        webview.loadUrl("http://help.example/doc/android/index.html");
        swipeLt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webview.loadUrl("http://help.example/doc/android/index.html");
                // Refreshing stops as soon as the reload is requested, not when the page has
                // finished loading.
                swipeLt.setRefreshing(false);
            }
        });

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.titleBackTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back when there is history, and otherwise closes the screen. The
        // method returns false for every key without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview != null && webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }
        return false;
    }
}

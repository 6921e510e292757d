/*
 * Shows a web page chosen by the intent's type extra and sends the user's Authorization header
 * with the first request. Type 3 builds a law article address from the id extra, type 4 loads the
 * url extra as given, and any other type, including the default 1, loads the about page.
 */
package com.gardalor.wisdommanage.ui.my;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页：关于（type 1）、法规文章（type 3，按 id）、链接（type 4，url）
 */
public class AboutActivity extends AActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    public int setlayout() {
        return R.layout.activity_about;
    }

    @Override
    public void init() {
        String title = getIntent().getStringExtra("title");
        int type = getIntent().getIntExtra("type", 1);
        String url;
        if (type == 3) {
            url = AppHttpConfig.lawInfo + "?id=" + getIntent().getStringExtra("id");
        } else if (type == 4) {
            url = getIntent().getStringExtra("url");
        } else {
            url = AppHttpConfig.about;
            // Only the about branch falls back to "关于"; in the other branches a missing title
            // becomes "详情", for example type 3 with no title.
            if (title == null) {
                title = "关于";
            }
        }
        setTitle(title == null ? "详情" : title);

        Map<String, String> extraHeaders = new HashMap<>();
        // extraHeaders apply only to this loadUrl request; pages reached later through links load
        // without them.
        extraHeaders.put("Authorization", Tools.getAuthor(activity));
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url, extraHeaders);
    }
}

/*
 * Chooses a help page address from the integer "webType" extra and, for some choices, adds device,
 * sensor and connection types or unit details as query parameters. It then loads that address in
 * the WebView with an Authorization header and keeps links tapped inside the page in the same
 * WebView.
 */
package com.gardalor.wisdommanage.ui.home;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class HelpActivity extends AActivity {


    @BindView(R.id.webview)
    WebView webview;

    @Override
    public int setlayout() {
        return R.layout.activity_about;
    }

    public static final int WEB_TYPE_ALARM_SIMPLE=1;
    public static final int WEB_TYPE_OFFLINE=2;//离线
    public static final int WEB_TYPE_ALARM_DEAL=3;//告警处理建议
    public static final int WEB_TYPE_ALARM_ALL=4;//告警处理方式
    public static final int WEB_TYPE_CHECK=5;//设备检查规范
    public static final int WEB_TYPE_CUSTOMER_CHECK=6;//检查规范

    @Override
    public void init() {
        setTitle("帮助信息");
        // A missing or unmatched webType falls through every branch below, which leaves url
        // unchanged and the title as set just above.
        int webType = getIntent().getIntExtra("webType",0 );
        String type = getIntent().getStringExtra("type");
        String sensorType = getIntent().getStringExtra("sensorType");
        String connType = getIntent().getStringExtra("connType");
        // Connection type defaults to "2" when the extra is absent; type and sensorType have no
        // default, and string concatenation turns a null into the text "null".
        if (connType == null){
            connType = "2";
        }

        String url = "";
        if (webType == WEB_TYPE_ALARM_SIMPLE){
            setTitle("告警处理帮助");
            // For example, type "1", sensorType "3" and no connType give simpleHelp +
            // "?deviceType=1&sensorType=3&connType=2"; values are appended as they are, without
            // URL encoding.
            url = AppHttpConfig.simpleHelp+"?deviceType="+type+"&sensorType="+sensorType+"&connType="+connType;
        }else if (webType == WEB_TYPE_OFFLINE){
            setTitle("设备离线帮助");
            url = AppHttpConfig.offlineHelp+"?deviceType="+type+"&sensorType="+sensorType+"&connType="+connType;
        }else if (webType == WEB_TYPE_ALARM_DEAL){
            setTitle("告警处理建议");
            url = AppHttpConfig.dealHelpUrl;
        }else if (webType == WEB_TYPE_ALARM_ALL){
            setTitle("告警处理建议");
            // Uses the same base address as WEB_TYPE_ALARM_SIMPLE, but without query parameters.
            url = AppHttpConfig.simpleHelp;
        }else if (webType == WEB_TYPE_CHECK){
            setTitle("设备检查规范");
            url = AppHttpConfig.checkHelpUrl+"?deviceType="+type+"&sensorType="+sensorType+"&connType="+connType;
        }else if (webType == WEB_TYPE_CUSTOMER_CHECK){
            setTitle("检查规范");
            url = AppHttpConfig.unitCheckHelpUrl+"?unitId="+getIntent().getStringExtra("unitId")+"&unitType="+getIntent().getStringExtra("unitType");
        }

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Authorization", Tools.getAuthor(activity));
        // The Authorization header goes only with this first load; pages loaded later through
        // shouldOverrideUrlLoading use loadUrl(url) without extra headers.
        webview.loadUrl(url,extraHeaders);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webview.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;//在当前WebView中自行加载url
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时拒绝加载
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println(">>>url>>"+url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }
}

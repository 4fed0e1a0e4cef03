/*
 * Shows a web page, whose address arrives in the "url" intent extra, inside a full-screen WebView
 * with script enabled and caching turned off. A loading indicator goes up as the load starts and
 * comes down when the WebView client reports a finished page. The back button just closes the
 * screen.
 */
package com.quadelix.jianzhi.UI.Main.Publication;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quadelix.jianzhi.R;
import com.quadelix.jianzhi.UI.Basic.BasicActivity;

public class DetailsActivity extends BasicActivity {

    private WebView webView;
    private String urls;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // The activity itself is the click listener, so taps on the back icon arrive in onClick
        // below.
        findViewById(R.id.iv_back).setOnClickListener(this);

        webView = findViewById(R.id.web);
        tv_title = findViewById(R.id.tv_title);

        webView.setInitialScale(100);
        // Page scripts can reach this activity under the name "native".
        webView.addJavascriptInterface(this, "native");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSupportZoom(false);
        // Every load goes to the network instead of reusing cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);

        setSystemBarHeight();
        setSystemBarColor(getResources().getColor(R.color.colorAccent));

        settings.setDefaultTextEncodingName("utf-8");
        urls = getIntent().getStringExtra("url");
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(urls);
        showLoading();
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each link in this same view and returning true keeps navigation inside
                // this screen rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished page, later navigations included, and closes the
                // indicator shown right after loadUrl.
                dismissLoading();
            }

        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

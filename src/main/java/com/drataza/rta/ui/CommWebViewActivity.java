/*
 * Shows a page in a WebView, taking its title and address from the launching Intent's "title" and
 * "defult_url" extras. onCreate binds views and sets the title bar before init runs, because init
 * uses the bound webview. An address without a scheme gets the defult_url string resource in front
 * of it. Links to routeDetails.html are caught and opened in a new instance of this same activity.
 */
package com.drataza.rta.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drataza.rta.R;
import com.drataza.rta.base.BaseActivity;

public class CommWebViewActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_webview);
        ButterKnife.bind(this);
        initBackButton();
        String title = getIntent().getStringExtra("title");
        setTitleBar(title);
        init();
    }

    public void init() {
        String defult_url = getIntent().getStringExtra("defult_url");
        // With no defult_url extra, nothing loads, no settings or clients are applied and the
        // progress indicator stays off.
        if(defult_url!=null)
        {
            // This is a substring test, not a prefix test. For example, "a/b.html" becomes the
            // resource value followed by "a/b.html".
            if(!defult_url.contains("http://")&&!defult_url.contains("https://"))//不是全路径时拼接默认地址
            {
                defult_url=getResources().getString(R.string.defult_url)+defult_url;
            }
        webview.loadUrl(defult_url);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webview.setWebChromeClient(new WebChromeClient());
        // Progress shown here is hidden only in onPageFinished below.
        setProgressVisible(true);


        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setProgressVisible(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops this WebView from loading routeDetails links itself. Every
                // other URL returns false and loads in place.
                return openRouteDetails(getActivity(), url);
            }

        });
        }
    }

    /**
     * Static, so any Activity can open a routeDetails page in a new screen titled 详情. The URL is
     * passed on unchanged as the new screen's defult_url.
     */
    public static boolean openRouteDetails(Activity activity, String url) {
        if (url.contains("routeDetails.html")) {
            Intent intent = new Intent(activity, CommWebViewActivity.class);
            intent.putExtra("defult_url",url);
            intent.putExtra("title", "详情");
            activity.startActivity(intent);
            return true;
        }
        return false;
    }
}

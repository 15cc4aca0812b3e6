/*
 * Base for tabs that each show one page in a WebView. Subclasses supply a relative page path,
 * which is appended to the defult_url string resource. Each link followed inside the page is
 * handed to CommWebViewActivity.openRouteDetails first.
 */
package com.drataza.rta.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drataza.rta.R;
import com.drataza.rta.base.BaseFragment;
import com.drataza.rta.ui.CommWebViewActivity;

/**
 * 显示 defult_url 下一个网页的标签页; 页面中的线路详情链接在新的 CommWebViewActivity 中打开
 */
public abstract class WebFragment extends BaseFragment {
    @Bind(R.id.webview)
    WebView webview;

    abstract String getPage();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comm_webview, container, false);
        ButterKnife.bind(this, view);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The returned value decides: true stops this WebView from loading the URL, false
                // lets it navigate in place.
                return CommWebViewActivity.openRouteDetails(getActivity(), url);
            }
        });
        // No separator is added, so defult_url must end where the page path begins, e.g. a base
        // ending in / plus RTH/found.html.
        webview.loadUrl(getResources().getString(R.string.defult_url) + getPage());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

/*
 * Looks up the WebView by ID for WebFragment and its subclasses, throwing if it is absent, and
 * clears the field on unbind.
 */
package com.drataza.rta.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drataza.rta.R;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}

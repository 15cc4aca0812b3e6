/*
 * Sets CommWebViewActivity's webview field from the R.id.webview view during ButterKnife.bind.
 * findRequiredView fails if that view is absent, and unbind clears the field again.
 */
package com.drataza.rta.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.drataza.rta.R;

public class CommWebViewActivity$$ViewBinder<T extends CommWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}

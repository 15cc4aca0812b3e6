/*
 * Binds FaceBackActivity's feedback field and submit button during ButterKnife.bind, and routes
 * submit clicks to onClick. unbind nulls both fields but leaves the click listener on the view.
 */
package com.drataza.rta.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataza.rta.R;

public class FaceBackActivity$$ViewBinder<T extends FaceBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.edit_info, "field 'editInfo'");
    target.editInfo = finder.castView(view, R.id.edit_info, "field 'editInfo'");
    View submitView = finder.findRequiredView(source, R.id.edit_submit, "field 'editSubmit' and method 'onClick'");
    target.editSubmit = finder.castView(submitView, R.id.edit_submit, "field 'editSubmit'");
    // DebouncingOnClickListener drops a second tap that arrives before the first click has
    // finished being handled, so a quick double tap submits once.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.editInfo = null;
    target.editSubmit = null;
  }
}

/*
 * Wires ChangeNameActivity to its layout: bind finds the name field and submit button by id,
 * stores them in the target's fields and forwards submit clicks to target.onClick, and unbind
 * nulls both fields.
 */
package com.drataza.rta.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataza.rta.R;

public class ChangeNameActivity$$ViewBinder<T extends com.drataza.rta.ui.login.ChangeNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_Name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_Name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = finder.castView(view, R.id.txt_submit, "field 'txtSubmit'");
    // The debouncing listener ignores further clicks until its re-enable post runs on the main
    // thread, so a burst of taps in that window reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.editName = null;
    target.txtSubmit = null;
  }
}

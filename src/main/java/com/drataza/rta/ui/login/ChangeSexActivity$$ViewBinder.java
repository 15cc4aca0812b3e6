/*
 * Wires ChangeSexActivity to its layout: bind finds the two check icons, the submit button and the
 * two choice rows by id and assigns each to the matching target field, then attaches a click
 * forwarder to each of the three clickable views; unbind nulls all five fields.
 */
package com.drataza.rta.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataza.rta.R;

public class ChangeSexActivity$$ViewBinder<T extends com.drataza.rta.ui.login.ChangeSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox_man, "field 'checkboxMan'");
    target.checkboxMan = finder.castView(view, R.id.checkbox_man, "field 'checkboxMan'");
    view = finder.findRequiredView(source, R.id.checkbox_woman, "field 'checkboxWoman'");
    target.checkboxWoman = finder.castView(view, R.id.checkbox_woman, "field 'checkboxWoman'");
    view = finder.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = finder.castView(view, R.id.txt_submit, "field 'txtSubmit'");
    // Each listener is attached to the view found just above, before view is reassigned, and
    // passes the clicked view through so the target's single onClick can tell submit from the two
    // rows by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_man, "field 'relMan' and method 'onClick'");
    target.relMan = finder.castView(view, R.id.rel_man, "field 'relMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_woman, "field 'relWoman' and method 'onClick'");
    target.relWoman = finder.castView(view, R.id.rel_woman, "field 'relWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.checkboxMan = null;
    target.checkboxWoman = null;
    target.txtSubmit = null;
    target.relMan = null;
    target.relWoman = null;
  }
}

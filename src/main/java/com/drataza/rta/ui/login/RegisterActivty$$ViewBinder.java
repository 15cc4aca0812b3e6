/*
 * Wires RegisterActivty to its layout: bind finds the two edit fields and the get-code and login
 * texts by id and stores them on the target. Both texts get a debouncing listener that forwards
 * the clicked view to target.onClick(View), and unbind nulls the four fields.
 */
package com.drataza.rta.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataza.rta.R;

public class RegisterActivty$$ViewBinder<T extends com.drataza.rta.ui.login.RegisterActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_user, "field 'editUser'");
    target.editUser = finder.castView(view, R.id.edit_user, "field 'editUser'");
    view = finder.findRequiredView(source, R.id.txt_getcode, "field 'txtGetcode' and method 'onClick'");
    target.txtGetcode = finder.castView(view, R.id.txt_getcode, "field 'txtGetcode'");
    // The listener is attached to the get-code view before view is reused for the password field,
    // which gets no listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.txt_login, "field 'txtLogin' and method 'onClick'");
    target.txtLogin = finder.castView(view, R.id.txt_login, "field 'txtLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields does not detach the click listeners.
   */
  @Override public void unbind(T target) {
    target.editUser = null;
    target.txtGetcode = null;
    target.editPassword = null;
    target.txtLogin = null;
  }
}

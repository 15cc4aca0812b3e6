/*
 * Binds SetPasswordActivity's three views by id and routes a click on the login text view to
 * target.onClick(). unbind only clears the three fields. Each lookup is required, so the finder
 * reports the quoted description when that view is missing from the layout.
 */
package com.drataza.rta.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataza.rta.R;

public class SetPasswordActivity$$ViewBinder<T extends com.drataza.rta.ui.login.SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_user, "field 'editUser'");
    target.editUser = finder.castView(view, R.id.edit_user, "field 'editUser'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.txt_login, "field 'txtLogin' and method 'onClick'");
    target.txtLogin = finder.castView(view, R.id.txt_login, "field 'txtLogin'");
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap calls submit
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editUser = null;
    target.editPassword = null;
    target.txtLogin = null;
  }
}

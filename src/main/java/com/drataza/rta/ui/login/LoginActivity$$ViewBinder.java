/*
 * Wires LoginActivity to its layout: bind finds the user and password fields and the register,
 * login and forgot-password texts by id and stores each in the matching target field. The three
 * texts get a debouncing click listener that forwards the clicked view to target.onClick(View),
 * and unbind nulls all five fields.
 */
package com.drataza.rta.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataza.rta.R;

public class LoginActivity$$ViewBinder<T extends com.drataza.rta.ui.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the quoted field if the id is missing
    // from the source, so every id here has to exist in the bound layout.
    view = finder.findRequiredView(source, R.id.edit_user, "field 'editUser'");
    target.editUser = finder.castView(view, R.id.edit_user, "field 'editUser'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.txt_register, "field 'txtRegister' and method 'onClick'");
    target.txtRegister = finder.castView(view, R.id.txt_register, "field 'txtRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_login, "field 'txtLogin' and method 'onClick'");
    target.txtLogin = finder.castView(view, R.id.txt_login, "field 'txtLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_forget_password, "field 'txtForgetPassword' and method 'onClick'");
    target.txtForgetPassword = finder.castView(view, R.id.txt_forget_password, "field 'txtForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.editUser = null;
    target.editPassword = null;
    target.txtRegister = null;
    target.txtLogin = null;
    target.txtForgetPassword = null;
  }
}

/*
 * Connects UserInfoActivity's layout to its fields and its click handler. Six views are looked up
 * and cast into the activity's fields. Four row views all route clicks to the same onClick, which
 * tells them apart by the clicked view's ID. unbind nulls the six fields, while the row listeners
 * stay on their views.
 */
package com.drataza.rta.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataza.rta.R;

public class UserInfoActivity$$ViewBinder<T extends com.drataza.rta.ui.login.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_root, "field 'linRoot'");
    target.linRoot = finder.castView(view, R.id.lin_root, "field 'linRoot'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_sex, "field 'txtSex'");
    target.txtSex = finder.castView(view, R.id.txt_sex, "field 'txtSex'");
    view = finder.findRequiredView(source, R.id.txt_birthday, "field 'txtBirthday'");
    target.txtBirthday = finder.castView(view, R.id.txt_birthday, "field 'txtBirthday'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    // One loop covers the four rows; each row gets its own debouncing listener that passes the
    // clicked view on.
    int[] ids = {R.id.rel_head, R.id.rel_name, R.id.rel_sex, R.id.rel_birthday};
    for (int id : ids) {
      // A missing row ID throws, naming onClick as the binding that needed it.
      view = finder.findRequiredView(source, id, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.linRoot = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtSex = null;
    target.txtBirthday = null;
    target.txtPhone = null;
  }
}

/*
 * Binds MainActivity's bottom-bar images, labels and containers to their layout IDs, and sends
 * clicks on the four tab containers to the activity's onClick. bind must run after the activity's
 * layout is set; unbind clears every field it set.
 */
package com.drataza.rta;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Type parameter allows the same binder to fill any subclass of MainActivity.
 */
public class MainActivity$$ViewBinder<T extends com.drataza.rta.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the views are looked up in; for an activity bind it is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent from source, and the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.img_home_bottom, "field 'imgHomeBottom'");
    // castView casts the found view to the field's declared type and reports a wrong type using
    // the same description.
    target.imgHomeBottom = finder.castView(view, R.id.img_home_bottom, "field 'imgHomeBottom'");
    view = finder.findRequiredView(source, R.id.txt_home, "field 'txtHome'");
    target.txtHome = finder.castView(view, R.id.txt_home, "field 'txtHome'");
    // This container gets both a field and a click handler, hence the combined description.
    view = finder.findRequiredView(source, R.id.lin_home_bottom, "field 'linHomeBottom' and method 'onClick'");
    target.linHomeBottom = finder.castView(view, R.id.lin_home_bottom, "field 'linHomeBottom'");
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a rapid
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // All four tab containers share this one handler; the activity branches on the view ID.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_home_found, "field 'imgHomeFound'");
    target.imgHomeFound = finder.castView(view, R.id.img_home_found, "field 'imgHomeFound'");
    view = finder.findRequiredView(source, R.id.txt_found, "field 'txtFound'");
    target.txtFound = finder.castView(view, R.id.txt_found, "field 'txtFound'");
    view = finder.findRequiredView(source, R.id.lin_home_found, "field 'linHomeFound' and method 'onClick'");
    target.linHomeFound = finder.castView(view, R.id.lin_home_found, "field 'linHomeFound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_home_interact, "field 'imgHomeInteract'");
    target.imgHomeInteract = finder.castView(view, R.id.img_home_interact, "field 'imgHomeInteract'");
    view = finder.findRequiredView(source, R.id.txt_interact, "field 'txtInteract'");
    target.txtInteract = finder.castView(view, R.id.txt_interact, "field 'txtInteract'");
    view = finder.findRequiredView(source, R.id.lin_home_interact, "field 'linHomeInteract' and method 'onClick'");
    target.linHomeInteract = finder.castView(view, R.id.lin_home_interact, "field 'linHomeInteract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_home_my, "field 'imgHomeMy'");
    target.imgHomeMy = finder.castView(view, R.id.img_home_my, "field 'imgHomeMy'");
    view = finder.findRequiredView(source, R.id.txt_my, "field 'txtMy'");
    target.txtMy = finder.castView(view, R.id.txt_my, "field 'txtMy'");
    view = finder.findRequiredView(source, R.id.lin_home_my, "field 'linHomeMy' and method 'onClick'");
    target.linHomeMy = finder.castView(view, R.id.lin_home_my, "field 'linHomeMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The bar container itself is bound but gets no click handler.
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
  }

  /**
   * Nulling the fields drops the references to views so they are not kept past the activity's view
   * lifetime.
   */
  @Override public void unbind(T target) {
    target.imgHomeBottom = null;
    target.txtHome = null;
    target.linHomeBottom = null;
    target.imgHomeFound = null;
    target.txtFound = null;
    target.linHomeFound = null;
    target.imgHomeInteract = null;
    target.txtInteract = null;
    target.linHomeInteract = null;
    target.imgHomeMy = null;
    target.txtMy = null;
    target.linHomeMy = null;
    target.bottom = null;
  }
}

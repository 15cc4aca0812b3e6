/*
 * Looks up MainFragment's station text and recycler view by ID in the given source, casts them
 * into the fragment's fields, and clears both on unbind.
 */
package com.drataza.rta.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drataza.rta.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is missing, and names the field in the message.
    view = finder.findRequiredView(source, R.id.txt_station, "field 'txtStation'");
    target.txtStation = finder.castView(view, R.id.txt_station, "field 'txtStation'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.txtStation = null;
    target.recyclerView = null;
  }
}

/*
 * Binds the five TextViews of a HomeListAdapter row to the fields of its ViewHolder, looking each
 * one up by resource id and casting it, and clears those fields again on unbind. bind has to run
 * before the holder's fields are read. findRequiredView carries the quoted field name, so a layout
 * that lacks one of these ids is reported against that field.
 */
package com.drataza.rta.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drataza.rta.R;

public class HomeListAdapter$ViewHolder$$ViewBinder<T extends HomeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_roate, "field 'txtRoate'");
    target.txtRoate = finder.castView(view, R.id.txt_roate, "field 'txtRoate'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.txt_distence, "field 'txtDistence'");
    target.txtDistence = finder.castView(view, R.id.txt_distence, "field 'txtDistence'");
    view = finder.findRequiredView(source, R.id.txt_toend, "field 'txtToend'");
    target.txtToend = finder.castView(view, R.id.txt_toend, "field 'txtToend'");
    view = finder.findRequiredView(source, R.id.txt_number, "field 'txtNumber'");
    target.txtNumber = finder.castView(view, R.id.txt_number, "field 'txtNumber'");
  }

  /**
   * Nulls each of the five fields that bind set, so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.txtRoate = null;
    target.txtAddress = null;
    target.txtDistence = null;
    target.txtToend = null;
    target.txtNumber = null;
  }
}

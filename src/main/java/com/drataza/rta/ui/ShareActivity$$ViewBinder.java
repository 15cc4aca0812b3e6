/*
 * Binds ShareActivity's QR image and URL text to their views by ID and routes clicks on the share
 * view to onClick. unbind clears the two fields.
 */
package com.drataza.rta.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataza.rta.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_qr, "field 'imgQr'");
    target.imgQr = finder.castView(view, R.id.img_qr, "field 'imgQr'");
    view = finder.findRequiredView(source, R.id.txt_url, "field 'txtUrl'");
    target.txtUrl = finder.castView(view, R.id.txt_url, "field 'txtUrl'");
    view = finder.findRequiredView(source, R.id.txt_share, "method 'onClick'");
    // The debouncing listener ignores further clicks until its re-enable post runs on the main
    // thread, so a quick double tap opens one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgQr = null;
    target.txtUrl = null;
  }
}

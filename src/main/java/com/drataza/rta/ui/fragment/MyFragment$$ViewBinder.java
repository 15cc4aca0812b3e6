/*
 * Attaches MyFragment's view fields and click handler to an inflated layout through ButterKnife.
 * bind looks up each id in the source, casts the view to the field's declared type and stores it
 * on the target. Ten of the views also get a listener that forwards to target.onClick, which uses
 * the view's id to pick the action. unbind nulls the same twenty-three fields, so after it runs
 * the target must not touch them until bind runs again.
 */
package com.drataza.rta.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataza.rta.R;

public class MyFragment$$ViewBinder<T extends com.drataza.rta.ui.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder lets the same code read from different kinds of source; MyFragment.onCreateView passes
   * the inflated root view. The one local view is reused throughout: each view is found, then
   * cast, and a clickable view gets its listener before the local is overwritten by the next
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every id
    // here must exist in the inflated layout. castView then gives the field's declared type, for
    // example CustomDraweeView for imgPic, and reports the same description if the view has
    // another type.
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    // The description names both the field and the onClick method, so a missing view is reported
    // as breaking both bindings.
    view = finder.findRequiredView(source, R.id.rel_ticket, "field 'relTicket' and method 'onClick'");
    target.relTicket = finder.castView(view, R.id.rel_ticket, "field 'relTicket'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap opens one screen rather than two. The listener keeps a reference to
    // target for as long as the view holds it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.rel_invite_friends, "field 'relInviteFriends' and method 'onClick'");
    target.relInviteFriends = finder.castView(view, R.id.rel_invite_friends, "field 'relInviteFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.rel_clear, "field 'relClear' and method 'onClick'");
    target.relClear = finder.castView(view, R.id.rel_clear, "field 'relClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.img_4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.rel_fackback, "field 'relFackback' and method 'onClick'");
    target.relFackback = finder.castView(view, R.id.rel_fackback, "field 'relFackback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_5, "field 'img5'");
    target.img5 = finder.castView(view, R.id.img_5, "field 'img5'");
    view = finder.findRequiredView(source, R.id.rel_qq, "field 'relQq' and method 'onClick'");
    target.relQq = finder.castView(view, R.id.rel_qq, "field 'relQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_6, "field 'img6'");
    target.img6 = finder.castView(view, R.id.img_6, "field 'img6'");
    view = finder.findRequiredView(source, R.id.rel_chat, "field 'relChat' and method 'onClick'");
    target.relChat = finder.castView(view, R.id.rel_chat, "field 'relChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_7, "field 'img7'");
    target.img7 = finder.castView(view, R.id.img_7, "field 'img7'");
    view = finder.findRequiredView(source, R.id.rel_call, "field 'relCall' and method 'onClick'");
    target.relCall = finder.castView(view, R.id.rel_call, "field 'relCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_8, "field 'img8'");
    target.img8 = finder.castView(view, R.id.img_8, "field 'img8'");
    // Although it is a TextView, this label is clickable; it and relVersion both reach onClick,
    // which runs the same version check for either id.
    view = finder.findRequiredView(source, R.id.txt_vesion_info, "field 'txtVesionInfo' and method 'onClick'");
    target.txtVesionInfo = finder.castView(view, R.id.txt_vesion_info, "field 'txtVesionInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_point_right, "field 'imgPointRight'");
    target.imgPointRight = finder.castView(view, R.id.img_point_right, "field 'imgPointRight'");
    view = finder.findRequiredView(source, R.id.rel_version, "field 'relVersion' and method 'onClick'");
    target.relVersion = finder.castView(view, R.id.rel_version, "field 'relVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textCall and txtQQ get no listener; MyFragment.setDate writes the phone number and QQ value
    // into them.
    view = finder.findRequiredView(source, R.id.txt_call, "field 'textCall'");
    target.textCall = finder.castView(view, R.id.txt_call, "field 'textCall'");
    view = finder.findRequiredView(source, R.id.txt_qq, "field 'txtQQ'");
    target.txtQQ = finder.castView(view, R.id.txt_qq, "field 'txtQQ'");
    view = finder.findRequiredView(source, R.id.lin_info, "field 'linInfo' and method 'onClick'");
    target.linInfo = finder.castView(view, R.id.lin_info, "field 'linInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set, in the same order. The listeners stay on the views
   * and go away with them. MyFragment reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.imgPic = null;
    target.txtTitle = null;
    target.img1 = null;
    target.relTicket = null;
    target.img2 = null;
    target.relInviteFriends = null;
    target.img3 = null;
    target.relClear = null;
    target.img4 = null;
    target.relFackback = null;
    target.img5 = null;
    target.relQq = null;
    target.img6 = null;
    target.relChat = null;
    target.img7 = null;
    target.relCall = null;
    target.img8 = null;
    target.txtVesionInfo = null;
    target.imgPointRight = null;
    target.relVersion = null;
    target.textCall = null;
    target.txtQQ = null;
    target.linInfo = null;
  }
}

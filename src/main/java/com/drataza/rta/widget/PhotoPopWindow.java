/*
 * Shows a full-screen, focusable popup from the pop_photo_select layout as soon as it is
 * constructed, and routes taps on its three text items. Two items are forwarded unchanged to an
 * optional listener and leave the popup open. The third only dismisses it. The listener can be set
 * only after construction, so taps that arrive before then are ignored.
 */
package com.drataza.rta.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.drataza.rta.R;

public class PhotoPopWindow extends PopupWindow implements View.OnClickListener {

    @Bind(R.id.txt_picture)
    TextView txtPicture;
    @Bind(R.id.txt_select)
    TextView txtSelect;
    @Bind(R.id.txt_call)
    TextView txtCall;
    @Bind(R.id.lin_bottom)
    LinearLayout linBottom;
    /**
     * Optional. It stays null until setOnPopListener is called, and every forwarding call checks
     * it first.
     */
    PopWindowOnChickListener listener;

    /**
     * Construction also displays the popup, anchored to the bottom of parent's window, so building
     * an instance is enough to show it.
     */
    public PhotoPopWindow(Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.pop_photo_select, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.down_in));
        // The popup covers the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable, with the focusable and outside-touchable settings, is what lets
        // an outside touch or the back key close the popup on platform versions that need a
        // background for that.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        // The click targets are looked up directly on the inflated view here rather than through
        // the binder.
        txtPicture = view.findViewById(R.id.txt_picture);
        txtSelect = view.findViewById(R.id.txt_select);
        txtCall = view.findViewById(R.id.txt_call);
        txtPicture.setOnClickListener(this);
        txtSelect.setOnClickListener(this);
        txtCall.setOnClickListener(this);
    }


    public void setOnPopListener(PopWindowOnChickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Picture and select hand the clicked view to the listener, which tells them apart by its
        // id. Call closes the popup without notifying anyone.
        switch (view.getId()) {
            case R.id.txt_picture:
                if (listener != null) {
                    listener.onPopChick(view);
                }
                break;
            case R.id.txt_select:
                if (listener != null) {
                    listener.onPopChick(view);
                }
                break;
            case R.id.txt_call:
                dismiss();
                break;
        }
    }

    /**
     * Receives the tapped view for the two forwarded items only.
     */
    public interface PopWindowOnChickListener {
        void onPopChick(View v);
    }

}

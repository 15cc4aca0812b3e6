/*
 * Extends Fresco's SimpleDraweeView with setters that write a placeholder resource and one radius
 * for all corners into the view's drawee hierarchy, and with getters that read width and height
 * from the layout parameters.
 */
package com.drataza.rta.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * SimpleDraweeView 加上占位图, 圆角和布局尺寸
 */
public class CustomDraweeView extends SimpleDraweeView {
    public CustomDraweeView(Context context) {
        super(context);
    }

    public CustomDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlaceholderId(int resId) {
        getHierarchy().setPlaceholderImage(resId);
    }

    public void setRoundedCornerRadius(int radius) {
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
    }

    public int getLayoutWidth() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Returns 0 while no layout parameters are set; after that the raw value passes through,
        // so MATCH_PARENT and WRAP_CONTENT come back as their negative constants.
        return params == null ? 0 : params.width;
    }

    public int getLayoutHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params == null ? 0 : params.height;
    }
}

/*
 * Copies four view references from a source view into a PhotoPopWindow's fields by resource id,
 * and clears them again on unbind. Each lookup is required, so a missing id fails the bind, and
 * the field name in the description string identifies the failing field.
 */
package com.drataza.rta.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drataza.rta.R;

public class PhotoPopWindow$$ViewBinder<T extends PhotoPopWindow> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is first looked up as a plain View and then cast to the field's widget type, so
     * both a missing id and a wrong widget type are reported with that field's name.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_picture, "field 'txtPicture'");
        target.txtPicture = (TextView) finder.castView(view, R.id.txt_picture, "field 'txtPicture'");
        view = finder.findRequiredView(source, R.id.txt_select, "field 'txtSelect'");
        target.txtSelect = (TextView) finder.castView(view, R.id.txt_select, "field 'txtSelect'");
        view = finder.findRequiredView(source, R.id.txt_call, "field 'txtCall'");
        target.txtCall = (TextView) finder.castView(view, R.id.txt_call, "field 'txtCall'");
        view = finder.findRequiredView(source, R.id.lin_bottom, "field 'linBottom'");
        target.linBottom = (LinearLayout) finder.castView(view, R.id.lin_bottom, "field 'linBottom'");
    }

    /**
     * Nulls every field bound above so the target no longer holds the views.
     */
    @Override public void unbind(T target) {
        target.txtPicture = null;
        target.txtSelect = null;
        target.txtCall = null;
        target.linBottom = null;
    }
}

/*
 * A plain RecyclerView holder that lets all adapters share one holder type.
 */
package com.drataza.rta.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}

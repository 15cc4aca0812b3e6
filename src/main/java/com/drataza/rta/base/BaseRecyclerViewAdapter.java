/*
 * Holds the item list and an optional click listener for a RecyclerView adapter. Subclasses create
 * and bind holders, use inflater for item layouts and report clicks through itmeClickListener with
 * the position and item.
 */
package com.drataza.rta.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 数据列表和条目点击回调
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    protected ItmeClickListener<T> itmeClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public View inflater(int layout, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layout, parent, false);
    }

    public void setList(List<T> list) {
        // A null list becomes empty, so getItemCount never sees null. The given list is kept, not
        // copied, so later outside changes show only after another notify.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setItmeClickListener(ItmeClickListener<T> itmeClickListener) {
        this.itmeClickListener = itmeClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface ItmeClickListener<T> {
        void itemOnClick(View view, int position, T t);
    }
}

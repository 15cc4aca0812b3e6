/*
 * Recycler adapter that shows one row per bus line entry. onCreateViewHolder inflates item_main
 * into a ViewHolder, whose TextViews ButterKnife fills in. onBindViewHolder then fills those views
 * from the entry at that position in mList, which comes from the base adapter. A tap on a row goes
 * to itmeClickListener, also inherited, with the view, position and entry; it is called without a
 * null check, so it has to be set before rows can be tapped.
 */
package com.drataza.rta.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drataza.rta.R;
import com.drataza.rta.base.BaseRecyclerViewAdapter;
import com.drataza.rta.base.BaseViewHolder;
import com.drataza.rta.entity.BusLineQueryResultEntity;

public class HomeListAdapter extends BaseRecyclerViewAdapter<BusLineQueryResultEntity.DataListBean> {
    /**
     * Kept so that onBindViewHolder can resolve the gray007 and gray008 color resources.
     */
    Context context;

    public HomeListAdapter(Context context) {
        super(context);
        this.context = context;
        
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater(R.layout.item_main, parent);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // BusLine is trimmed before it is shown, so a null BusLine throws here, while the other
        // fields go through + "" and show "null".
        viewHolder.txtRoate.setText(mList.get(position).getBusLine().trim());
        // OverplusCount picks the label. 0 shows "已到" and anything above 99 shows "未出", both at
        // size 14 in gray007. Any other value, for example 5, shows "5" at size 20 in gray008, and
        // so do negative values. Each branch sets the size and color again because holders are
        // recycled, and a reused view would otherwise keep the style of the row it last showed.
        if (mList.get(position).getOverplusCount() == 0) {
            viewHolder.txtNumber.setText("已到");
            viewHolder.txtNumber.setTextSize(14);
            viewHolder.txtNumber.setTextColor(context.getResources().getColor(R.color.gray007));

        } else if (mList.get(position).getOverplusCount() > 99) {

            viewHolder.txtNumber.setText("未出");
            viewHolder.txtNumber.setTextSize(14);
            viewHolder.txtNumber.setTextColor(context.getResources().getColor(R.color.gray007));
        } else {
            viewHolder.txtNumber.setText(mList.get(position).getOverplusCount() + "");
            viewHolder.txtNumber.setTextSize(20);
            viewHolder.txtNumber.setTextColor(context.getResources().getColor(R.color.gray008));

        }
        viewHolder.txtToend.setText(mList.get(position).getEndStation() + "");
        viewHolder.txtAddress.setText(mList.get(position).getStationName() + "");
        viewHolder.txtDistence.setText(mList.get(position).getDistaince() + "");
        // A new listener is made on each bind and captures the position from that bind, so the
        // entry passed to the callback is read from mList when the tap happens.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                itmeClickListener.itemOnClick(view, position, mList.get(position));
            }
        });

    }

    /**
     * Holds the row's views; the ButterKnife.bind call in the constructor fills the annotated
     * fields through the generated binder.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.txt_roate)
        TextView txtRoate;
        @Bind(R.id.txt_address)
        TextView txtAddress;
        @Bind(R.id.txt_distence)
        TextView txtDistence;
        @Bind(R.id.txt_toend)
        TextView txtToend;
        @Bind(R.id.txt_number)
        TextView txtNumber;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

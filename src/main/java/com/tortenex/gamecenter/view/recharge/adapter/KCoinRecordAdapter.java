/*
 * Feeds coin transaction records to a list widget, one row per record. setRecords swaps in a new
 * list and triggers a redraw, and getCount reports that list's size. getView inflates a row layout
 * only when no recycled view is offered, and caches a ButterKnife-bound ViewHolder in the view's
 * tag so that reused rows skip the view lookups. Each row shows the record's creation time, coin
 * info and description.
 */
package com.tortenex.gamecenter.view.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.KCoinRecordBean;

import java.util.ArrayList;
import java.util.List;

public class KCoinRecordAdapter extends BaseAdapter {

    private final Context context;
    private List<KCoinRecordBean.KArrBean> records = new ArrayList<>();

    public KCoinRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so a null argument makes
     * getCount fail on the next layout pass.
     */
    public void setRecords(List<KCoinRecordBean.KArrBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are drawn straight from records in getView, so no item object or id is exposed
        // here.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_kcoin_record_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // The tag always holds a ViewHolder, because every row this adapter hands out is
            // created in the branch above, which sets it.
            viewHolder = (ViewHolder) view.getTag();
        }
        KCoinRecordBean.KArrBean bean = records.get(i);
        viewHolder.tvTime.setText(bean.getCreate_time());
        viewHolder.tvMoneyLeft.setText(bean.getCoin_info());
        viewHolder.tvInfo.setText(bean.getInfo());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_money_left)
        TextView tvMoneyLeft;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_info)
        TextView tvInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

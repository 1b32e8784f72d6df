/*
 * Backs a ListView with a list of consumption entries set through setRecords. getView reuses a
 * recycled row when given one and fills its three text views from the entry at that index.
 */
package com.tortenex.gamecenter.view.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.ConsumptionRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists consumption records: game, amount and time per row.
 */
public class ConsumptionRecordAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount returns 0 before the first setRecords call. setRecords then keeps
     * the caller's list object itself.
     */
    private List<ConsumptionRecordBean.ConsumptionArrBean> records = new ArrayList<>();

    public ConsumptionRecordAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<ConsumptionRecordBean.ConsumptionArrBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the id, so ids are not stable across a new record list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_consumption_record, viewGroup, false);
        }
        // Views are found by id on every call rather than cached. The amount gets 元 appended, so a
        // money value of 6 shows as 6元.
        ConsumptionRecordBean.ConsumptionArrBean bean = records.get(i);
        ((TextView) view.findViewById(R.id.tv_game_name)).setText(bean.getGame_name());
        ((TextView) view.findViewById(R.id.tv_money)).setText(bean.getMoney() + "元");
        ((TextView) view.findViewById(R.id.tv_time)).setText(bean.getTime());
        return view;
    }
}

/*
 * List adapter that shows apply records as rows of three text fields: apply time, recharge time
 * and money. Callers replace the rows with setRecords or append with addRecords, and both refresh
 * the list view. getView reuses recycled rows through a ViewHolder kept in the row's tag, so the
 * three findViewById lookups happen once per inflated row.
 */
package com.tortenex.gamecenter.view.rebate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.ApplyRecordListBean;

import java.util.ArrayList;
import java.util.List;

public class ApplyRecordAdapter extends BaseAdapter {

    /**
     * Owned by the adapter: setRecords and addRecords copy the caller's items into this list, so
     * later edits to the caller's list do not show until another set or add call.
     */
    private List<ApplyRecordListBean.ListBean> records = new ArrayList<>();
    private Context context;

    /**
     * Replaces all rows; a null argument throws from addAll after the old rows are already
     * cleared.
     */
    public void setRecords(List<ApplyRecordListBean.ListBean> records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    public void addRecords(List<ApplyRecordListBean.ListBean> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Taken from the parent on every call so that inflation uses the hosting view's context.
        context = parent.getContext();

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_apply_record, null);
            holder.applyTimeText = (TextView) convertView.findViewById(R.id.apply_time);
            holder.rechargeTimeText = (TextView) convertView.findViewById(R.id.recharge_time);
            holder.rechargeMoneyText = (TextView) convertView.findViewById(R.id.recharge_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Appending an empty string turns the value into text, so the character-sequence form of
        // setText is used whatever type the getter returns.
        holder.applyTimeText.setText(records.get(position).getRegtime() + "");
        holder.rechargeTimeText.setText(records.get(position).getDaytime());
        holder.rechargeMoneyText.setText(records.get(position).getMoney() + "");

        return convertView;
    }

    public class ViewHolder {
        public TextView applyTimeText;
        public TextView rechargeTimeText;
        public TextView rechargeMoneyText;
    }

}

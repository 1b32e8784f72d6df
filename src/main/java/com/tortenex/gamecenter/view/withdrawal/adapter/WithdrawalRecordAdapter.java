/*
 * Shows withdrawal records in a RecyclerView. setData swaps in a list and redraws;
 * onCreateViewHolder inflates one row layout, whose three text views ItemHolder finds once;
 * onBindViewHolder writes the money, time and status of the record at that position into them.
 */
package com.tortenex.gamecenter.view.withdrawal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.WithdrawalRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal records: amount, time and status per row.
 */
public class WithdrawalRecordAdapter extends RecyclerView.Adapter<WithdrawalRecordAdapter.ItemHolder> {
    private final Context context;
    /**
     * Starts empty, so no rows show before setData.
     */
    private List<WithdrawalRecordBean.WithdrawalsBean> records = new ArrayList<>();

    public WithdrawalRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WithdrawalRecordBean.WithdrawalsBean> records) {
        // The caller's list itself is kept, so later changes to it show only after the next
        // notify; passing null makes getItemCount throw.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached, because the
        // RecyclerView adds the row itself.
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_withdrawal_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        WithdrawalRecordBean.WithdrawalsBean bean = records.get(position);
        // The money value is followed by 元, so 10 shows as 10元.
        holder.tvMoney.setText(bean.getMoney() + "元");
        holder.tvTime.setText(bean.getTime());
        holder.tvStatus.setText(bean.getStatus());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        TextView tvTime;
        TextView tvStatus;

        ItemHolder(View view) {
            super(view);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}

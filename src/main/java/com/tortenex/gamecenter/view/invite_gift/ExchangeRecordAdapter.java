/*
 * Shows exchange records in a RecyclerView, one row per record, with its content, time and points
 * spent. setRecords copies the given list into the adapter's own list and redraws. The framework
 * callbacks onCreateViewHolder and onBindViewHolder just delegate to the public createItemHolder
 * and bindItemHolder, which inflate item_exchange_record and fill its three text views.
 */
package com.tortenex.gamecenter.view.invite_gift;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.ExchangeRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordAdapter extends RecyclerView.Adapter {

    private List<ExchangeRecordBean.RecordListBean> recordList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setRecords(List<ExchangeRecordBean.RecordListBean> records) {
        if (records != null) {
            // Clears and refills its own list rather than keeping the caller's reference. The
            // caller can therefore pass the same list again after changing it, as
            // ExchangeRecordsActivity does. A null argument leaves the current rows untouched.
            this.recordList.clear();
            this.recordList.addAll(records);
            notifyDataSetChanged();
        }
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_record, parent, false);
        return new ItemHolder(view);
    }

    public void bindItemHolder(ItemHolder itemHolder, int position) {
        ExchangeRecordBean.RecordListBean record = recordList.get(position);
        itemHolder.tvName.setText(record.getContent());
        itemHolder.tvTime.setText(record.getTime());
        // k_fans is the number of points spent; a value of 30 shows "消耗30积分".
        itemHolder.tvConsume.setText("消耗" + record.getK_fans() + "积分");
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_consume)
        TextView tvConsume;
        @Bind(R.id.tv_time)
        TextView tvTime;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

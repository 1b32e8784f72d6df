/*
 * Lists payment records in a list widget, one row per record. setRecords replaces the backing list
 * and requests a redraw. getView reuses a recycled row when it gets one, taking its ViewHolder
 * from the view tag; otherwise it inflates a new row and stores a freshly bound holder there. Each
 * row shows the pay time, the goods, and both the face amount and the amount paid with a 元 suffix.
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
import com.tortenex.gamecenter.bean.PayRecordBean;

import java.util.ArrayList;
import java.util.List;

public class PayRecordAdapter extends BaseAdapter {

    private final Context context;
    private List<PayRecordBean.PayArrBean> records = new ArrayList<>();

    public PayRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself, not a copy, so changes the caller makes later are seen the
     * next time the list is drawn.
     */
    public void setRecords(List<PayRecordBean.PayArrBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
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
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragmant_pay_record_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // Recycled rows always carry the holder set when they were first inflated in the
            // branch above.
            viewHolder = (ViewHolder) view.getTag();
        }
        PayRecordBean.PayArrBean bean = records.get(i);
        viewHolder.tvTime.setText(bean.getPay_time());
        viewHolder.tvMoneyLeft.setText(bean.getGood());
        // String.valueOf prints the number as it is, so a money value of 30 renders as 30元.
        viewHolder.tvMoney.setText(String.valueOf(bean.getMoney()) + "元");
        viewHolder.tvPayMoney.setText(String.valueOf(bean.getPay_money()) + "元");
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_money_left)
        TextView tvMoneyLeft;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_pay_money)
        TextView tvPayMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows recharge packages in a RecyclerView and tracks the one the user picked. The selection is
 * stored on the items themselves. selectItem clears every flag, sets the chosen item's flag and
 * redraws. onBindViewHolder then paints the selected state on each row; for the flagged item it
 * also records selectedItem and notifies the listener. clearSelection resets both the flags and
 * selectedItem.
 */
package com.tortenex.gamecenter.view.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortenex.bean.MoneyBean;
import com.tortenex.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {

    private List<MoneyBean.DataBean.ArrBean> items = new ArrayList<>();
    /**
     * Set only while the row of a flagged item is being bound, so it changes after the redraw
     * rather than inside selectItem, and it stays null after clearSelection.
     */
    public MoneyBean.DataBean.ArrBean selectedItem;
    private OnItemSelectedListener listener;

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MoneyBean.DataBean.ArrBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RechargeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(final RechargeAdapter.ViewHolder holder, int position) {
        final MoneyBean.DataBean.ArrBean item = items.get(position);
        // The int cast keeps only the whole part of a fractional amount, so 9.9 would show as 9元.
        holder.moneyText.setText((int) item.getMoney() + "元");
        holder.payMoneyText.setText("售价:" + (int) item.getPaymoney() + "元");
        if (item.isSelected()) {
            holder.itemView.setSelected(true);
            holder.moneyText.setSelected(true);
            holder.payMoneyText.setSelected(true);
            // This runs on every bind of the selected row, not once per click, so the listener can
            // hear the same item again when rows rebind or scroll back into view.
            if (listener != null) {
                listener.onItemSelected(item);
            }
            selectedItem = item;
        } else {
            holder.itemView.setSelected(false);
            holder.moneyText.setSelected(false);
            holder.payMoneyText.setSelected(false);
        }
        // A fresh click listener is attached on each bind, so it captures the item now shown at
        // this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Unflags every item before flagging the given one, so at most one item in the list stays
     * selected. The full redraw is what makes onBindViewHolder update selectedItem and call the
     * listener.
     */
    public void selectItem(MoneyBean.DataBean.ArrBean item) {
        for (MoneyBean.DataBean.ArrBean item1 : items) {
            item1.setSelected(false);
        }
        item.setSelected(true);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedItem = null;
        for (MoneyBean.DataBean.ArrBean item : items) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView moneyText;
        private final TextView payMoneyText;

        public ViewHolder(View itemView) {
            super(itemView);
            moneyText = (TextView) itemView.findViewById(R.id.money);
            payMoneyText = (TextView) itemView.findViewById(R.id.pay_money);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MoneyBean.DataBean.ArrBean item);
    }
}

/*
 * Supplies list rows of cost details from an internal list. setItems swaps the whole list and
 * triggers a redraw. getView reuses rows through a ViewHolder stored in the view's tag, then fills
 * in the description, amount, time and an optional coupon line chosen by the bean's style.
 */
package com.tortenex.gamecenter.view.recycle.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.CostDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CostDetailAdapter extends BaseAdapter {
    /**
     * The adapter owns this list; setItems copies into it, so later changes to the caller's list
     * are not seen until setItems runs again.
     */
    private List<CostDetailBean.ArrListBean> items = new ArrayList<>();

    public void setItems(List<CostDetailBean.ArrListBean> items) {
        // Clearing before addAll makes setItems replace the contents rather than append to them.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its holder stored in the tag only when there is no view to
        // reuse; reused rows read the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cost_detail_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CostDetailBean.ArrListBean bean = items.get(position);
        viewHolder.tvContent.setText(bean.getInfo());
        // The amount gets a 元 suffix, so a money value of 30 shows as "30元".
        viewHolder.tvPrice.setText(bean.getMoney() + "元");
        viewHolder.tvTime.setText(bean.getPaytime());
        // Style 0 shows a grey price and hides the coupon line with INVISIBLE, which keeps its
        // space. Style 1 shows a red price and the coupon deduction; for example, a couponpay of 5
        // reads "代金券抵扣5元".
        switch (bean.getStyle()) {
            case 0:
                viewHolder.tvPrice.setTextColor(Color.parseColor("#333333"));
                viewHolder.tvCoupon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                viewHolder.tvPrice.setTextColor(Color.parseColor("#F24334"));
                viewHolder.tvCoupon.setText("代金券抵扣" + bean.getCouponpay() + "元");
                viewHolder.tvCoupon.setVisibility(View.VISIBLE);
                break;
        }

        return convertView;
    }

    /**
     * Binds the four text views once per inflated row, so reused rows skip the lookups.
     */
    static class ViewHolder {
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_coupon)
        TextView tvCoupon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

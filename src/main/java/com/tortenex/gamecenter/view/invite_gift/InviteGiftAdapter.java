/*
 * Shows a list of gift products that can be bought with points, one row per product, and reports
 * exchange taps to a listener. The caller supplies data through setProducts and a handler through
 * setExchangeListener. onCreateViewHolder and onBindViewHolder pass straight through to the public
 * createHolder and bindHolder. bindHolder loads the icon, shows the point price and the remaining
 * quota, and decides from the quota whether the exchange button is active.
 */
package com.tortenex.gamecenter.view.invite_gift;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.InviteGiftBean;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;

import java.util.ArrayList;
import java.util.List;

public class InviteGiftAdapter extends RecyclerView.Adapter {

    /**
     * After setProducts this field holds the caller's own list, not a copy.
     */
    private List<InviteGiftBean.ProductsBean> products = new ArrayList<>();
    private Context context;
    private OnExchangeListener exchangeListener;

    public InviteGiftAdapter(Context context) {
        this.context = context;
    }

    public void setExchangeListener(OnExchangeListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    public void setProducts(List<InviteGiftBean.ProductsBean> products) {
        // Passing a new list empties the previously supplied list before the reference is
        // replaced. Passing the same list again keeps its contents.
        if (this.products != products) {
            this.products.clear();
        }
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemHolder) holder, position);
    }

    public ItemHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_gift, parent, false);
        return new ItemHolder(v);
    }

    public void bindHolder(ItemHolder holder, int position) {
        final InviteGiftBean.ProductsBean product = products.get(position);
        // The context must be a BaseDownloadActivity or this cast throws ClassCastException. The
        // icon is only requested while that activity's alive flag is set.
        if (((BaseDownloadActivity) context).alive) {
            Glide.with(context)
                    .load(product.getIcon())
                    .crossFade()
                    .into(holder.ivIcon);
        }
        holder.tvIntegral.setText(product.getK_fans() + "积分");
        // The count is wrapped in a font tag so that only the number is red. For example, a quota
        // of "3" displays as 剩余3次 with the 3 coloured.
        holder.tvSurplus.setText(Html.fromHtml("剩余<font color='#F2393A'>" + product.getApiece_quota() + "</font>次"));
        // The quota string is parsed as an int, so a non-numeric value throws
        // NumberFormatException. A value above 0 enables the button and anything else disables it.
        if (Integer.parseInt(product.getApiece_quota()) > 0) {
            holder.ivExchangeBtn.setBackgroundResource(R.drawable.invite_gift_convertible);
            holder.ivExchangeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must have been set before a tap, and k_fans must parse as an
                    // int.
                    exchangeListener.onExchange(Integer.parseInt(product.getK_fans()), product.getTitle(), product.getId());
                }
            });
        } else {
            holder.ivExchangeBtn.setBackgroundResource(R.drawable.invite_gift_inconvertible);
            // Holders are recycled, so the listener is cleared to stop a tap reaching a product
            // bound to this row earlier.
            holder.ivExchangeBtn.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public interface OnExchangeListener {
        /**
         * Receives the product's point cost, its title and its id.
         */
        void onExchange(int k_fans, String title, String id);
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_integral)
        TextView tvIntegral;
        @Bind(R.id.tv_surplus)
        TextView tvSurplus;
        @Bind(R.id.iv_exchange_btn)
        ImageView ivExchangeBtn;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}

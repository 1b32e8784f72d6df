/*
 * Builds the cells of a sign-in calendar grid from a list of day records. setSignDays copies the
 * days and appends three blank cells. onBindViewHolder then picks icons, visibility and click
 * handlers for each cell from its status, and stores the position as a tag on the clickable
 * images. It also sets margins and corner backgrounds that assume rows of five cells. Taps on the
 * red-packet and replenish images go to the single listener passed to the constructor.
 */
package com.tortenex.gamecenter.view.events.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.SignInfoBean;
import com.tortenex.gamecenter.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends RecyclerView.Adapter {

    private List<SignInfoBean.SignArrBean> signDays = new ArrayList<>();

    private Context context;
    private View.OnClickListener clickListener;

    /**
     * clickListener is shared by every cell and receives the tapped ImageView, whose tag holds the
     * cell position.
     */
    public SignAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setSignDays(List<SignInfoBean.SignArrBean> signDays) {
        this.signDays.clear();
        this.signDays.addAll(signDays);
        //添加三个为空
        SignInfoBean.SignArrBean bean = new SignInfoBean.SignArrBean();
        bean.setStatus(-1);
        this.signDays.add(bean);
        this.signDays.add(bean);
        this.signDays.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sign_table_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        SignInfoBean.SignArrBean signDay = signDays.get(position);
        //默认
        itemHolder.tvDay.setVisibility(View.VISIBLE);
        itemHolder.tvDay.setText(signDay.getDay());
        itemHolder.tvCoin.setText("+" + signDay.getCoin());
        // Statuses 0-3 use the plain done and red-packet images and 4-7 use the award versions.
        // Each case sets both images before choosing visibility, so whichever one becomes visible
        // shows the right set.
        switch (signDay.getStatus()) {
            // Status 0: only the red packet shows, and it gets the click listener.
            case 0:
                itemHolder.ivSignDone.setImageResource(R.drawable.sign_done);
                itemHolder.ivSignRedPacket.setImageResource(R.drawable.sign_red_packet);

                itemHolder.tvCoin.setVisibility(View.GONE);
                itemHolder.ivSignDone.setVisibility(View.GONE);
                itemHolder.ivSignReplenish.setVisibility(View.GONE);
                itemHolder.ivSignRedPacket.setVisibility(View.VISIBLE);
                itemHolder.ivSignRedPacket.setOnClickListener(clickListener);
                break;
            // Status 1: the coin amount and the done mark show.
            case 1:
                itemHolder.ivSignDone.setImageResource(R.drawable.sign_done);
                itemHolder.ivSignRedPacket.setImageResource(R.drawable.sign_red_packet);
                itemHolder.tvCoin.setVisibility(View.VISIBLE);
                itemHolder.ivSignDone.setVisibility(View.VISIBLE);
                itemHolder.ivSignReplenish.setVisibility(View.GONE);
                itemHolder.ivSignRedPacket.setVisibility(View.GONE);
                break;
            // Status 2: only the replenish image shows, and it gets the click listener.
            case 2:
                itemHolder.ivSignDone.setImageResource(R.drawable.sign_done);
                itemHolder.ivSignRedPacket.setImageResource(R.drawable.sign_red_packet);
                itemHolder.tvCoin.setVisibility(View.GONE);
                itemHolder.ivSignDone.setVisibility(View.GONE);
                itemHolder.ivSignReplenish.setVisibility(View.VISIBLE);
                itemHolder.ivSignRedPacket.setVisibility(View.GONE);
                itemHolder.ivSignReplenish.setOnClickListener(clickListener);
                break;
            // Status 3: all four status views are hidden, leaving just the day label.
            case 3:
                itemHolder.ivSignDone.setImageResource(R.drawable.sign_done);
                itemHolder.ivSignRedPacket.setImageResource(R.drawable.sign_red_packet);
                itemHolder.tvCoin.setVisibility(View.GONE);
                itemHolder.ivSignDone.setVisibility(View.GONE);
                itemHolder.ivSignReplenish.setVisibility(View.GONE);
                itemHolder.ivSignRedPacket.setVisibility(View.GONE);
                break;
            // Statuses 4, 6 and 7 behave like 0 but with the award images; 5 matches 1 in the same
            // way.
            case 4:
                itemHolder.ivSignDone.setImageResource(R.drawable.sign_award_done);
                itemHolder.ivSignRedPacket.setImageResource(R.drawable.sign_award_red_packet);
                itemHolder.tvCoin.setVisibility(View.GONE);
                itemHolder.ivSignDone.setVisibility(View.GONE);
                itemHolder.ivSignReplenish.setVisibility(View.GONE);
                itemHolder.ivSignRedPacket.setVisibility(View.VISIBLE);
                itemHolder.ivSignRedPacket.setOnClickListener(clickListener);
                break;
            case 5:
                itemHolder.ivSignDone.setImageResource(R.drawable.sign_award_done);
                itemHolder.ivSignRedPacket.setImageResource(R.drawable.sign_award_red_packet);
                itemHolder.tvCoin.setVisibility(View.VISIBLE);
                itemHolder.ivSignDone.setVisibility(View.VISIBLE);
                itemHolder.ivSignReplenish.setVisibility(View.GONE);
                itemHolder.ivSignRedPacket.setVisibility(View.GONE);
                break;
            case 6:
                itemHolder.ivSignDone.setImageResource(R.drawable.sign_award_done);
                itemHolder.ivSignRedPacket.setImageResource(R.drawable.sign_award_red_packet);
                itemHolder.tvCoin.setVisibility(View.GONE);
                itemHolder.ivSignDone.setVisibility(View.GONE);
                itemHolder.ivSignReplenish.setVisibility(View.GONE);
                itemHolder.ivSignRedPacket.setVisibility(View.VISIBLE);
                itemHolder.ivSignRedPacket.setOnClickListener(clickListener);
                break;
            case 7:
                itemHolder.ivSignDone.setImageResource(R.drawable.sign_award_done);
                itemHolder.ivSignRedPacket.setImageResource(R.drawable.sign_award_red_packet);
                itemHolder.tvCoin.setVisibility(View.GONE);
                itemHolder.ivSignDone.setVisibility(View.GONE);
                itemHolder.ivSignReplenish.setVisibility(View.GONE);
                itemHolder.ivSignRedPacket.setVisibility(View.VISIBLE);
                itemHolder.ivSignRedPacket.setOnClickListener(clickListener);
                break;
            // Any other status, including the -1 padding cells, hides the day label as well as
            // every status view.
            default:
                itemHolder.tvDay.setVisibility(View.GONE);
                itemHolder.tvCoin.setVisibility(View.GONE);
                itemHolder.ivSignDone.setVisibility(View.GONE);
                itemHolder.ivSignReplenish.setVisibility(View.GONE);
                itemHolder.ivSignRedPacket.setVisibility(View.GONE);
                break;
        }
        // Both tags are updated on every bind, so a reused holder reports its current position
        // rather than the one it was first bound to.
        itemHolder.ivSignRedPacket.setTag(position);
        itemHolder.ivSignReplenish.setTag(position);
        //margin
        if (itemHolder.layoutContent.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemHolder.layoutContent.getLayoutParams();
            // The fifth cell of each row gets no right margin, so the grid has no gap at its right
            // edge. For example, position 4 gives (4 + 1) % 5 == 0 and gets only a 1dp top margin.
            // Position 3 gives 4 % 5 == 4 and also gets a 1dp right margin.
            if ((position + 1) % 5 == 0) {
                params.setMargins(0, DensityUtil.dip2px(context, 1.0F), 0, 0);
            } else {
                params.setMargins(0, DensityUtil.dip2px(context, 1.0F), DensityUtil.dip2px(context, 1.0F), 0);
            }
        }
        //背景
        itemHolder.layoutContent.setBackgroundResource(R.drawable.sign_table_item_bg);
        // With five cells per row, position 30 opens the seventh row and position 34 ends it, so
        // they get the bottom-left and bottom-right shapes. If the list is shorter, these
        // positions never bind.
        if (position == 30) {
            itemHolder.layoutContent.setBackgroundResource(R.drawable.sign_table_bottom_left_bg);
        }
        if (position == 34) {
            itemHolder.layoutContent.setBackgroundResource(R.drawable.sign_table_bottom_right_bg);
        }
    }

    @Override
    public int getItemCount() {
        return signDays.size();
    }

    /**
     * Holds the six views of one grid cell, bound by id through ButterKnife when the holder is
     * created.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_day)
        TextView tvDay;
        @Bind(R.id.tv_coin)
        TextView tvCoin;
        @Bind(R.id.layout_content)
        LinearLayout layoutContent;
        @Bind(R.id.iv_sign_done)
        ImageView ivSignDone;
        @Bind(R.id.iv_sign_replenish)
        ImageView ivSignReplenish;
        @Bind(R.id.iv_sign_red_packet)
        ImageView ivSignRedPacket;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

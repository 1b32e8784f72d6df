/*
 * Shows a list of BenefitsBean rows in a RecyclerView, inflating one item_benefits view per row.
 * setBenefits swaps in a new list and redraws everything. Each holder finds its two text views
 * once, so binding only sets text.
 */
package com.tortenex.gamecenter.view.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.BenefitsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Benefits of one game: title and content per row.
 */
public class BenefitsAdapter extends RecyclerView.Adapter<BenefitsAdapter.ItemHolder> {
    /**
     * Starts empty, so the count is zero until setBenefits is called.
     */
    private List<BenefitsBean> benefits = new ArrayList<>();

    public void setBenefits(List<BenefitsBean> benefits) {
        // The caller's list itself is kept, so later edits to it appear only after another notify.
        this.benefits = benefits;
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_benefits, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        BenefitsBean bean = benefits.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return benefits.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;

        /**
         * findViewById runs once per holder, not on every bind.
         */
        ItemHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_benefits_title);
            tvContent = (TextView) view.findViewById(R.id.tv_benefits_content);
        }
    }
}

/*
 * Shows categories in a RecyclerView grid, one item_classify row each with an image loaded by
 * Glide and a name. The list comes from either constructor or from setData; onBindViewHolder reads
 * each entry as a ClassifyBean or a FindGameBean.ClassifyListBean and, on tap, starts
 * TipGamesActivity with that entry's tip id, type and name. ItemHolder finds its two views once,
 * when created, so binding only fills them.
 */
package com.tortenex.gamecenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.ClassifyBean;
import com.tortenex.gamecenter.bean.FindGameBean;
import com.tortenex.gamecenter.bean.GameTipBean;
import com.tortenex.gamecenter.view.sort.TipGamesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Category grid: image and name per category; a tap opens TipGamesActivity for that category.
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ItemHolder> {
    /**
     * Starts as an empty list, so getItemCount gives 0 before any data arrives; the wildcard type
     * lets it hold either kind of entry the constructors and setData accept.
     */
    private List<? extends GameTipBean> classifies = new ArrayList<>();

    public ClassifyAdapter() {
    }

    /**
     * Stores the caller's list itself, not a copy, and does not call notifyDataSetChanged, so it
     * fits setup before the adapter is attached; the context argument is not kept.
     */
    public ClassifyAdapter(Context context, List<FindGameBean.ClassifyListBean> classifies) {
        this.classifies = classifies;
    }

    /**
     * Replaces the whole list and redraws every item; the list must not be null, because
     * getItemCount calls size() on it.
     */
    public void setData(List<ClassifyBean> classifies) {
        this.classifies = classifies;
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final GameTipBean tip = classifies.get(position);
        // Each entry must be one of the two shown types: anything that is not a ClassifyBean is
        // cast to FindGameBean.ClassifyListBean, and any other GameTipBean would throw
        // ClassCastException here.
        String img = tip instanceof ClassifyBean ? ((ClassifyBean) tip).getClassify_img()
                : ((FindGameBean.ClassifyListBean) tip).getClassify_img();
        Glide.with(holder.itemView.getContext()).load(img).placeholder(R.drawable.default_icon).into(holder.ivImg);
        holder.tvName.setText(tip.getName());
        // A new listener is set on every bind, and it captures this position's tip, so a recycled
        // row always opens the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int type becomes a String by concatenation, e.g. type 3 is passed as "3".
                v.getContext().startActivity(TipGamesActivity.createIntent(v.getContext(), tip.getTip_id(), tip.getType() + "", tip.getName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return classifies.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;

        ItemHolder(View view) {
            super(view);
            ivImg = (ImageView) view.findViewById(R.id.iv_classify_img);
            tvName = (TextView) view.findViewById(R.id.tv_classify_name);
        }
    }
}

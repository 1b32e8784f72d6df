/*
 * Adapts a list of GameTipBean entries to a RecyclerView, with one text row per tag showing its
 * name. Tapping a row opens TipGamesActivity for that tag, passing its tip id, its type as a
 * string and its name. The list starts empty, and getItemCount reports its size.
 */
package com.tortenex.gamecenter.custom_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameTipBean;
import com.tortenex.gamecenter.view.sort.TipGamesActivity;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {
    private List<GameTipBean> tags = new ArrayList<>();
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public TagAdapter.ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // Takes the context from the parent each time a holder is created. The bind step uses it
        // to build the intent.
        context = parent.getContext();
        return new TagAdapter.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_game_tips_item_find_game, parent, false));
    }

    public void bindItemHolder(final ItemHolder holder, final int position) {
        // position stays below tags.size() as long as getItemCount reports the same list the
        // RecyclerView was told about.
        final GameTipBean tip = tags.get(position);
        holder.mTagTv.setText(tip.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(TipGamesActivity.createIntent(context, tip.getTip_id(), tip.getType()+"",tip.getName()));
            }
        });
        // The listener that remains on the row. It starts the activity from the clicked view's
        // context, with the tag's type turned into its string form.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(TipGamesActivity.createIntent(context, tip.getTip_id(), tip.getType()+"", tip.getName()));
            }
        });
    }

    /**
     * Returns the default type 0 for every row, so every row uses the same holder layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tag_tv)
        TextView mTagTv;

        public ItemHolder(View view) {
            super(view);
            // Fills mTagTv through the generated binder. The row layout must contain tag_tv or
            // binding fails.
            ButterKnife.bind(this, view);
        }
    }
}

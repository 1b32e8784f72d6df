/*
 * Backs an adapter-view list of H5 games in which each row shows an icon, a name, a description,
 * colored tag marks and an open button. getView reuses convertView when it is given one, keeping
 * its ViewHolder in the view's tag, and then rebinds every field from the game at that position.
 * The adapter holds the caller's list itself, so its count and rows follow whatever that list
 * contains at each call. The button starts the game through H5GameLauncher, and the rest of the
 * card opens the detail screen. The button is greyed out and made unclickable when the game has no
 * H5 URL.
 */
package com.tortenex.gamecenter.view.h5game.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.H5GameBean;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.custom_view.RoundTextView;
import com.tortenex.gamecenter.h5game.H5GameLauncher;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;

import java.util.List;

public class H5GameAdapter extends BaseAdapter {

    private Context context;
    private List<H5GameBean> games;

    public H5GameAdapter(Context context, List<H5GameBean> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getCount() {
        return games.size();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its holder is stored as the tag only once; a reused
        // convertView skips those view lookups.
        if (convertView == null) {
            // With a null parent, layout parameters on the item layout's root are not applied to
            // the row.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_game_h5, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final H5GameBean game = games.get(position);
        // The cast throws ClassCastException unless context is a BaseDownloadActivity; both
        // branches set default_icon as the placeholder.
        if (((BaseDownloadActivity) context).alive) {
            Glide.with(context)
                    .load(game.getIcon())
                    .asBitmap()
                    .transform(new RoundedCornersTransformation(context)).placeholder(R.drawable.default_icon)
                    .into(holder.ivIcon);
        } else {
            // Only the placeholder is shown
            Glide.with(context)
                    .load("")
                    .asBitmap()
                    .transform(new RoundedCornersTransformation(context)).placeholder(R.drawable.default_icon)
                    .into(holder.ivIcon);
        }
        holder.tvContent.setText(game.getGame_name());
        holder.tvCategory.setText(game.getGame_desc());

        // Rebuild the tag marks of this row
        List<H5GameBean.TagsBean> tags = game.getTags();
        // Clearing first matters because a reused row still holds the previous game's marks. Once
        // cleared, the child count is 0, so the test passes for any non-null, non-empty list: for
        // example, two tags give exactly two marks.
        holder.llMarks.removeAllViews();
        if (tags != null && tags.size() > holder.llMarks.getChildCount()) {
            for (H5GameBean.TagsBean tag : tags) {
                View view = LayoutInflater.from(context).inflate(R.layout.mark_layout, null);
                RoundTextView tvMark = (RoundTextView) view.findViewById(R.id.tv_mark);
                tvMark.setColor(tag.getColor());
                tvMark.setText(tag.getStr());
                holder.llMarks.addView(view);
            }
        }

        // Both listeners are replaced on every bind, so a reused row acts on the game it now
        // shows.
        holder.btnInstallOrOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5GameLauncher.startGame(context, game.getApp_id(), game.getGame_id(), game.getGame_name());
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(H5gameDetailActivity.createIntent(context, game.getGame_id()));
            }
        });

        // This comes after setOnClickListener, which makes a view clickable. For an empty or null
        // URL, the setClickable(false) here is therefore the value that stays.
        if (TextUtils.isEmpty(game.getH5game_url())) {
            holder.btnInstallOrOpen.setClickable(false);
            holder.btnInstallOrOpen.setBackgroundResource(R.drawable.round_button_grey_solid);
        } else {
            holder.btnInstallOrOpen.setClickable(true);
            holder.btnInstallOrOpen.setBackgroundResource(R.drawable.open_button_bg);
        }
        return convertView;
    }

    /**
     * Kept in each row's tag; ButterKnife fills its fields in the constructor and fails if the row
     * layout lacks any bound id.
     */
    static class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.ll_marks)
        LinearLayout llMarks;
        @Bind(R.id.tv_category)
        TextView tvCategory;
        @Bind(R.id.tv_gamesize)
        TextView tvGamesize;
        @Bind(R.id.btn_installOrOpen)
        Button btnInstallOrOpen;
        @Bind(R.id.layout_btn)
        RelativeLayout layoutBtn;
        @Bind(R.id.card_view)
        RelativeLayout cardView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

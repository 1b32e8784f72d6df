/*
 * Lists the user's games as icons and launches a game's app when its icon is tapped. The adapter
 * itself is the click listener for every icon. On a click it finds the row's holder through a tag
 * on the icon's parent, reads that row's GameBean and asks DownloadManager to launch its package.
 */
package com.tortenex.gamecenter.view.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tencent.bugly.crashreport.inner.InnerAPI;

import java.util.List;

public class MineGameOpenAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up here once
     * the adapter is notified.
     */
    private List<GameBean> games;
    private BaseDownloadActivity activity;

    public MineGameOpenAdapter(BaseDownloadActivity activity, List<GameBean> games) {
        this.activity = activity;
        this.games = games;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mine_game_item, parent, false);
        return new MineGameHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MineGameHolder mineGameHolder = (MineGameHolder) holder;
        GameBean gameBean = games.get(position);
        // Each bind reattaches this adapter as the listener, so every icon click routes to onClick
        // below.
        mineGameHolder.icon.setClickable(true);
        mineGameHolder.icon.setOnClickListener(this);
        if (activity.alive) {
            Glide.with(activity)
                    .load(gameBean.getIcon())
                    .crossFade()
                    .transform(new RoundedCornersTransformation(InnerAPI.context))
                    .placeholder(R.drawable.default_icon)
                    .into(mineGameHolder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                // The holder is found through the parent's tag, which is set in the holder
                // constructor; this works only while iv_icon is a direct child of
                // layout_mine_game, and any other tag means the click is ignored.
                if (((ViewGroup) v.getParent()).getTag() instanceof MineGameHolder) {
                    MineGameHolder mineGameHolder = (MineGameHolder) ((ViewGroup) v.getParent()).getTag();
                    // getAdapterPosition gives the row's current index in games at click time
                    // rather than the position it was bound at.
                    GameBean gameBean = games.get(mineGameHolder.getAdapterPosition());
                    String pkg = gameBean.getGame_pkg();

                    DownloadManager.getInstance(activity).launchApp(pkg);
                }
                break;
        }
    }

    class MineGameHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ViewGroup layout;

        public MineGameHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            layout = (ViewGroup) itemView.findViewById(R.id.layout_mine_game);
            layout.setTag(this);
        }
    }
}

/*
 * Supplies rows of games to an AdapterView, each drawn by a MultiDownloadItemView that is created
 * once and then reused. getCount and getView read the list given to the constructor or to setGames
 * directly. setGames does not call notifyDataSetChanged itself.
 */
package com.tortenex.gamecenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.custom_view.download.MultiDownloadItemView;

import java.util.List;

public class GameListAdapter extends BaseAdapter {

    private Context context;
    private List<GameBean> games;

    public GameListAdapter(Context context, List<GameBean> games) {
        this.context = context;
        this.games = games;
    }

    public void setGames(List<GameBean> games) {
        this.games = games;
    }

    @Override
    public int getCount() {
        return games.size();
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
        MultiDownloadItemView view;
        if (convertView == null) {
            view = new MultiDownloadItemView(context);
            // the item view keeps a reference to itself so recycled rows can get it back
            view.findViewById(R.id.card_view).setTag(view);
            convertView = view;
        } else {
            // A recycled row gets its MultiDownloadItemView back from the tag that was stored on
            // its card_view child when the row was created.
            view = (MultiDownloadItemView) convertView.findViewById(R.id.card_view).getTag();
        }
        // Game and position are set on every call, because a reused view still shows the game of
        // its previous row.
        view.setGameBean(games.get(position));
        view.setPosition(position);
        return convertView;
    }
}

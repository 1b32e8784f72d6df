/*
 * Binds a list of game gift summaries to ListView rows, one row per bean, and reuses rows through
 * a holder stored in the view's tag. setGifts replaces the list and addGifts appends to it, each
 * followed by a refresh. getView fills in the icon, game name, latest-grab text, count and a "new"
 * label, then tags the row with its bean.
 */
package com.tortenex.gamecenter.view.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.labelview.LabelView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GiftListBean;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;

import java.util.ArrayList;
import java.util.List;

public class GiftListAdapter extends BaseAdapter {

  private List<GiftListBean> gifts = new ArrayList<>();
  private Context context;

  /**
   * Keeps the caller's list object as the adapter's data, so a later addGifts call appends into
   * it.
   */
  public void setGifts(List<GiftListBean> list) {
    gifts.clear();
    gifts = list;
    notifyDataSetChanged();
  }

  public void addGifts(List<GiftListBean> list) {
    gifts.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return gifts.size();
  }

  @Override
  public Object getItem(int position) {
    return gifts.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    context = parent.getContext();
    GiftViewHolder holder;
    // A new row inflates the layout and caches its views in a holder set as the view's plain tag;
    // a recycled row just reads that holder back.
    if (convertView == null) {
      holder = new GiftViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_list, null);
      holder.iconView = (ImageView) convertView.findViewById(R.id.gift_icon_img);
      holder.gameNameView = (TextView) convertView.findViewById(R.id.gift_game_name);
      holder.addTipView = (TextView) convertView.findViewById(R.id.gift_add_tip);
      holder.allView = (TextView) convertView.findViewById(R.id.gift_all);
      holder.labelView = (LabelView) convertView.findViewById(R.id.label_view_left);
      convertView.setTag(holder);
    } else {
      holder = (GiftViewHolder) convertView.getTag();
    }
    // Requires the context to be a BaseDownloadActivity, and the icon request is only issued while
    // its alive flag is set.
    if (((BaseDownloadActivity) context).alive) {
      Glide.with(context)
          .load(gifts.get(position).getIcon())
          .transform(new RoundedCornersTransformation(context, 8))
          .placeholder(R.drawable.default_icon)
          .into(holder.iconView);
    }
    holder.addTipView.setText(gifts.get(position).getLast_grab_detail());
    holder.allView.setText(String.valueOf(gifts.get(position).getGrab_num()));
    holder.gameNameView.setText(String.valueOf(gifts.get(position).getGame_name()));
    // The label is shown only for beans flagged as new and is removed from the layout otherwise,
    // which also resets a recycled row.
    holder.labelView
        .setVisibility(gifts.get(position).isIs_new_grab() ? View.VISIBLE : View.GONE);
    // Keep the row's bean on the view for click handling.
    convertView.setTag(R.id.gift_icon_img, gifts.get(position));
    return convertView;
  }

  public class GiftViewHolder {

    public TextView addTipView;
    public ImageView iconView;
    public TextView gameNameView;
    public TextView allView;
    public LabelView labelView;
  }
}

/*
 * Feeds a ListView with one game header row followed by one row per gift pack, using two view
 * types so that recycled views always match their row's layout. setData replaces the header bean
 * and the pack list, and addGrabs appends more packs; both then refresh the list. For each pack
 * row, getView computes a remaining percentage and styles a circular progress bar by the pack's
 * flag. It animates the bar up to that percentage and routes taps on the bar to the
 * GrabClickListener given at construction.
 */
package com.tortenex.gamecenter.view.gift.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GiftDetailListBean.GameInfoBean;
import com.tortenex.gamecenter.bean.GiftDetailListBean.GrabListBean;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailAdapter2 extends BaseAdapter {

  /**
   * Pack rows in display order: row position p maps to index p - 1, because the header takes
   * position 0.
   */
  private List<GrabListBean> grabs = new ArrayList<>();
  private GameInfoBean gameInfo = new GameInfoBean();
  private Context context;
  private final GrabClickListener listener;

  public GiftDetailAdapter2(GrabClickListener listener) {
    this.listener = listener;
  }

  /**
   * Keeps the caller's list object rather than copying it, so a later addGrabs call appends into
   * that same list.
   */
  public void setData(GameInfoBean game, List<GrabListBean> grabs) {
    this.gameInfo = game;
    this.grabs.clear();
    this.grabs = grabs;
    notifyDataSetChanged();
  }

  public void addGrabs(List<GrabListBean> grabs) {
    this.grabs.addAll(grabs);
    notifyDataSetChanged();
  }

  // Position 0 is the game header, the rest are gift rows.
  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getCount() {
    // The header counts as one row, so an empty pack list still gives a count of 1 and shows only
    // the header.
    return 1 + grabs.size();
  }

  @Override
  public Object getItem(int position) {
    // The header position returns the game bean, and other positions shift down by one; for
    // example, position 3 returns grabs.get(2).
    return position == 0 ? gameInfo : grabs.get(position - 1);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    InfoViewHolder infoViewHolder = null;
    GrabViewHolder grabViewHolder = null;
    context = parent.getContext();
    int itemViewType = getItemViewType(position);
    // ListView only hands back a convertView that was created for the same view type, so the tag
    // cast in the else branch matches the holder class built here.
    if (convertView == null) {
      switch (itemViewType) {
        case 0:
          infoViewHolder = new InfoViewHolder();
          convertView = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_gift_detail_game_info, null);
          infoViewHolder.iconView = (ImageView) convertView.findViewById(R.id.game_info_img);
          infoViewHolder.titleView = (TextView) convertView.findViewById(R.id.game_info_name);
          infoViewHolder.giftCountView =
              (TextView) convertView.findViewById(R.id.game_info_gift_num);
          convertView.setTag(infoViewHolder);
          break;
        case 1:
          grabViewHolder = new GrabViewHolder();
          convertView = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_gift_detail_grab_list, null);
          grabViewHolder.nameView = (TextView) convertView.findViewById(R.id.grab_name);
          grabViewHolder.progressBar =
              (CircleProgressBar) convertView.findViewById(R.id.gift_progress);
          grabViewHolder.contentView = (TextView) convertView.findViewById(R.id.gift_content);
          convertView.setTag(grabViewHolder);
          break;
      }
    } else {
      switch (itemViewType) {
        case 0:
          infoViewHolder = (InfoViewHolder) convertView.getTag();
          break;
        case 1:
          grabViewHolder = (GrabViewHolder) convertView.getTag();
          break;
      }
    }
    switch (itemViewType) {
      case 0:
        // The context must be a BaseDownloadActivity, and the icon request is only made while its
        // alive flag is set.
        if (((BaseDownloadActivity) context).alive) {
          Glide.with(context)
              .load(gameInfo.getIcon())
              .transform(new RoundedCornersTransformation(context, 8))
              .placeholder(R.drawable.default_icon)
              .into(infoViewHolder.iconView);
        }
        infoViewHolder.titleView.setText(gameInfo.getGame_name());
        infoViewHolder.giftCountView.setText("礼包总数\t" + gameInfo.getGrab_num());
        break;
      case 1:
        GrabListBean grab = grabs.get(position - 1);
        if (!grab.isGrab_ketao()) {
        }
        // Worked example for the percentage below: remain 30 and total 120 give 3000 / 120 = 25,
        // and a total of 0 short-circuits to 0 instead of dividing by zero.
        int remain = Integer.valueOf(grab.getGrab_remain());
        int total = Integer.valueOf(grab.getGrab_total());
        // Remaining share in percent.
        int num = (total == 0) ? 0 : (remain * 100) / total;
        grabViewHolder.nameView.setText(grab.getGrab_name());
        // The maximum is fixed at 100, so the animated percentage maps straight onto the bar's
        // range.
        grabViewHolder.progressBar.setMax(100);
        grabViewHolder.contentView.setText("内容：" + grab.getGrab_info());
        // The flag picks one of two colour sets and a fixed label text for the bar. Both branches
        // set every one of these properties, so a recycled bar never keeps the other branch's
        // style.
        if (grab.isGrab_ketao()) {
          grabViewHolder.progressBar
              .setProgressBackgroundColor(context.getResources().getColor(R.color.gift_progress_amoy_bg));
          grabViewHolder.progressBar
              .setProgressStartColor(context.getResources().getColor(R.color.gift_progress_amoy));
          grabViewHolder.progressBar
              .setProgressEndColor(context.getResources().getColor(R.color.gift_progress_amoy));
          grabViewHolder.progressBar.setProgressTextFormatPattern("淘号");
          grabViewHolder.progressBar
              .setProgressTextColor(context.getResources().getColor(R.color.gift_progress_amoy));
        } else {
          grabViewHolder.progressBar
              .setProgressBackgroundColor(context.getResources().getColor(R.color.gift_progress_receive_bg));
          grabViewHolder.progressBar
              .setProgressStartColor(context.getResources().getColor(R.color.gift_progress_receive));
          grabViewHolder.progressBar
              .setProgressEndColor(context.getResources().getColor(R.color.gift_progress_receive));
          grabViewHolder.progressBar.setProgressTextFormatPattern("领取");
          grabViewHolder.progressBar
              .setProgressTextColor(context.getResources().getColor(R.color.gift_progress_receive));
        }
        // The click handler reads the bean back from the view's tag at click time, so a recycled
        // bar reports the pack it was last bound to.
        grabViewHolder.progressBar.setTag(grab);
        grabViewHolder.progressBar.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            GrabListBean grab = (GrabListBean) v.getTag();
            dispatchGrabClick(grab);
          }
        });
        // A reused holder may still own a running animator from its previous row. Cancelling it
        // stops that animator from overwriting the progress set for this row.
        if (grabViewHolder.anim != null) {
          grabViewHolder.anim.cancel();
        }
        // Counts from 0 up to the percentage over 2000 ms, so each bind restarts the fill from
        // empty.
        ValueAnimator anim = ValueAnimator.ofInt(0, num);
        anim.addUpdateListener(new ProgressAnimatorListener(grabViewHolder.progressBar));
        anim.setDuration(2000);
        grabViewHolder.anim = anim;
        anim.start();
        break;
    }
    return convertView;
  }

  private void dispatchGrabClick(GrabListBean grab) {
    listener.onGrabClick(grab);
  }

  /**
   * Pushes each animated integer into the bar. It holds the bar rather than the holder, so it
   * keeps targeting the bar it was built with.
   */
  private static class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private final CircleProgressBar progressBar;

    public ProgressAnimatorListener(CircleProgressBar progressBar) {
      this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      int value = (int) animation.getAnimatedValue();
      progressBar.setProgress(value);
    }
  }

  /**
   * Besides the row's views, anim holds the last started animator, so the next bind of this row
   * view can cancel it.
   */
  public class GrabViewHolder {

    public TextView nameView;
    public CircleProgressBar progressBar;
    public TextView contentView;
    public ValueAnimator anim;
  }

  public class InfoViewHolder {

    public ImageView iconView;
    public TextView titleView;
    public TextView giftCountView;
  }

  /**
   * Receives the pack bean of the tapped progress bar.
   */
  public interface GrabClickListener {
    public void onGrabClick(GrabListBean grab);
  }
}

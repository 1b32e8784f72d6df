/*
 * Binds the seven views of one GiftResultAdapter row to the holder's fields, taking each from the
 * row view passed as source. They are the icon, the game name, coupon description, deadline, get
 * and discount texts, and the name layout. A missing or mistyped view fails with an error naming
 * the field, and unbind clears all seven.
 */
package com.tortenex.gamecenter.view.gift.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class GiftResultAdapter$ItemHolder$$ViewBinder<T extends GiftResultAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'tvGameName'");
    target.tvGameName = finder.castView(view, R.id.tv_game_name, "field 'tvGameName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'");
    target.tvCouponDesc = finder.castView(view, R.id.tv_coupon_desc, "field 'tvCouponDesc'");
    // The field rvGameName takes the view with id rl_game_name, and errors name the field, not the
    // id.
    view = finder.findRequiredView(source, R.id.rl_game_name, "field 'rvGameName'");
    target.rvGameName = finder.castView(view, R.id.rl_game_name, "field 'rvGameName'");
    view = finder.findRequiredView(source, R.id.tv_dead_time, "field 'tvDeadTime'");
    target.tvDeadTime = finder.castView(view, R.id.tv_dead_time, "field 'tvDeadTime'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGet'");
    target.tvGet = finder.castView(view, R.id.tv_get, "field 'tvGet'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
  }

  /**
   * Clearing mirrors bind field for field, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvGameName = null;
    target.tvCouponDesc = null;
    target.rvGameName = null;
    target.tvDeadTime = null;
    target.tvGet = null;
    target.tvDiscount = null;
  }
}

/*
 * Binds SignActivity's eight views, from the scroll view through the sign table to the replenish
 * rule text, to the views with matching ids in the activity layout. Every lookup is required, so a
 * layout without one of the ids fails at bind time with an error naming the field. unbind nulls
 * all eight fields.
 */
package com.tortenex.gamecenter.view.events;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in declaration order, each through the shared view local. None reads a field set
   * by an earlier one, so their order can change freely.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_show_arr, "field 'tvShowArr'");
    target.tvShowArr = finder.castView(view, R.id.tv_show_arr, "field 'tvShowArr'");
    view = finder.findRequiredView(source, R.id.tv_online_time, "field 'tvOnlineTime'");
    target.tvOnlineTime = finder.castView(view, R.id.tv_online_time, "field 'tvOnlineTime'");
    view = finder.findRequiredView(source, R.id.tv_coin_sum, "field 'tvCoinSum'");
    target.tvCoinSum = finder.castView(view, R.id.tv_coin_sum, "field 'tvCoinSum'");
    view = finder.findRequiredView(source, R.id.tv_replenish_count, "field 'tvReplenishCount'");
    target.tvReplenishCount = finder.castView(view, R.id.tv_replenish_count, "field 'tvReplenishCount'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    // The view at rv_sign_table must be an instance of the field's type, or castView fails.
    view = finder.findRequiredView(source, R.id.rv_sign_table, "field 'rvSignTable'");
    target.rvSignTable = finder.castView(view, R.id.rv_sign_table, "field 'rvSignTable'");
    view = finder.findRequiredView(source, R.id.tv_replenish_rule, "field 'tvReplenishRule'");
    target.tvReplenishRule = finder.castView(view, R.id.tv_replenish_rule, "field 'tvReplenishRule'");
  }

  /**
   * After this the fields hold null, so callbacks that arrive later must not touch them.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.tvShowArr = null;
    target.tvOnlineTime = null;
    target.tvCoinSum = null;
    target.tvReplenishCount = null;
    target.tvSign = null;
    target.rvSignTable = null;
    target.tvReplenishRule = null;
  }
}

/*
 * Binds a NonMatchesBeanBinder row holder with the same six ids and field names as the matches
 * row: icon, game name, valid cost, percentage, detail and apply. unbind nulls all six. Because
 * findRequiredView is used for each id, the non-matches row layout must contain every one of them,
 * including tv_apply.
 */
package com.tortenex.gamecenter.view.recycle.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class NonMatchesBeanBinder$ItemHolder$$ViewBinder<T extends NonMatchesBeanBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_gamename, "field 'tvGamename'");
    target.tvGamename = finder.castView(view, R.id.tv_gamename, "field 'tvGamename'");
    view = finder.findRequiredView(source, R.id.tv_valid_cost, "field 'tvValidCost'");
    target.tvValidCost = finder.castView(view, R.id.tv_valid_cost, "field 'tvValidCost'");
    view = finder.findRequiredView(source, R.id.tv_percentage, "field 'tvPercentage'");
    target.tvPercentage = finder.castView(view, R.id.tv_percentage, "field 'tvPercentage'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'tvApply'");
    target.tvApply = finder.castView(view, R.id.tv_apply, "field 'tvApply'");
  }

  /**
   * After unbind the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvGamename = null;
    target.tvValidCost = null;
    target.tvPercentage = null;
    target.tvDetail = null;
    target.tvApply = null;
  }
}

/*
 * Binds nine CouponDetailActivity fields to views by id, in the order listed, and unbind nulls the
 * same nine. A missing id makes findRequiredView throw with the quoted field in its message, so
 * the fields after it stay unbound.
 */
package com.tortenex.gamecenter.view.coupon_store;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class CouponDetailActivity$$ViewBinder<T extends CouponDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view into castView.
    View view;
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // tvPercent and pbPercent are separate views under separate ids, and each is bound on its own.
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_game, "field 'tvGame'");
    target.tvGame = finder.castView(view, R.id.tv_game, "field 'tvGame'");
    view = finder.findRequiredView(source, R.id.pb_percent, "field 'pbPercent'");
    target.pbPercent = finder.castView(view, R.id.pb_percent, "field 'pbPercent'");
    // R.id.layout_content is also bound by AchievementActivity's binder; each lookup searches only
    // its own source.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
  }

  /**
   * Clears every field that bind set, in the same order, so none keeps a view after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnBuy = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.tvPercent = null;
    target.tvPrice = null;
    target.tvTotal = null;
    target.tvGame = null;
    target.pbPercent = null;
    target.layoutContent = null;
  }
}

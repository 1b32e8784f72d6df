/*
 * Looks up each view of the level screen in the source by resource id and stores it in the
 * matching field of the target activity. It also attaches debounced click handlers, and every one
 * of them forwards to the target's single onClick. bind must run after the layout is in place,
 * because findRequiredView raises an error when an id is absent. unbind later clears the same
 * twelve fields.
 */
package com.tortenex.gamecenter.view.level;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;

public class LevelActivity$$ViewBinder<T extends com.tortenex.gamecenter.view.level.LevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.user_icon_image_view, "field 'userIconImageView'");
    target.userIconImageView = finder.castView(view, R.id.user_icon_image_view, "field 'userIconImageView'");
    view = finder.findRequiredView(source, R.id.nick_name_text_view, "field 'nickNameTextView'");
    target.nickNameTextView = finder.castView(view, R.id.nick_name_text_view, "field 'nickNameTextView'");
    view = finder.findRequiredView(source, R.id.cur_integral_text_view, "field 'curIntegralTextView'");
    target.curIntegralTextView = finder.castView(view, R.id.cur_integral_text_view, "field 'curIntegralTextView'");
    view = finder.findRequiredView(source, R.id.cur_level_text_view, "field 'curLevelTextView'");
    target.curLevelTextView = finder.castView(view, R.id.cur_level_text_view, "field 'curLevelTextView'");
    view = finder.findRequiredView(source, R.id.next_level_text_view, "field 'nextLevelTextView'");
    target.nextLevelTextView = finder.castView(view, R.id.next_level_text_view, "field 'nextLevelTextView'");
    view = finder.findRequiredView(source, R.id.next_integral_text_view, "field 'nextIntegralTextView'");
    target.nextIntegralTextView = finder.castView(view, R.id.next_integral_text_view, "field 'nextIntegralTextView'");
    view = finder.findRequiredView(source, R.id.today_integral_text_view, "field 'todayIntegralTextView'");
    target.todayIntegralTextView = finder.castView(view, R.id.today_integral_text_view, "field 'todayIntegralTextView'");
    // This view is both stored in a field and given a listener, so the description names both
    // uses.
    view = finder.findRequiredView(source, R.id.recharge_text_view, "field 'rechargeTextView' and method 'onClick'");
    target.rechargeTextView = finder.castView(view, R.id.recharge_text_view, "field 'rechargeTextView'");
    // DebouncingOnClickListener swallows repeat clicks in quick succession, which keeps a double
    // tap from opening the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_text_view, "field 'couponTextView' and method 'onClick'");
    target.couponTextView = finder.castView(view, R.id.coupon_text_view, "field 'couponTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_level, "field 'pbLevel'");
    target.pbLevel = finder.castView(view, R.id.pb_level, "field 'pbLevel'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    // The integral record view is not kept in a field; only its click is wired, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_integral_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops holding the views; the listeners set in bind
   * stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.layoutContent = null;
    target.userIconImageView = null;
    target.nickNameTextView = null;
    target.curIntegralTextView = null;
    target.curLevelTextView = null;
    target.nextLevelTextView = null;
    target.nextIntegralTextView = null;
    target.todayIntegralTextView = null;
    target.rechargeTextView = null;
    target.couponTextView = null;
    target.pbLevel = null;
    target.tvProgress = null;
  }
}

/*
 * Binds the three views of an AchievementAdapter.ItemHolder (ivImg, line, achievementItemLayout)
 * by id, looking them up in the given source, and nulls them in unbind. Each lookup fails on a
 * missing id with the quoted field name in its message. Renaming a field or an id means changing
 * both the lookup and the cast for it.
 */
package com.tortenex.gamecenter.view.achievement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class AchievementAdapter$ItemHolder$$ViewBinder<T extends AchievementAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.achievement_item_layout, "field 'achievementItemLayout'");
    target.achievementItemLayout = finder.castView(view, R.id.achievement_item_layout, "field 'achievementItemLayout'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.line = null;
    target.achievementItemLayout = null;
  }
}

/*
 * Binds AchievementActivity's three view fields by id through the ButterKnife Finder and clears
 * them again in unbind. findRequiredView throws when an id is not found and names the quoted field
 * in its message, so binding stops there and later fields stay unset. The fields hold views only
 * between bind and unbind.
 */
package com.tortenex.gamecenter.view.achievement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class AchievementActivity$$ViewBinder<T extends AchievementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_achievement, "field 'rvAchievement'");
    target.rvAchievement = finder.castView(view, R.id.rv_achievement, "field 'rvAchievement'");
    view = finder.findRequiredView(source, R.id.tv_achievement, "field 'tvAchievement'");
    target.tvAchievement = finder.castView(view, R.id.tv_achievement, "field 'tvAchievement'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
  }

  @Override public void unbind(T target) {
    target.rvAchievement = null;
    target.tvAchievement = null;
    target.layoutContent = null;
  }
}

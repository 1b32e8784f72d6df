/*
 * Binds MineH5GameAdapter's row holder to the same three ids as the all-games row, iv_icon,
 * tv_name and h5game_content, so a row layout for it needs all three. Each lookup fails with an
 * error naming the field if its view is missing or mistyped.
 */
package com.tortenex.gamecenter.view.h5game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class MineH5GameAdapter$ItemHolder$$ViewBinder<T extends MineH5GameAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.h5game_content, "field 'h5gameContent'");
    target.h5gameContent = finder.castView(view, R.id.h5game_content, "field 'h5gameContent'");
  }

  /**
   * unbind nulls the three fields so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.h5gameContent = null;
  }
}

/*
 * Connects RecommendGameAdapter's TimeViewHolder to its layout through ButterKnife: bind stores
 * the required views with ids time and game_info_list in the holder's time and gameInfoList
 * fields, and unbind clears both.
 */
package com.tortenex.gamecenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class RecommendGameAdapter$TimeViewHolder$$ViewBinder<T extends RecommendGameAdapter.TimeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.game_info_list, "field 'gameInfoList'");
    target.gameInfoList = finder.castView(view, R.id.game_info_list, "field 'gameInfoList'");
  }

  /**
   * Sets both fields to null, releasing the holder's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.gameInfoList = null;
  }
}

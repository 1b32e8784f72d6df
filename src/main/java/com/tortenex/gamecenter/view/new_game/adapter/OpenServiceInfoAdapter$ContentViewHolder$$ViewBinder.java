/*
 * Binds the six view fields of OpenServiceInfoAdapter.ContentViewHolder to their layout ids for
 * ButterKnife and clears them again on unbind. The ButterKnife.bind call in the holder's
 * constructor leads here.
 */
package com.tortenex.gamecenter.view.new_game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class OpenServiceInfoAdapter$ContentViewHolder$$ViewBinder<T extends OpenServiceInfoAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view, which ButterKnife fails on when the id is absent,
   * naming the field in its message. The view is then cast to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'tvGameName'");
    target.tvGameName = finder.castView(view, R.id.tv_game_name, "field 'tvGameName'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tvServiceName'");
    target.tvServiceName = finder.castView(view, R.id.tv_service_name, "field 'tvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_game_desc, "field 'tvGameDesc'");
    target.tvGameDesc = finder.castView(view, R.id.tv_game_desc, "field 'tvGameDesc'");
    view = finder.findRequiredView(source, R.id.game_info, "field 'gameInfo'");
    target.gameInfo = finder.castView(view, R.id.game_info, "field 'gameInfo'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
  }

  /**
   * Nulls every field set in bind, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvGameName = null;
    target.tvServiceName = null;
    target.tvGameDesc = null;
    target.gameInfo = null;
    target.cardView = null;
  }
}

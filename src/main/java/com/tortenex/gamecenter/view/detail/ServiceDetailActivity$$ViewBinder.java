/*
 * Binds ServiceDetailActivity's four m-prefixed fields to views whose ids lack the prefix, and
 * nulls them in unbind. A missing id makes findRequiredView throw with the quoted field name,
 * leaving later fields unset.
 */
package com.tortenex.gamecenter.view.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.XListView;

public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description quotes the field name with its m prefix, since that is the name reported on
    // failure.
    view = finder.findRequiredView(source, R.id.game_icon, "field 'mGameIcon'");
    target.mGameIcon = finder.castView(view, R.id.game_icon, "field 'mGameIcon'");
    view = finder.findRequiredView(source, R.id.game_name, "field 'mGameName'");
    target.mGameName = finder.castView(view, R.id.game_name, "field 'mGameName'");
    view = finder.findRequiredView(source, R.id.game_intro, "field 'mGameIntro'");
    target.mGameIntro = finder.castView(view, R.id.game_intro, "field 'mGameIntro'");
    view = finder.findRequiredView(source, R.id.service_list, "field 'mServiceList'");
    target.mServiceList = finder.castView(view, R.id.service_list, "field 'mServiceList'");
  }

  /**
   * Clears the same four fields as bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.mGameIcon = null;
    target.mGameName = null;
    target.mGameIntro = null;
    target.mServiceList = null;
  }
}

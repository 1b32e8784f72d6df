/*
 * Binds an ActiveAdapter item holder's image, title and time views by id from the given source,
 * with findRequiredView failing when one is missing, and clears them again on unbind.
 */
package com.tortenex.gamecenter.view.detail.adapter;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class ActiveAdapter$ViewHolder$$ViewBinder<T extends ActiveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mActiveImg = finder.castView(finder.findRequiredView(source, R.id.active_img, "field 'mActiveImg'"), R.id.active_img, "field 'mActiveImg'");
    target.mActiveTitle = finder.castView(finder.findRequiredView(source, R.id.active_title, "field 'mActiveTitle'"), R.id.active_title, "field 'mActiveTitle'");
    target.mActiveTime = finder.castView(finder.findRequiredView(source, R.id.active_time, "field 'mActiveTime'"), R.id.active_time, "field 'mActiveTime'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the item views.
    target.mActiveImg = null;
    target.mActiveTitle = null;
    target.mActiveTime = null;
  }
}

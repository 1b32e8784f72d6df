/*
 * Binds a GiftDetailAdapter holder's title, state and content text views by id, with
 * findRequiredView failing on a missing view. On unbind it sets all three back to null, so the
 * holder stops referencing them.
 */
package com.tortenex.gamecenter.view.detail.adapter;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class GiftDetailAdapter$ViewHolder$$ViewBinder<T extends GiftDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvGiftTitle = finder.castView(finder.findRequiredView(source, R.id.tv_gift_title, "field 'tvGiftTitle'"), R.id.tv_gift_title, "field 'tvGiftTitle'");
    target.tvGiftState = finder.castView(finder.findRequiredView(source, R.id.tv_gift_state, "field 'tvGiftState'"), R.id.tv_gift_state, "field 'tvGiftState'");
    target.tvGiftContent = finder.castView(finder.findRequiredView(source, R.id.tv_gift_content, "field 'tvGiftContent'"), R.id.tv_gift_content, "field 'tvGiftContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvGiftTitle = null;
    target.tvGiftState = null;
    target.tvGiftContent = null;
  }
}

/*
 * Binds the six views of one SignAdapter item to the holder's fields: the day and coin texts, a
 * content layout and three status images. Each view is taken from the item view passed as source.
 * A missing id or wrong view type fails at once with an error naming the field, and unbind clears
 * all six.
 */
package com.tortenex.gamecenter.view.events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class SignAdapter$ItemHolder$$ViewBinder<T extends SignAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The same binder serves every holder, so it keeps no state between calls.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.iv_sign_done, "field 'ivSignDone'");
    target.ivSignDone = finder.castView(view, R.id.iv_sign_done, "field 'ivSignDone'");
    view = finder.findRequiredView(source, R.id.iv_sign_replenish, "field 'ivSignReplenish'");
    target.ivSignReplenish = finder.castView(view, R.id.iv_sign_replenish, "field 'ivSignReplenish'");
    view = finder.findRequiredView(source, R.id.iv_sign_red_packet, "field 'ivSignRedPacket'");
    target.ivSignRedPacket = finder.castView(view, R.id.iv_sign_red_packet, "field 'ivSignRedPacket'");
  }

  /**
   * Only fields are cleared here, because bind sets no listeners.
   */
  @Override public void unbind(T target) {
    target.tvDay = null;
    target.tvCoin = null;
    target.layoutContent = null;
    target.ivSignDone = null;
    target.ivSignReplenish = null;
    target.ivSignRedPacket = null;
  }
}

/*
 * Fills SunSingleActivity's seven view fields from the layout by id and wires one click handler;
 * unbind clears the fields again. Each lookup is required, so a missing id fails at bind.
 */
package com.tortenex.gamecenter.view.sun_single;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.NumberAnimTextView;

public class SunSingleActivity$$ViewBinder<T extends SunSingleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar field takes a RoundedImageView; castView casts to the field's type, so a
    // different view class under this id fails at bind.
    view = finder.findRequiredView(source, R.id.user_icon_image_view, "field 'userIconImageView'");
    target.userIconImageView = finder.castView(view, R.id.user_icon_image_view, "field 'userIconImageView'");
    view = finder.findRequiredView(source, R.id.nick_name_text_view, "field 'nickNameTextView'");
    target.nickNameTextView = finder.castView(view, R.id.nick_name_text_view, "field 'nickNameTextView'");
    view = finder.findRequiredView(source, R.id.days_tect_view, "field 'daysTectView'");
    target.daysTectView = finder.castView(view, R.id.days_tect_view, "field 'daysTectView'");
    view = finder.findRequiredView(source, R.id.game_num_tect_view, "field 'gameNumTectView'");
    target.gameNumTectView = finder.castView(view, R.id.game_num_tect_view, "field 'gameNumTectView'");
    view = finder.findRequiredView(source, R.id.saved_money_text_view, "field 'savedMoneyTextView'");
    target.savedMoneyTextView = finder.castView(view, R.id.saved_money_text_view, "field 'savedMoneyTextView'");
    view = finder.findRequiredView(source, R.id.share_text_view, "field 'shareTextView'");
    target.shareTextView = finder.castView(view, R.id.share_text_view, "field 'shareTextView'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layputContent'");
    target.layputContent = finder.castView(view, R.id.layout_content, "field 'layputContent'");
    // The share text view is found again here as a click source. Its debounced listener calls
    // onClick() with no arguments, so the handler is not told which view was tapped.
    view = finder.findRequiredView(source, R.id.share_text_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears the seven fields set in bind; the share listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.userIconImageView = null;
    target.nickNameTextView = null;
    target.daysTectView = null;
    target.gameNumTectView = null;
    target.savedMoneyTextView = null;
    target.shareTextView = null;
    target.layputContent = null;
  }
}

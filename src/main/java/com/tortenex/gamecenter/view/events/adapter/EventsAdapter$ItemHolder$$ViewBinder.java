/*
 * Copies the five views of an events list row into the matching fields of an
 * EventsAdapter.ItemHolder, and clears them again. bind runs when a holder is created and looks
 * each view up by id under the given source view. unbind nulls the same five fields so the holder
 * stops referencing those views.
 */
package com.tortenex.gamecenter.view.events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class EventsAdapter$ItemHolder$$ViewBinder<T extends EventsAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is used in that
    // error. castView then narrows the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.layout_event, "field 'layoutEvent'");
    target.layoutEvent = finder.castView(view, R.id.layout_event, "field 'layoutEvent'");
  }

  /**
   * Must clear exactly the fields that bind assigned, so a new bound field needs a line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.tvState = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivImg = null;
    target.layoutEvent = null;
  }
}

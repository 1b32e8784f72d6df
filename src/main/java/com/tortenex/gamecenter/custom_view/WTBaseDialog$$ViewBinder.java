/*
 * Fills the four view fields of a WTBaseDialog from its content view when ButterKnife.bind runs in
 * the dialog's onCreate, and sets them back to null on unbind. Every lookup is required, so a
 * layout missing dialog_content, fl_bottom, cancel_btn or ok_btn fails at bind time. Each cast
 * puts the found view into the field's declared type.
 */
package com.tortenex.gamecenter.custom_view;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class WTBaseDialog$$ViewBinder<T extends WTBaseDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_content, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.dialog_content, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.fl_bottom, "field 'bottomFl'");
    target.bottomFl = finder.castView(view, R.id.fl_bottom, "field 'bottomFl'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.cancel_btn, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.ok_btn, "field 'rightTv'");
  }

  @Override
  public void unbind(T target) {
    target.contentTv = null;
    target.bottomFl = null;
    target.leftTv = null;
    target.rightTv = null;
  }
}

/*
 * Fills a CostDetailAdapter row holder's four text fields from the row view passed as source:
 * content, time, price and coupon. unbind nulls them again. Each id must exist in the row layout
 * and match the field's type, or bind fails with the quoted field name.
 */
package com.tortenex.gamecenter.view.recycle.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class CostDetailAdapter$ViewHolder$$ViewBinder<T extends CostDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
  }

  /**
   * After unbind these fields are null until bind runs again on a row view.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvCoupon = null;
  }
}

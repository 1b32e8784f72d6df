/*
 * Binds coupon_store.CouponListActivity's couponList to R.id.coupon_list, the same id the coupon
 * package's binder uses for its own activity, and nulls it in unbind.
 */
package com.tortenex.gamecenter.view.coupon_store;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.XListView;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'couponList'");
    target.couponList = finder.castView(view, R.id.coupon_list, "field 'couponList'");
  }

  @Override public void unbind(T target) {
    target.couponList = null;
  }
}

package com.tortenex.gamecenter.view.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

/**
 * Attaches CouponExchangeActivity's tips, couponCodeEt and couponCodeBtn fields to the views with
 * matching ids, and detaches them in unbind.
 */
public class CouponExchangeActivity$$ViewBinder<T extends CouponExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the quoted description is only used in
    // ButterKnife's error messages.
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.coupon_code_et, "field 'couponCodeEt'");
    target.couponCodeEt = finder.castView(view, R.id.coupon_code_et, "field 'couponCodeEt'");
    view = finder.findRequiredView(source, R.id.coupon_code_btn, "field 'couponCodeBtn'");
    target.couponCodeBtn = finder.castView(view, R.id.coupon_code_btn, "field 'couponCodeBtn'");
  }

  /**
   * Nulling the fields lets the activity drop its views.
   */
  @Override public void unbind(T target) {
    target.tips = null;
    target.couponCodeEt = null;
    target.couponCodeBtn = null;
  }
}

/*
 * Binds nine CouponStorePayActivity fields to views by id and nulls them all in unbind. A missing
 * id makes findRequiredView throw with the quoted field in its message, which halts binding so
 * later fields stay unset.
 */
package com.tortenex.gamecenter.view.coupon_store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class CouponStorePayActivity$$ViewBinder<T extends CouponStorePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings quote the field name, not the id, and that name is what ButterKnife
    // reports when a lookup fails.
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn'");
    target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'");
    view = finder.findRequiredView(source, R.id.pay_way_layout, "field 'payWayLayout'");
    target.payWayLayout = finder.castView(view, R.id.pay_way_layout, "field 'payWayLayout'");
    view = finder.findRequiredView(source, R.id.good_price, "field 'goodPrice'");
    target.goodPrice = finder.castView(view, R.id.good_price, "field 'goodPrice'");
    // The field goodNameTv and the id good_name differ, so renaming either one means editing this
    // pair and its description.
    view = finder.findRequiredView(source, R.id.good_name, "field 'goodNameTv'");
    target.goodNameTv = finder.castView(view, R.id.good_name, "field 'goodNameTv'");
    view = finder.findRequiredView(source, R.id.coin_pay_layout, "field 'coinPayLayout'");
    target.coinPayLayout = finder.castView(view, R.id.coin_pay_layout, "field 'coinPayLayout'");
    view = finder.findRequiredView(source, R.id.coin_sum, "field 'coinSum'");
    target.coinSum = finder.castView(view, R.id.coin_sum, "field 'coinSum'");
    view = finder.findRequiredView(source, R.id.coin_need_pay, "field 'coinNeedPay'");
    target.coinNeedPay = finder.castView(view, R.id.coin_need_pay, "field 'coinNeedPay'");
    view = finder.findRequiredView(source, R.id.coin_remand, "field 'coinRemand'");
    target.coinRemand = finder.castView(view, R.id.coin_remand, "field 'coinRemand'");
    // line1 is the last lookup, so it is left unset whenever any earlier id is absent.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
  }

  /**
   * Nulls the same nine fields that bind set.
   */
  @Override public void unbind(T target) {
    target.payBtn = null;
    target.payWayLayout = null;
    target.goodPrice = null;
    target.goodNameTv = null;
    target.coinPayLayout = null;
    target.coinSum = null;
    target.coinNeedPay = null;
    target.coinRemand = null;
    target.line1 = null;
  }
}

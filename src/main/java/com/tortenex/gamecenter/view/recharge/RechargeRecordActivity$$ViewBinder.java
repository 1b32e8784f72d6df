/*
 * Connects RechargeRecordActivity's annotated fields to views in its layout. bind looks up the
 * three tab labels and gives each a debouncing click listener that forwards to target.onClick. It
 * also fills the three underline views and the ViewPager, and findRequiredView fails with the
 * field name when a view is missing. unbind sets the same seven fields back to null.
 */
package com.tortenex.gamecenter.view.recharge;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;

public class RechargeRecordActivity$$ViewBinder<T extends RechargeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    // The debouncing listener ignores rapid repeat taps; all three tabs share one onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payBottom = finder.findRequiredView(source, R.id.pay_bottom, "field 'payBottom'");
    view = finder.findRequiredView(source, R.id.tv_consumption, "field 'tvConsumption' and method 'onClick'");
    target.tvConsumption = finder.castView(view, R.id.tv_consumption, "field 'tvConsumption'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.condumptionBottom = finder.findRequiredView(source, R.id.condumption_bottom, "field 'condumptionBottom'");
    view = finder.findRequiredView(source, R.id.tv_kcoin, "field 'tvKcoin' and method 'onClick'");
    target.tvKcoin = finder.castView(view, R.id.tv_kcoin, "field 'tvKcoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.kcoinBottom = finder.findRequiredView(source, R.id.kcoin_bottom, "field 'kcoinBottom'");
    target.vpRechargeRecord = finder.castView(finder.findRequiredView(source, R.id.vp_recharge_record, "field 'vpRechargeRecord'"), R.id.vp_recharge_record, "field 'vpRechargeRecord'");
  }

  /**
   * Nulls every field that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvPay = null;
    target.payBottom = null;
    target.tvConsumption = null;
    target.condumptionBottom = null;
    target.tvKcoin = null;
    target.kcoinBottom = null;
    target.vpRechargeRecord = null;
  }
}

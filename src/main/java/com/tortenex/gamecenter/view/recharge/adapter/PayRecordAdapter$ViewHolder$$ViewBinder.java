/*
 * Fills one pay-record row holder with its four text views: the time, tvMoneyLeft, the amount and
 * tvPayMoney, each found by id and cast to its field's type.
 */
package com.tortenex.gamecenter.view.recharge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class PayRecordAdapter$ViewHolder$$ViewBinder<T extends PayRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView searches only the given source row, so ids shared with other record
    // layouts, such as tv_time and tv_money, do not clash.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_money_left, "field 'tvMoneyLeft'");
    target.tvMoneyLeft = finder.castView(view, R.id.tv_money_left, "field 'tvMoneyLeft'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
  }

  /**
   * unbind clears the same four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvMoneyLeft = null;
    target.tvMoney = null;
    target.tvPayMoney = null;
  }
}

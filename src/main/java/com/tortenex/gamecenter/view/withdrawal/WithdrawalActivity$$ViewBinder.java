/*
 * Connects WithdrawalActivity's fourteen view fields to the views found in source by id, and
 * routes clicks on eleven of them to target.onClick(View). Each lookup goes through
 * finder.findRequiredView, which takes a description of the field that needs the view, then
 * through castView to the field's type. The eleven clickable views are the ones in the activity's
 * @OnClick list. Each gets its own DebouncingOnClickListener that forwards to the same onClick,
 * which then tells the views apart by id. unbind sets every one of the fourteen fields back to
 * null.
 */
package com.tortenex.gamecenter.view.withdrawal;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.WithdrawalButton;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses the single local view for each field that also has a click handler, so the listener is
   * attached to the same view the field receives.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because this view serves both.
    view = finder.findRequiredView(source, R.id.record_text_view, "field 'recordTextView' and method 'onClick'");
    target.recordTextView = finder.castView(view, R.id.record_text_view, "field 'recordTextView'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views get no listener because their ids are not in the activity's @OnClick list.
    target.tvWithdrawalSum = finder.castView(finder.findRequiredView(source, R.id.tv_withdrawal_sum, "field 'tvWithdrawalSum'"), R.id.tv_withdrawal_sum, "field 'tvWithdrawalSum'");
    target.tvWithdrawalNum = finder.castView(finder.findRequiredView(source, R.id.tv_withdrawal_num, "field 'tvWithdrawalNum'"), R.id.tv_withdrawal_num, "field 'tvWithdrawalNum'");
    // castView returns the field's own type, here a NestedScrollView that LoadPageController
    // wraps.
    target.layoutSroll = finder.castView(finder.findRequiredView(source, R.id.layout_sroll, "field 'layoutSroll'"), R.id.layout_sroll, "field 'layoutSroll'");
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six gold buttons all forward to onClick, which sends each to selectGoldButton.
    view = finder.findRequiredView(source, R.id.tv_gold_100, "field 'tvGold100' and method 'onClick'");
    target.tvGold100 = finder.castView(view, R.id.tv_gold_100, "field 'tvGold100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gold_200, "field 'tvGold200' and method 'onClick'");
    target.tvGold200 = finder.castView(view, R.id.tv_gold_200, "field 'tvGold200'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gold_300, "field 'tvGold300' and method 'onClick'");
    target.tvGold300 = finder.castView(view, R.id.tv_gold_300, "field 'tvGold300'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gold_500, "field 'tvGold500' and method 'onClick'");
    target.tvGold500 = finder.castView(view, R.id.tv_gold_500, "field 'tvGold500'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gold_1000, "field 'tvGold1000' and method 'onClick'");
    target.tvGold1000 = finder.castView(view, R.id.tv_gold_1000, "field 'tvGold1000'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gold_5000, "field 'tvGold5000' and method 'onClick'");
    target.tvGold5000 = finder.castView(view, R.id.tv_gold_5000, "field 'tvGold5000'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three bank fields are clickable too, and a tap on any of them opens
    // BindAliaccountActivity.
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName' and method 'onClick'");
    target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber' and method 'onClick'");
    target.etCardNumber = finder.castView(view, R.id.et_card_number, "field 'etCardNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onClick'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the fields set in bind; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.recordTextView = null;
    target.tvWithdrawalSum = null;
    target.tvWithdrawalNum = null;
    target.layoutSroll = null;
    target.tvWithdraw = null;
    target.tvGold100 = null;
    target.tvGold200 = null;
    target.tvGold300 = null;
    target.tvGold500 = null;
    target.tvGold1000 = null;
    target.tvGold5000 = null;
    target.etBankName = null;
    target.etCardNumber = null;
    target.etName = null;
  }
}

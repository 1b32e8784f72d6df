/*
 * Connects ConfirmActivity's view fields to the views in its layout, and sends clicks on the
 * customer icon and on the submit text to the activity's onViewClicked. bind looks up each view by
 * id on the given source, casts it to the field's type and stores it on the target. unbind sets
 * those nine fields back to null. The activity can use the fields only between a bind call and the
 * next unbind.
 */
package com.tortenex.gamecenter.view.recycle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;

public class ConfirmActivity$$ViewBinder<T extends ConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the source, and
    // castView fails the same way when the view is not of the field's type. So every id below must
    // exist in the activity's layout with a matching widget class.
    view = finder.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer'");
    target.ivCustomer = finder.castView(view, R.id.iv_customer, "field 'ivCustomer'");
    view = finder.findRequiredView(source, R.id.tv_gamename, "field 'tvGamename'");
    target.tvGamename = finder.castView(view, R.id.tv_gamename, "field 'tvGamename'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.layout_bank, "field 'layoutBank'");
    target.layoutBank = finder.castView(view, R.id.layout_bank, "field 'layoutBank'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumber'");
    target.tvCardNumber = finder.castView(view, R.id.tv_card_number, "field 'tvCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // The customer icon is looked up a second time, this time for its click handler. Both
    // listeners call the same onViewClicked, which receives the tapped view and can tell the two
    // apart by it.
    view = finder.findRequiredView(source, R.id.iv_customer, "method 'onViewClicked'");
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap on submit
    // reaches onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here. The click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.ivCustomer = null;
    target.tvGamename = null;
    target.tvType = null;
    target.tvPrice = null;
    target.layoutBank = null;
    target.tvBankName = null;
    target.tvCardNumber = null;
    target.tvName = null;
    target.tvSubmit = null;
  }
}

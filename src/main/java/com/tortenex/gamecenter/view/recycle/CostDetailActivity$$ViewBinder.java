/*
 * Finds the customer icon and the cost detail list in CostDetailActivity's layout, casts each to
 * its field's type and stores it on the activity. unbind nulls both fields. Unlike the confirm
 * screen, no click handlers are attached here.
 */
package com.tortenex.gamecenter.view.recycle;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.XListView;

public class CostDetailActivity$$ViewBinder<T extends CostDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer'");
    target.ivCustomer = finder.castView(view, R.id.iv_customer, "field 'ivCustomer'");
    view = finder.findRequiredView(source, R.id.lv_cost_detail, "field 'lvCostDetail'");
    // If the view with this id is not of the lvCostDetail field's type, castView fails with the
    // quoted field name.
    target.lvCostDetail = finder.castView(view, R.id.lv_cost_detail, "field 'lvCostDetail'");
  }

  @Override public void unbind(T target) {
    target.ivCustomer = null;
    target.lvCostDetail = null;
  }
}

/*
 * Binds GiftResultActivity's eight views, then routes clicks on the go-home text and the copy
 * button to its single onViewClicked method, which receives the clicked view. Fields are set first
 * and listeners after them. unbind clears the fields but leaves the listeners on the views.
 */
package com.tortenex.gamecenter.view.gift;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;

public class GiftResultActivity$$ViewBinder<T extends GiftResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.layout_tips, "field 'layoutTips'");
    target.layoutTips = finder.castView(view, R.id.layout_tips, "field 'layoutTips'");
    view = finder.findRequiredView(source, R.id.tv_go_home, "field 'tvGoHome'");
    target.tvGoHome = finder.castView(view, R.id.tv_go_home, "field 'tvGoHome'");
    view = finder.findRequiredView(source, R.id.layout_gift_code, "field 'layoutGiftCode'");
    target.layoutGiftCode = finder.castView(view, R.id.layout_gift_code, "field 'layoutGiftCode'");
    view = finder.findRequiredView(source, R.id.rv_coupons, "field 'rvCoupons'");
    target.rvCoupons = finder.castView(view, R.id.rv_coupons, "field 'rvCoupons'");
    view = finder.findRequiredView(source, R.id.layout_coupons, "field 'layoutCoupons'");
    target.layoutCoupons = finder.castView(view, R.id.layout_coupons, "field 'layoutCoupons'");
    view = finder.findRequiredView(source, R.id.copy_btn, "field 'copyBtn'");
    target.copyBtn = finder.castView(view, R.id.copy_btn, "field 'copyBtn'");
    view = finder.findRequiredView(source, R.id.gift_code, "field 'giftCode'");
    target.giftCode = finder.castView(view, R.id.gift_code, "field 'giftCode'");
    // The go-home view is looked up a second time for its listener, now with a description naming
    // the method, so a failure here points at the click binding.
    view = finder.findRequiredView(source, R.id.tv_go_home, "method 'onViewClicked'");
    // DebouncingOnClickListener calls doClick for a click, then drops further debounced clicks
    // until a runnable it posts to the view turns them back on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners pass their view on, so onViewClicked must tell the two apart by the clicked
    // view.
    view = finder.findRequiredView(source, R.id.copy_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The anonymous listeners captured target, so they keep referring to it for as long as the views
   * keep them.
   */
  @Override public void unbind(T target) {
    target.tvTips = null;
    target.layoutTips = null;
    target.tvGoHome = null;
    target.layoutGiftCode = null;
    target.rvCoupons = null;
    target.layoutCoupons = null;
    target.copyBtn = null;
    target.giftCode = null;
  }
}

/*
 * Binds the `lvCoupon` and `ivStatement` fields of a `CouponStoreActivity` to the views with ids
 * `lv_coupon` and `iv_statement`, and clears both fields again on unbind.
 */
package com.tortenex.gamecenter.view.coupon_store;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.XListView;

public class CouponStoreActivity$$ViewBinder<T extends CouponStoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` fails with the quoted field description if the id is absent, so
        // binding breaks for a layout that lacks either view.
        view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'");
        target.lvCoupon = finder.castView(view, R.id.lv_coupon, "field 'lvCoupon'");
        view = finder.findRequiredView(source, R.id.iv_statement, "field 'ivStatement'");
        target.ivStatement = finder.castView(view, R.id.iv_statement, "field 'ivStatement'");
    }

    @Override
    public void unbind(T target) {
        target.lvCoupon = null;
        target.ivStatement = null;
    }
}

/*
 * Connects the views of RecycleResultActivity's layout to its fields, and sends clicks from six of
 * those views to the activity's one onViewClicked handler. bind looks up each view by id through
 * the ButterKnife Finder, using the given source, and casts it to the field's type. The quoted
 * description names the field in the error ButterKnife raises when the view is missing. unbind
 * clears the same fields, so it belongs after bind when the activity's views are being released.
 */
package com.tortenex.gamecenter.view.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;

/**
 * The generic bound lets one binder serve RecycleResultActivity and any subclass, since only
 * fields declared there are touched.
 */
public class RecycleResultActivity$$ViewBinder<T extends RecycleResultActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer' and method 'onViewClicked'");
        target.ivCustomer = finder.castView(view, R.id.iv_customer, "field 'ivCustomer'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been dispatched, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Each listener passes the clicked view through, so onViewClicked tells the
                // buttons apart by view id.
                target.onViewClicked(v);
            }
        });
        // tvPrice has no click handler, so the lookup and cast are done in one step with no
        // listener.
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        View view2 = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
        target.tvCoupon = finder.castView(view2, R.id.tv_coupon, "field 'tvCoupon'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
        target.tvRecord = finder.castView(view3, R.id.tv_record, "field 'tvRecord'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // line is declared as a plain View, so no cast is needed.
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        View view4 = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
        target.tvAccount = finder.castView(view4, R.id.tv_account, "field 'tvAccount'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = finder.findRequiredView(source, R.id.tv_recycle, "field 'tvRecycle' and method 'onViewClicked'");
        target.tvRecycle = finder.castView(view5, R.id.tv_recycle, "field 'tvRecycle'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = finder.castView(view6, R.id.tv_share, "field 'tvShare'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rvResult is the last lookup; if the layout lacks it, the error is raised after every
        // earlier field has already been set.
        target.rvResult = finder.castView(finder.findRequiredView(source, R.id.rv_result, "field 'rvResult'"), R.id.rv_result, "field 'rvResult'");
    }

    /**
     * Clears exactly the nine fields that bind set. The click listeners stay attached to the views
     * themselves.
     */
    public void unbind(T target) {
        target.ivCustomer = null;
        target.tvPrice = null;
        target.tvCoupon = null;
        target.tvRecord = null;
        target.line = null;
        target.tvAccount = null;
        target.tvRecycle = null;
        target.tvShare = null;
        target.rvResult = null;
    }
}

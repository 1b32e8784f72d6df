/*
 * Wires CheckActivity's views to its fields and routes their clicks. bind resolves five required
 * views by id and casts each one into its field. The customer icon, the get-code text and the
 * check text also get a DebouncingOnClickListener, which ignores taps that repeat too quickly and
 * passes the clicked view to onViewClicked. unbind nulls the five fields.
 */
package com.tortenex.gamecenter.view.recycle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;

public class CheckActivity$$ViewBinder<T extends CheckActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method, so an error for a missing
        // view reports both uses of it.
        view = finder.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer' and method 'onViewClicked'");
        target.ivCustomer = finder.castView(view, R.id.iv_customer, "field 'ivCustomer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_sms, "field 'etSms'");
        target.etSms = finder.castView(view, R.id.et_sms, "field 'etSms'");
        view = finder.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms' and method 'onViewClicked'");
        target.tvGetSms = finder.castView(view, R.id.tv_get_sms, "field 'tvGetSms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
        target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The listeners set in bind stay on the views and keep
        // their reference to target for as long as those views exist.
        target.ivCustomer = null;
        target.etPhone = null;
        target.etSms = null;
        target.tvGetSms = null;
        target.tvCheck = null;
    }
}

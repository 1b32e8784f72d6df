/*
 * Connects the views of an InviteGiftActivity layout to its nine fields and routes four of them to
 * its onViewClicked handler. Each view is found with findRequiredView, which throws, naming the
 * field, when the id is missing, and is then cast to the field's type. The back, exchange-record,
 * share and rule views get a DebouncingOnClickListener, which ignores repeated clicks in quick
 * succession, before onViewClicked receives the clicked view. unbind sets all nine fields to null.
 */
package com.tortenex.gamecenter.view.invite_gift;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;

public class InviteGiftActivity$$ViewBinder<T extends InviteGiftActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view variable is reused for each clickable id. The field is set first, then
        // the listener is attached to that same view, so each listener belongs to the view just
        // looked up.
        view = finder.findRequiredView(source, R.id.iv_go_back_btn, "field 'ivGoBackBtn' and method 'onViewClicked'");
        target.ivGoBackBtn = finder.castView(view, R.id.iv_go_back_btn, "field 'ivGoBackBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMyPoints = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_my_points, "field 'tvMyPoints'"), R.id.tv_my_points, "field 'tvMyPoints'");
        view = finder.findRequiredView(source, R.id.tv_exchange_record_btn, "field 'tvExchangeRecordBtn' and method 'onViewClicked'");
        target.tvExchangeRecordBtn = finder.castView(view, R.id.tv_exchange_record_btn, "field 'tvExchangeRecordBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvGift = finder.castView((android.view.View) finder.findRequiredView(source, R.id.rv_gift, "field 'rvGift'"), R.id.rv_gift, "field 'rvGift'");
        target.tvTodayIntegral = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_today_integral, "field 'tvTodayIntegral'"), R.id.tv_today_integral, "field 'tvTodayIntegral'");
        view = finder.findRequiredView(source, R.id.tv_share_btn, "field 'tvShareBtn' and method 'onViewClicked'");
        target.tvShareBtn = finder.castView(view, R.id.tv_share_btn, "field 'tvShareBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_rule_btn, "field 'tvRuleBtn' and method 'onViewClicked'");
        target.tvRuleBtn = finder.castView(view, R.id.tv_rule_btn, "field 'tvRuleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivStep = finder.castView((android.view.View) finder.findRequiredView(source, R.id.iv_step, "field 'ivStep'"), R.id.iv_step, "field 'ivStep'");
        target.llParent = finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'"), R.id.ll_parent, "field 'llParent'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.ivGoBackBtn = null;
        target.tvMyPoints = null;
        target.tvExchangeRecordBtn = null;
        target.rvGift = null;
        target.tvTodayIntegral = null;
        target.tvShareBtn = null;
        target.tvRuleBtn = null;
        target.ivStep = null;
        target.llParent = null;
    }
}

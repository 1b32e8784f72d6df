/*
 * Binds the four TextViews of a coin record row to the fields of KCoinRecordAdapter.ViewHolder,
 * and releases them again. bind looks up each view by id on the source through the finder's
 * required lookup, which rejects a missing id, then casts the view into the matching field. unbind
 * nulls the same four fields so the holder no longer points at the row's views.
 */
package com.tortenex.gamecenter.view.recharge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class KCoinRecordAdapter$ViewHolder$$ViewBinder<T extends KCoinRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_money_left, "field 'tvMoneyLeft'");
        target.tvMoneyLeft = finder.castView(view, R.id.tv_money_left, "field 'tvMoneyLeft'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    }

    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvMoneyLeft = null;
        target.tvMoney = null;
        target.tvInfo = null;
    }
}

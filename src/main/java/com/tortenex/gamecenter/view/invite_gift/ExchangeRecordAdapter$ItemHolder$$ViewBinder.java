/*
 * Fills the three TextView fields of an ExchangeRecordAdapter row holder from the row view, and
 * clears them again. bind looks up each id with findRequiredView, which throws if the layout lacks
 * that id, then casts the view to the field's type. unbind sets the same three fields back to
 * null.
 */
package com.tortenex.gamecenter.view.invite_gift;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class ExchangeRecordAdapter$ItemHolder$$ViewBinder<T extends ExchangeRecordAdapter.ItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvName = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvConsume = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_consume, "field 'tvConsume'"), R.id.tv_consume, "field 'tvConsume'");
        target.tvTime = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvConsume = null;
        target.tvTime = null;
    }
}

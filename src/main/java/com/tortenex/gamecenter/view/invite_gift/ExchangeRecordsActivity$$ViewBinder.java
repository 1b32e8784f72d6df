/*
 * Attaches the record list and the empty-state text of an ExchangeRecordsActivity to its rvRecord
 * and tvNoRecord fields. Each id is looked up with findRequiredView, so a missing view fails at
 * bind time. unbind clears both fields to null.
 */
package com.tortenex.gamecenter.view.invite_gift;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tortenex.gamecenter.R;

public class ExchangeRecordsActivity$$ViewBinder<T extends ExchangeRecordsActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvRecord = finder.castView((android.view.View) finder.findRequiredView(source, R.id.rv_record, "field 'rvRecord'"), R.id.rv_record, "field 'rvRecord'");
        target.tvNoRecord = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_no_record, "field 'tvNoRecord'"), R.id.tv_no_record, "field 'tvNoRecord'");
    }

    @Override
    public void unbind(T target) {
        target.rvRecord = null;
        target.tvNoRecord = null;
    }
}

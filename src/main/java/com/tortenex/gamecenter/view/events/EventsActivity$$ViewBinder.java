/*
 * Looks up the rv_events view in the source and assigns it to EventsActivity.rvEvents, failing
 * when no view has that id; unbind sets the field back to null.
 */
package com.tortenex.gamecenter.view.events;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class EventsActivity$$ViewBinder<T extends EventsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_events, "field 'rvEvents'");
        target.rvEvents = finder.castView(view, R.id.rv_events, "field 'rvEvents'");
    }

    @Override
    public void unbind(T target) {
        target.rvEvents = null;
    }
}

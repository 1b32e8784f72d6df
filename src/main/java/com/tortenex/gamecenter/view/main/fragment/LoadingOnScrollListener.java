/*
 * Calls onLoadMore when a vertically scrolled list nears its end, as long as the listener is
 * enabled and not already loading. A fired call sets loading, so nothing more fires until reset is
 * called after the load ends; setEnabled switches the behavior on or off. The recycler must use a
 * LinearLayoutManager, and lists with fewer than 8 items never fire.
 */
package com.tortenex.gamecenter.view.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public final class LoadingOnScrollListener<T> extends RecyclerView.OnScrollListener {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final List<T> items;
    private final OnLoadMoreListener loadMoreListener;
    private boolean enabled = true;
    /**
     * Set when onLoadMore fires; if reset is never called afterwards, further scrolling never
     * loads again.
     */
    private boolean loading = false;

    public LoadingOnScrollListener(List<T> items, OnLoadMoreListener loadMoreListener) {
        this.items = items;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Empty
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!enabled || loading) return;
        // Lists shorter than 8 items never trigger loading.
        if (items.size() < 8) return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // For example, with 10 items this fires once findLastVisibleItemPosition() returns more than 8.
        if (layoutManager.findLastVisibleItemPosition() > items.size() - 2) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void reset() {
        loading = false;
    }
}

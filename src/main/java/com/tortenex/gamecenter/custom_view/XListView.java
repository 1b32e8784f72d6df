/*
 * List view with a pull-down header for refreshing and a pull-up footer for loading more. Drags,
 * damped by OFFSET_RADIO, grow the header's visible height at the top or the footer's bottom
 * margin at the end. On release, a header pulled past its measured height fires onRefresh and a
 * footer pulled over 50 px fires onLoadMore; a Scroller then animates either one back through
 * computeScroll. The view is its own scroll listener and forwards events to any listener the
 * caller sets. The refreshing and loadingMore flags stay set until stopRefresh or stopLoadMore is
 * called.
 */
package com.tortenex.gamecenter.custom_view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.tortenex.gamecenter.R;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    // damping applied to finger movement while pulling header or footer
    private static final float OFFSET_RADIO = 1.8F;

    /**
     * -1 means there is no previous touch Y; onTouchEvent resets it on release and seeds it on the
     * next event.
     */
    private float lastY = -1;

    private Scroller scroller;

    /**
     * The caller's listener, kept here because this view itself occupies the superclass listener
     * slot.
     */
    private AbsListView.OnScrollListener outerScrollListener;

    private XListViewListener listener;

    private XListHeaderView headerView;

    private RelativeLayout headerContent;

    private TextView headerHintTime;

    /**
     * Height of the header content once laid out; pulling beyond it arms the refresh.
     */
    private int headerHeight;

    private LinearLayout footerContainer;

    private XListFooterView footerView;

    /**
     * Cached from onScroll and compared with the last visible position to detect the end of the
     * list during touch handling.
     */
    private int totalItemCount;

    private boolean footerAdded = false;

    private boolean pullRefreshEnabled = true;

    private boolean refreshing = false;

    private boolean pullLoadEnabled = true;

    private boolean autoLoadEnabled = false;

    private boolean loadingMore = false;

    // 0 = scrolling back the header, 1 = scrolling back the footer
    private int scrollTarget;

    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // The super call bypasses the override below, which would otherwise store this view as the
        // outer listener.
        super.setOnScrollListener(this);

        headerView = new XListHeaderView(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.header_content);
        headerHintTime = (TextView) headerView.findViewById(R.id.header_hint_time);

        // The header is added at construction, but the footer container is added only in
        // setAdapter.
        addHeaderView(headerView);

        footerView = new XListFooterView(context);
        footerContainer = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        footerContainer.addView(footerView, layoutParams);

        ViewTreeObserver observer = headerView.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @TargetApi(16)
                public void onGlobalLayout() {
                    // headerHeight comes from the header content's laid-out height; SDK_INT below
                    // 16 uses the older removal method name.
                    headerHeight = headerContent.getHeight();
                    ViewTreeObserver observer = getViewTreeObserver();
                    if (observer != null) {
                        if (Build.VERSION.SDK_INT < 16) {
                            observer.removeGlobalOnLayoutListener(this);
                        } else {
                            observer.removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The guard adds the footer only once, even if setAdapter is called again.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerContainer);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        this.pullRefreshEnabled = pullRefreshEnable;
        // INVISIBLE keeps the header's space in the layout while hiding its contents.
        headerContent.setVisibility(this.pullRefreshEnabled ? VISIBLE : INVISIBLE);
    }

    public void setPullLoadEnable(boolean pullLoadEnable) {
        this.pullLoadEnabled = pullLoadEnable;
        if (!pullLoadEnabled) {
            // Disabling collapses any pulled footer margin, hides the footer and removes the
            // tap-to-load handler.
            footerView.setBottomMargin(0);
            footerView.hide();
            footerView.setPadding(0, 0, 0, 0);
            footerView.setOnClickListener(null);
        } else {
            // Re-enabling clears any pending load flag and restores footer state 0 with
            // tap-to-load.
            loadingMore = false;
            footerView.setPadding(0, 0, 0, 0);
            footerView.show();
            footerView.setState(0);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * enable or disable auto load more feature when scrolling to bottom
     *
     * @param autoLoadEnable true-enable, false-disable
     */
    public void setAutoLoadEnable(boolean autoLoadEnable) {
        this.autoLoadEnabled = autoLoadEnable;
    }

    public void stopRefresh() {
        // Once refreshing is false, resetHeader animates the header all the way down to zero
        // height.
        if (refreshing) {
            refreshing = false;
            resetHeader();
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            // The footer returns to state 0 so it can be pulled or tapped again.
            footerView.setState(0);
        }
    }

    /**
     * set last refresh time
     */
    public void setRefreshTime(String date) {
        headerHintTime.setText(date);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    private void notifyScroll() {
        // Only listeners that implement OnItemScrollListener get these extra callbacks, which fire
        // during header drags and scroller animation.
        if (outerScrollListener instanceof OnItemScrollListener) {
            ((OnItemScrollListener) outerScrollListener).onItemScroll(this);
        }
    }

    private void updateHeader(float deltaY) {
        // Adds the damped delta to the current visible height; a negative delta shrinks it.
        headerView.setVisibleHeight((int) deltaY + headerView.getVisibleHeight());
        // While not refreshing, state 1 marks a pull past the full header height and state 0
        // anything shorter; during a refresh the state is left alone.
        if (pullRefreshEnabled && !refreshing) {
            if (headerView.getVisibleHeight() > headerHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        // Keeps the list pinned to its first row while the header grows.
        setSelection(0);
    }

    private void resetHeader() {
        int currHeight = headerView.getVisibleHeight();

        if (currHeight == 0)
            return;

        // During a refresh, a header at or below full height is left as it is; a taller one snaps
        // back to headerHeight, and otherwise the header collapses to 0. For example, height 300
        // with headerHeight 120 while refreshing scrolls by -180 over 400 ms.
        if (refreshing && currHeight <= headerHeight)
            return;

        int finalHeight = 0;

        if (refreshing && currHeight > headerHeight) {
            finalHeight = headerHeight;
        }

        // Tells computeScroll to apply the scroller's values to the header rather than the footer.
        scrollTarget = 0;
        scroller.startScroll(0, currHeight, 0, finalHeight - currHeight, 400);
        invalidate();
    }

    private void updateFooter(float deltaY) {
        int currHeight = footerView.getBottomMargin() + (int) deltaY;

        if (pullLoadEnabled && !loadingMore) {
            // 50 px of bottom margin is the load threshold, matching the release check in
            // onTouchEvent.
            if (currHeight > 50) {
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }

        footerView.setBottomMargin(currHeight);
    }

    private void resetFooter() {
        int currHeight = footerView.getBottomMargin();

        if (currHeight > 0) {
            scrollTarget = 1;
            // Animates the margin from its current value back to 0 over 400 ms.
            scroller.startScroll(0, currHeight, 0, -currHeight, 400);
            invalidate();
        }
    }

    private void startLoadMore() {
        // Set before the callback, so a listener that calls stopLoadMore synchronously still ends
        // in state 0.
        loadingMore = true;
        footerView.setState(2);
        invokeLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no ACTION_DOWN was seen, the current event seeds lastY so the first delta is 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();

                // The header path needs the first row visible and either a header already showing
                // or a downward drag, so an upward drag can shrink an open header.
                if (getFirstVisiblePosition() == 0 && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
                    // Damping divides finger travel by 1.8, so a 90 px drag grows the header by 50
                    // px.
                    updateHeader(deltaY / OFFSET_RADIO);
                    notifyScroll();
                } else if (getLastVisiblePosition() == totalItemCount - 1 && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // Negated so that an upward drag, which has a negative deltaY, increases the
                    // footer margin.
                    updateFooter(-deltaY / OFFSET_RADIO);
                }
                break;
            // Any other action, including ACTION_UP and ACTION_CANCEL, ends the drag and releases
            // the header or footer.
            default:
                lastY = -1;

                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only when the header is released beyond its full height;
                    // resetHeader then snaps it back to that height.
                    if (pullRefreshEnabled && headerView.getVisibleHeight() > headerHeight) {
                        refreshing = true;
                        headerView.setState(2);
                        invokeRefresh();
                    }

                    resetHeader();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {

                    if (pullLoadEnabled && footerView.getBottomMargin() > 50) {
                        startLoadMore();
                    }

                    resetFooter();
                }
                break;
        }

        // Events always go on to ListView, so normal scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's current Y to whichever target the last reset chose,
        // and postInvalidate keeps frames coming until the scroll finishes.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                headerView.setVisibleHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyScroll();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Overridden to capture the listener; the superclass keeps pointing at this view.
        outerScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }

        // getCount includes the header and footer rows, so auto-loading fires when the final row
        // is the last visible one.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && autoLoadEnabled && !loadingMore && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Kept for onTouchEvent's end-of-list test.
        this.totalItemCount = totalItemCount;

        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void invokeRefresh() {
        // Both callbacks require their feature to be enabled and a listener to be set.
        if (pullRefreshEnabled && listener != null) {
            listener.onRefresh();
        }
    }

    private void invokeLoadMore() {
        if (pullLoadEnabled && listener != null) {
            listener.onLoadMore();
        }
    }

    public interface XListViewListener {
        void onRefresh();
        void onLoadMore();
    }

    public interface OnItemScrollListener extends AbsListView.OnScrollListener {
        void onItemScroll(View view);
    }
}

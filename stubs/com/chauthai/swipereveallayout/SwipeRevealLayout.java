// Stand-in for SwipeRevealLayout (not served by any registry here): only the members this app calls.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the first is the secondary view lying behind the second, the main view. Dragging
 * the main view sideways reveals the secondary one (from the right when app:dragEdge is "right").
 */
public class SwipeRevealLayout extends ViewGroup {

    private final ViewDragHelper dragHelper;
    private final boolean dragRight;
    private boolean opened;
    private SwipeListener swipeListener;
    ViewBinderHelper binder;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        String edge = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "dragEdge");
        // Only sideways dragging exists in this stub: any dragEdge other than right drags from the
        // left, and the main view always slides over a fixed secondary view, while the library
        // also offers top and bottom edges and a mode where both views move.
        dragRight = "right".equals(edge) || "2".equals(edge);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mainView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return secondaryWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int min = dragRight ? getPaddingLeft() - secondaryWidth() : getPaddingLeft();
                return Math.max(min, Math.min(left, min + secondaryWidth()));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (swipeListener != null && secondaryWidth() > 0) {
                    swipeListener.onSlide(SwipeRevealLayout.this,
                            Math.abs(left - getPaddingLeft()) / (float) secondaryWidth());
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean open = Math.abs(releasedChild.getLeft() - getPaddingLeft()) > secondaryWidth() / 2;
                dragHelper.settleCapturedViewAt(open ? openLeft() : getPaddingLeft(), releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_DRAGGING) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (state == ViewDragHelper.STATE_IDLE) {
                    setOpened(mainView().getLeft() != getPaddingLeft());
                }
            }
        });
    }

    private View mainView() {
        return getChildAt(1);
    }

    private int secondaryWidth() {
        return getChildAt(0).getWidth();
    }

    private int openLeft() {
        return getPaddingLeft() + (dragRight ? -secondaryWidth() : secondaryWidth());
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private void moveTo(boolean open, boolean animation) {
        View main = mainView();
        int target = open ? openLeft() : getPaddingLeft();
        if (animation && dragHelper.smoothSlideViewTo(main, target, main.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            main.offsetLeftAndRight(target - main.getLeft());
            setOpened(open);
        }
    }

    private void setOpened(boolean open) {
        if (open == opened) {
            return;
        }
        opened = open;
        if (swipeListener != null) {
            if (open) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
        if (binder != null) {
            binder.onOpenedChanged(this, open);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        View secondary = getChildAt(0);
        View main = mainView();
        if (secondary.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            secondary.measure(MeasureSpec.makeMeasureSpec(secondary.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(main.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        int width = Math.max(secondary.getMeasuredWidth(), main.getMeasuredWidth()) + getPaddingLeft() + getPaddingRight();
        int height = Math.max(secondary.getMeasuredHeight(), main.getMeasuredHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View secondary = getChildAt(0);
        View main = mainView();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = secondary.getMeasuredWidth();
        int secondaryLeft = dragRight ? r - l - getPaddingRight() - width : left;
        secondary.layout(secondaryLeft, top, secondaryLeft + width, top + secondary.getMeasuredHeight());
        int mainLeft = opened ? left + (dragRight ? -width : width) : left;
        main.layout(mainLeft, top, mainLeft + main.getMeasuredWidth(), top + main.getMeasuredHeight());
    }

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }
}

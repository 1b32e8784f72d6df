/*
 * Draws solid-colour dividers between RecyclerView items and reserves room for them. The
 * constructor fixes the orientation, converts the size from dp to pixels and builds a fill paint
 * once. getItemOffsets then adds dividerSize pixels of space next to each item, and onDraw paints
 * a rectangle beside every child currently attached, so the two have to agree on where the gap
 * sits. Orientation 1 stacks items vertically with bars below each child, and 0 lays them out
 * horizontally with bars to the right of each child.
 */
package com.tortenex.gamecenter.adapter.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortenex.gamecenter.util.DensityUtil;

/**
 * 功能：recycle分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 开启第一分割线
     */
    private final boolean showFirstDivider;
    /**
     * 开启最后一条分割线
     */
    private final boolean showLastDivider;
    /**
     * 绘制分割线的画笔
     */
    private Paint dividerPaint;
    /**
     * 分割线的方向（1 为纵向，0 为横向）
     */
    private int orientation = 1;
    /**
     * 分割线的大小
     */
    private int dividerSize = 1;

    /**
     * 创建一个指定方向的分割线
     *
     * @param context       上下文
     * @param direction     方向
     * @param size          大小（dp）
     * @param colorId       颜色
     * @param showFirstLine 是否显示第一个分割线
     * @param showLastLine  是否显示最后一个分割线
     */
    public DividerItemDecoration(Context context, int direction, int size, int colorId, boolean showFirstLine, boolean showLastLine) {
        this.showFirstDivider = showFirstLine;
        this.showLastDivider = showLastLine;
        this.orientation = direction;
        // orientation is stored before this check, but the throw aborts construction, so no
        // instance ever holds a value other than 0 or 1.
        if (direction != 1 && direction != 0) {
            throw new IllegalArgumentException("请传入正确的参数");
        }

        // This pixel size is used both for the offsets and for the drawn bars. The dp-to-px
        // conversion is left to DensityUtil.
        this.dividerSize = DensityUtil.dip2px(context, size);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(colorId));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Anything other than 1 can only be 0 here, because the constructor rejects every other
        // value.
        if (orientation == 1) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    /**
     * 绘制横向 item 分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Bars span the parent's width inside its left and right padding, whatever the width of
        // the child.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each bar starts just past the child's bottom margin and is dividerSize tall. For
            // example, a child ending at y=200 with a 10px bottom margin and a 3px divider gets a
            // bar from 210 to 213.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    /**
     * 绘制纵向 item 分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // This is the horizontal counterpart: bars run the parent's padded height and sit right
        // after each child's right margin.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            // With showFirstDivider set, the item where parent.getChildAdapterPosition(view) is 0 gets a dividerSize gap
            // both above and below.
            if (parent.getChildAdapterPosition(view) == 0 && showFirstDivider) {
                outRect.set(0, dividerSize, 0, dividerSize);
            } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1 && !showLastDivider) {
                // The last adapter position gets no gap when showLastDivider is off. For example,
                // with 10 items, position 9 receives an empty rect.
                outRect.set(0, 0, 0, 0);
            } else {
                // Every other item reserves space only below itself, including the first item when
                // showFirstDivider is off.
                outRect.set(0, 0, 0, dividerSize);
            }
        } else {
            // In horizontal mode showFirstDivider and showLastDivider are not consulted, and every
            // item gets dividerSize on its right.
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}

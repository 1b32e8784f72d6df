/*
 * Draws divider strips around the items of a RecyclerView and reserves room for them.
 * getItemOffsets pads each item by dividerSize on all four sides. onDraw, which runs before the
 * items are drawn, paints a strip below each visible child and another to its right, using the
 * drawable from the theme's listDivider attribute.
 */
package com.tortenex.gamecenter.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The single theme attribute that is read, so index 0 of the styled array refers to it.
     */
    private static final int[] DIVIDER_ATTRS = new int[] {android.R.attr.listDivider};

    private Drawable divider;

    /**网格分割线大小*/
    private int dividerSize;

    public GridDividerDecoration(Context context) {
        // Reads the themed divider drawable. recycle must follow the read so the TypedArray goes
        // back to the framework pool.
        final TypedArray styledAttributes = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        // A fixed gap of one pixel. It sets both the item offsets and where the strips are placed,
        // so changing it moves both.
        dividerSize = 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

    /**绘制垂直分割线*/
    public void drawVertical(Canvas canvas,RecyclerView recyclerView){
        // With no children there is nothing to draw, so the method returns at once.
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip covers the child's width plus its margins and one gap on each side, and
            // begins one gap below the bottom margin. For example, a child spanning 100 to 200
            // with no margins gives left 99 and right 201.
            final int left = child.getLeft() - params.leftMargin -dividerSize ;
            final int right = child.getRight() + params.rightMargin + dividerSize;
            final int top = child.getBottom() + params.bottomMargin +dividerSize ;
            // The strip's thickness comes from the drawable's intrinsic height, not from
            // dividerSize.
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**绘制水平分割线*/
    public void drawHorizontal(Canvas canvas,RecyclerView recyclerView){
        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The strip begins one gap to the right of the child's right margin and is as wide as
            // the drawable. It covers the child's height plus one gap above and one below.
            final int left = child.getRight() + params.rightMargin +dividerSize;
            final int right = left + divider.getIntrinsicWidth();
            final int top = child.getTop() - params.topMargin -dividerSize;
            final int bottom = child.getBottom() + params.bottomMargin + dividerSize;

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置边框大小
        outRect.set(dividerSize, dividerSize, dividerSize,dividerSize);
    }
}

/*
 * Gives every RecyclerView item an 8 dp gap below it, converted to pixels for the item's screen
 * density, and no space on the other sides.
 */
package com.tortenex.gamecenter.view.detail.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortenex.gamecenter.util.DensityUtil;

public class ActiveDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, DensityUtil.dip2px(view.getContext(), 8.0F));
    }
}

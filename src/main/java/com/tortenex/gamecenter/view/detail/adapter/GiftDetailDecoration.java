/*
 * Spaces the rows of a RecyclerView apart by giving each item only a bottom offset, with left, top
 * and right kept at zero.
 */
package com.tortenex.gamecenter.view.detail.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortenex.gamecenter.util.DensityUtil;

public class GiftDetailDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A 1dp gap below every item.
        outRect.set(0, 0, 0, DensityUtil.dip2px(view.getContext(), 1.0F));
    }
}

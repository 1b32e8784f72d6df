/*
 * Connects TipGamesActivity to its layout: bind finds the game list and the more icon by id in the
 * source, casts them into the target's fields, and sends clicks on the icon to onViewClick through
 * a debouncing listener. unbind clears both fields, so a view is not held after unbinding.
 */
package com.tortenex.gamecenter.view.sort;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tortenex.gamecenter.R;

public class TipGamesActivity$$ViewBinder<T extends TipGamesActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRvDiscountGame = finder.castView(finder.findRequiredView(source, R.id.rv_discount_game,
                "field 'mRvDiscountGame'"), R.id.rv_discount_game, "field 'mRvDiscountGame'");
        // One lookup serves both the field and the click listener, so if the view is missing the
        // error message names both.
        View view = finder.findRequiredView(source, R.id.iv_more, "field 'moreIv' and method 'onViewClick'");
        target.moreIv = finder.castView(view, R.id.iv_more, "field 'moreIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRvDiscountGame = null;
        target.moreIv = null;
    }
}

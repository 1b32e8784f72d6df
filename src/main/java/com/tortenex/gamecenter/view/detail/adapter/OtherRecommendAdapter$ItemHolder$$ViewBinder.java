/*
 * Connects the three view fields of OtherRecommendAdapter.ItemHolder to views in an item layout by
 * id, and releases them again. bind looks each id up in source, casts the view to the field's type
 * and assigns it; unbind sets the same three fields to null.
 */
package com.tortenex.gamecenter.view.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class OtherRecommendAdapter$ItemHolder$$ViewBinder<T extends com.tortenex.gamecenter.view.detail.adapter.OtherRecommendAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        // findRequiredView fails when the id is absent, and the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.tv_game_tag, "field 'gameTagTv'");
        target.gameTagTv = finder.castView(view, R.id.tv_game_tag, "field 'gameTagTv'");
        view = finder.findRequiredView(source, R.id.tv_game_name, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.tv_game_name, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.iv_game_img, "field 'gameImgIv'");
        target.gameImgIv = finder.castView(view, R.id.iv_game_img, "field 'gameImgIv'");
    }

    @Override
    public void unbind(T target) {

        target.gameTagTv = null;
        target.nameTv = null;
        target.gameImgIv = null;
    }
}

/*
 * Fills the eight view fields of an H5GameAdapter.ViewHolder from a view tree and later clears
 * them. bind looks up each id in source through the finder and casts the view to the field's type;
 * the quoted field names only label a lookup or cast failure. unbind sets every field back to
 * null, after which the holder keeps no view references until bind runs again.
 */
package com.tortenex.gamecenter.view.h5game.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class H5GameAdapter$ViewHolder$$ViewBinder<T extends H5GameAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these ids fails here instead of leaving a null field.
        target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.llMarks = finder.castView(finder.findRequiredView(source, R.id.ll_marks, "field 'llMarks'"), R.id.ll_marks, "field 'llMarks'");
        target.tvCategory = finder.castView(finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'"), R.id.tv_category, "field 'tvCategory'");
        target.tvGamesize = finder.castView(finder.findRequiredView(source, R.id.tv_gamesize, "field 'tvGamesize'"), R.id.tv_gamesize, "field 'tvGamesize'");
        target.btnInstallOrOpen = finder.castView(finder.findRequiredView(source, R.id.btn_installOrOpen, "field 'btnInstallOrOpen'"), R.id.btn_installOrOpen, "field 'btnInstallOrOpen'");
        target.layoutBtn = finder.castView(finder.findRequiredView(source, R.id.layout_btn, "field 'layoutBtn'"), R.id.layout_btn, "field 'layoutBtn'");
        target.cardView = finder.castView(finder.findRequiredView(source, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'");
    }

    @Override
    public void unbind(T target) {
        target.ivIcon = null;
        target.tvContent = null;
        target.llMarks = null;
        target.tvCategory = null;
        target.tvGamesize = null;
        target.btnInstallOrOpen = null;
        target.layoutBtn = null;
        target.cardView = null;
    }
}

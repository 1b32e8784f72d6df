/*
 * Fills the annotated view fields of DownloadMangerActivity from its layout and clears them again.
 * bind looks up each view id, casts it to the field's type and assigns it; unbind nulls the same
 * seven fields so the activity no longer holds its views.
 */
package com.tortenex.gamecenter.view.download;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class DownloadMangerActivity$$ViewBinder<T extends DownloadMangerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent; the quoted field name appears in that
        // error message.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
        target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
        view = finder.findRequiredView(source, R.id.rv_download_list, "field 'rvDownloadList'");
        target.rvDownloadList = finder.castView(view, R.id.rv_download_list, "field 'rvDownloadList'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.all_select, "field 'allSelect'");
        target.allSelect = finder.castView(view, R.id.all_select, "field 'allSelect'");
        view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
        target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    }

    @Override
    public void unbind(T target) {
        // Called on unbind, after which any use of these fields sees null.
        target.btnBack = null;
        target.tvTitle = null;
        target.btnEdit = null;
        target.rvDownloadList = null;
        target.tvDelete = null;
        target.allSelect = null;
        target.llDelete = null;
    }
}

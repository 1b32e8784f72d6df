/*
 * Binds the views of a RecycleListAdapter row holder, looked up by id in the row view passed as
 * source and cast to each field's type: the icon, content text, marks container, category, size,
 * button area, install/open button and card container. unbind sets all eight fields back to null.
 * No click handlers are attached here, so any tap handling on these views has to be set up by the
 * adapter.
 */
package com.tortenex.gamecenter.view.recycle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class RecycleListAdapter$ItemHolder$$ViewBinder<T extends RecycleListAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-then-cast pair fails with the quoted field name when the id is missing from the
    // row layout or the widget class differs from the field's type.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.ll_marks, "field 'mLlMarks'");
    target.mLlMarks = finder.castView(view, R.id.ll_marks, "field 'mLlMarks'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory'");
    target.mTvCategory = finder.castView(view, R.id.tv_category, "field 'mTvCategory'");
    view = finder.findRequiredView(source, R.id.tv_gamesize, "field 'mTvGamesize'");
    target.mTvGamesize = finder.castView(view, R.id.tv_gamesize, "field 'mTvGamesize'");
    view = finder.findRequiredView(source, R.id.layout_btn, "field 'mLayoutBtn'");
    target.mLayoutBtn = finder.castView(view, R.id.layout_btn, "field 'mLayoutBtn'");
    // Resource ids are matched exactly, so this mixed-case id must be spelled the same way in the
    // row layout.
    view = finder.findRequiredView(source, R.id.btn_installOrOpen, "field 'mBtnInstallOrOpen'");
    target.mBtnInstallOrOpen = finder.castView(view, R.id.btn_installOrOpen, "field 'mBtnInstallOrOpen'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'mCardView'");
    target.mCardView = finder.castView(view, R.id.card_view, "field 'mCardView'");
  }

  /**
   * The holder's fields are null after this until the next bind.
   */
  @Override public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvContent = null;
    target.mLlMarks = null;
    target.mTvCategory = null;
    target.mTvGamesize = null;
    target.mLayoutBtn = null;
    target.mBtnInstallOrOpen = null;
    target.mCardView = null;
  }
}

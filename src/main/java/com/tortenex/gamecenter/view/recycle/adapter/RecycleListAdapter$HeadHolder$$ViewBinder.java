/*
 * Connects the fifteen views of the recycle list header to the matching fields of a HeadHolder,
 * and releases them again. bind looks up each view by its id in the source view, casts it to the
 * field's type and stores it. unbind sets every one of those fields back to null. Each id used
 * here must match the id in the holder's @Bind annotation and in the header layout, or the lookup
 * fails.
 */
package com.tortenex.gamecenter.view.recycle.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class RecycleListAdapter$HeadHolder$$ViewBinder<T extends RecycleListAdapter.HeadHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent instead of returning null, and its error
        // message reports the quoted field name. A header layout missing any of these ids
        // therefore fails when the holder is created, not later in bindData.
        view = finder.findRequiredView(source, R.id.iv_icon_2, "field 'mIvIcon2'");
        target.mIvIcon2 = finder.castView(view, R.id.iv_icon_2, "field 'mIvIcon2'");
        view = finder.findRequiredView(source, R.id.ll_marks_2, "field 'mLlMarks2'");
        target.mLlMarks2 = finder.castView(view, R.id.ll_marks_2, "field 'mLlMarks2'");
        view = finder.findRequiredView(source, R.id.tv_name_2, "field 'mTvName2'");
        target.mTvName2 = finder.castView(view, R.id.tv_name_2, "field 'mTvName2'");
        view = finder.findRequiredView(source, R.id.btn_detail_2, "field 'mBtnDetail2'");
        target.mBtnDetail2 = finder.castView(view, R.id.btn_detail_2, "field 'mBtnDetail2'");
        view = finder.findRequiredView(source, R.id.layout_2, "field 'mLayout2'");
        target.mLayout2 = finder.castView(view, R.id.layout_2, "field 'mLayout2'");
        view = finder.findRequiredView(source, R.id.iv_icon_1, "field 'mIvIcon1'");
        target.mIvIcon1 = finder.castView(view, R.id.iv_icon_1, "field 'mIvIcon1'");
        view = finder.findRequiredView(source, R.id.ll_marks_1, "field 'mLlMarks1'");
        target.mLlMarks1 = finder.castView(view, R.id.ll_marks_1, "field 'mLlMarks1'");
        view = finder.findRequiredView(source, R.id.tv_name_1, "field 'mTvName1'");
        target.mTvName1 = finder.castView(view, R.id.tv_name_1, "field 'mTvName1'");
        view = finder.findRequiredView(source, R.id.btn_detail_1, "field 'mBtnDetail1'");
        target.mBtnDetail1 = finder.castView(view, R.id.btn_detail_1, "field 'mBtnDetail1'");
        view = finder.findRequiredView(source, R.id.layout_1, "field 'mLayout1'");
        target.mLayout1 = finder.castView(view, R.id.layout_1, "field 'mLayout1'");
        view = finder.findRequiredView(source, R.id.iv_icon_3, "field 'mIvIcon3'");
        target.mIvIcon3 = finder.castView(view, R.id.iv_icon_3, "field 'mIvIcon3'");
        view = finder.findRequiredView(source, R.id.ll_marks_3, "field 'mLlMarks3'");
        target.mLlMarks3 = finder.castView(view, R.id.ll_marks_3, "field 'mLlMarks3'");
        view = finder.findRequiredView(source, R.id.tv_name_3, "field 'mTvName3'");
        target.mTvName3 = finder.castView(view, R.id.tv_name_3, "field 'mTvName3'");
        view = finder.findRequiredView(source, R.id.btn_detail_3, "field 'mBtnDetail3'");
        target.mBtnDetail3 = finder.castView(view, R.id.btn_detail_3, "field 'mBtnDetail3'");
        view = finder.findRequiredView(source, R.id.layout_3, "field 'mLayout3'");
        target.mLayout3 = finder.castView(view, R.id.layout_3, "field 'mLayout3'");
    }

    @Override
    public void unbind(T target) {
        target.mIvIcon2 = null;
        target.mLlMarks2 = null;
        target.mTvName2 = null;
        target.mBtnDetail2 = null;
        target.mLayout2 = null;
        target.mIvIcon1 = null;
        target.mLlMarks1 = null;
        target.mTvName1 = null;
        target.mBtnDetail1 = null;
        target.mLayout1 = null;
        target.mIvIcon3 = null;
        target.mLlMarks3 = null;
        target.mTvName3 = null;
        target.mBtnDetail3 = null;
        target.mLayout3 = null;
    }
}

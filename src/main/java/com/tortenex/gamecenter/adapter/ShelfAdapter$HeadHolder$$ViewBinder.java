/*
 * Fills the view fields of ShelfAdapter.HeadHolder from its header layout and clears them again.
 * ButterKnife.bind on a HeadHolder reaches this class by its name. bind then looks up each id
 * under the given source view and casts it to the field's type. The header has three game slots,
 * each with an icon, tag strip, detail button, name, left label and clickable layout, eighteen
 * fields in all, and unbind sets every one of them back to null.
 */
package com.tortenex.gamecenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.labelview.LabelView;
import com.tortenex.gamecenter.R;

/**
 * The type bound T lets the same binder serve HeadHolder and any subclass of it.
 */
public class ShelfAdapter$HeadHolder$$ViewBinder<T extends ShelfAdapter.HeadHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is absent, so every
        // one of these ids must exist in the header layout; castView fails the same way when the
        // found view has another type.
        view = finder.findRequiredView(source, R.id.iv_icon_2, "field 'ivIcon2'");
        target.ivIcon2 = finder.castView(view, R.id.iv_icon_2, "field 'ivIcon2'");
        view = finder.findRequiredView(source, R.id.ll_marks_2, "field 'llMarks2'");
        target.llMarks2 = finder.castView(view, R.id.ll_marks_2, "field 'llMarks2'");
        view = finder.findRequiredView(source, R.id.btn_detail_2, "field 'btnDetail2'");
        target.btnDetail2 = finder.castView(view, R.id.btn_detail_2, "field 'btnDetail2'");
        view = finder.findRequiredView(source, R.id.layout_2, "field 'layout2'");
        target.layout2 = finder.castView(view, R.id.layout_2, "field 'layout2'");
        // Slot order here is 2, 1, 3 and carries no meaning, since each lookup is independent of
        // the others.
        view = finder.findRequiredView(source, R.id.iv_icon_1, "field 'ivIcon1'");
        target.ivIcon1 = finder.castView(view, R.id.iv_icon_1, "field 'ivIcon1'");
        view = finder.findRequiredView(source, R.id.ll_marks_1, "field 'llMarks1'");
        target.llMarks1 = finder.castView(view, R.id.ll_marks_1, "field 'llMarks1'");
        view = finder.findRequiredView(source, R.id.btn_detail_1, "field 'btnDetail1'");
        target.btnDetail1 = finder.castView(view, R.id.btn_detail_1, "field 'btnDetail1'");
        view = finder.findRequiredView(source, R.id.layout_1, "field 'layout1'");
        target.layout1 = finder.castView(view, R.id.layout_1, "field 'layout1'");
        view = finder.findRequiredView(source, R.id.iv_icon_3, "field 'ivIcon3'");
        target.ivIcon3 = finder.castView(view, R.id.iv_icon_3, "field 'ivIcon3'");
        view = finder.findRequiredView(source, R.id.ll_marks_3, "field 'llMarks3'");
        target.llMarks3 = finder.castView(view, R.id.ll_marks_3, "field 'llMarks3'");
        view = finder.findRequiredView(source, R.id.btn_detail_3, "field 'btnDetail3'");
        target.btnDetail3 = finder.castView(view, R.id.btn_detail_3, "field 'btnDetail3'");
        view = finder.findRequiredView(source, R.id.layout_3, "field 'layout3'");
        target.layout3 = finder.castView(view, R.id.layout_3, "field 'layout3'");
        // The name views and then the left labels are bound after all three slots' other views,
        // again in slot order 2, 1, 3.
        view = finder.findRequiredView(source, R.id.tv_name_2, "field 'tvName2'");
        target.tvName2 = finder.castView(view, R.id.tv_name_2, "field 'tvName2'");
        view = finder.findRequiredView(source, R.id.tv_name_1, "field 'tvName1'");
        target.tvName1 = finder.castView(view, R.id.tv_name_1, "field 'tvName1'");
        view = finder.findRequiredView(source, R.id.tv_name_3, "field 'tvName3'");
        target.tvName3 = finder.castView(view, R.id.tv_name_3, "field 'tvName3'");
        view = finder.findRequiredView(source, R.id.label_view_left_2, "field 'labelViewLeft2'");
        target.labelViewLeft2 = finder.castView(view, R.id.label_view_left_2, "field 'labelViewLeft2'");
        view = finder.findRequiredView(source, R.id.label_view_left_1, "field 'labelViewLeft1'");
        target.labelViewLeft1 = finder.castView(view, R.id.label_view_left_1, "field 'labelViewLeft1'");
        view = finder.findRequiredView(source, R.id.label_view_left_3, "field 'labelViewLeft3'");
        target.labelViewLeft3 = finder.castView(view, R.id.label_view_left_3, "field 'labelViewLeft3'");
    }

    @Override
    public void unbind(T target) {
        target.ivIcon2 = null;
        target.llMarks2 = null;
        target.btnDetail2 = null;
        target.layout2 = null;
        target.ivIcon1 = null;
        target.llMarks1 = null;
        target.btnDetail1 = null;
        target.layout1 = null;
        target.ivIcon3 = null;
        target.llMarks3 = null;
        target.btnDetail3 = null;
        target.layout3 = null;
        target.tvName2 = null;
        target.tvName1 = null;
        target.tvName3 = null;
        target.labelViewLeft2 = null;
        target.labelViewLeft1 = null;
        target.labelViewLeft3 = null;
    }
}

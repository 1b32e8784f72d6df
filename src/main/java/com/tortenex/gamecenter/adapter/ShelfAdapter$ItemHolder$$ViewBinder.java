/*
 * Fills the ten view fields of ShelfAdapter.ItemHolder from the single-game row layout and sets
 * them back to null on unbind; ButterKnife.bind in the ItemHolder constructor reaches it by class
 * name.
 */
package com.tortenex.gamecenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.labelview.LabelView;
import com.tortenex.gamecenter.R;

/**
 * As with the header binder, T may be ItemHolder or a subclass of it.
 */
public class ShelfAdapter$ItemHolder$$ViewBinder<T extends ShelfAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookups follow no required order; none depends on an earlier one.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.ll_marks, "field 'llMarks'");
        target.llMarks = finder.castView(view, R.id.ll_marks, "field 'llMarks'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.tv_gamesize, "field 'tvGamesize'");
        target.tvGamesize = finder.castView(view, R.id.tv_gamesize, "field 'tvGamesize'");
        view = finder.findRequiredView(source, R.id.btn_installOrOpen, "field 'btnInstallOrOpen'");
        target.btnInstallOrOpen = finder.castView(view, R.id.btn_installOrOpen, "field 'btnInstallOrOpen'");
        view = finder.findRequiredView(source, R.id.layout_btn, "field 'layoutBtn'");
        target.layoutBtn = finder.castView(view, R.id.layout_btn, "field 'layoutBtn'");
        view = finder.findRequiredView(source, R.id.label_view, "field 'labelView'");
        target.labelView = finder.castView(view, R.id.label_view, "field 'labelView'");
        view = finder.findRequiredView(source, R.id.label_view_left, "field 'labelViewLeft'");
        target.labelViewLeft = finder.castView(view, R.id.label_view_left, "field 'labelViewLeft'");
        // card_view is the view that ShelfAdapter gives the click listener that opens the game's
        // detail screen.
        view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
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
        target.labelView = null;
        target.labelViewLeft = null;
        target.cardView = null;
    }
}

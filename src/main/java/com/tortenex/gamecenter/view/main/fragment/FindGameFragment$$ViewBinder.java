/*
 * Binds the classify_list view onto a FindGameFragment and nulls it again on unbind. A missing id
 * makes bind throw.
 */
package com.tortenex.gamecenter.view.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class FindGameFragment$$ViewBinder<T extends FindGameFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.classify_list, "field 'mClassifyList'");
        target.mClassifyList = finder.castView(view, R.id.classify_list, "field 'mClassifyList'");
    }

    @Override
    public void unbind(T target) {

        target.mClassifyList = null;
    }
}

/*
 * Binds BenefitsFragment's RecyclerView field to the view with id benefits_list. It fails with a
 * message naming the field if that view is missing or has another type. unbind clears the field.
 */
package com.tortenex.gamecenter.view.detail.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class BenefitsFragment$$ViewBinder<T extends BenefitsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.benefits_list, "field 'mBenefitsList'");
    target.mBenefitsList = finder.castView(view, R.id.benefits_list, "field 'mBenefitsList'");
  }

  @Override public void unbind(T target) {
    target.mBenefitsList = null;
  }
}

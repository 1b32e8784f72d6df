/*
 * Binds the tag_tv view into an ItemHolder's mTagTv when ButterKnife.bind runs in the holder's
 * constructor. Binding fails if the view is absent, and unbind clears the field.
 */
package com.tortenex.gamecenter.custom_view;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class TagAdapter$ItemHolder$$ViewBinder<T extends TagAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_tv, "field 'mTagTv'");
    target.mTagTv = finder.castView(view, R.id.tag_tv, "field 'mTagTv'");
  }

  @Override
  public void unbind(T target) {
    target.mTagTv = null;
  }
}

/*
 * Binds ClassifyActivity's classifyList to R.id.classify_list, throwing with the field named in
 * the message when that id is not found, and nulls the field in unbind.
 */
package com.tortenex.gamecenter.view.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class ClassifyActivity$$ViewBinder<T extends ClassifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classify_list, "field 'classifyList'");
    target.classifyList = finder.castView(view, R.id.classify_list, "field 'classifyList'");
  }

  @Override public void unbind(T target) {
    target.classifyList = null;
  }
}

/*
 * Binds HomeListFragment's single XRecyclerView field by id and nulls it on unbind;
 * HomeListFragment's initView and onDestroyView trigger these calls through ButterKnife.
 */
package com.tortenex.gamecenter.view.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tortenex.gamecenter.R;

public class HomeListFragment$$ViewBinder<T extends HomeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_home_list, "field 'xrvHomeList'");
    target.xrvHomeList = finder.castView(view, R.id.xrv_home_list, "field 'xrvHomeList'");
  }

  @Override
  public void unbind(T target) {
    target.xrvHomeList = null;
  }
}

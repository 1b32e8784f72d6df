/*
 * Wires SearchActivity's view fields for ButterKnife. bind looks up each required view id in the
 * source, casts it to the field's type and assigns it, and unbind sets the same eight fields back
 * to null.
 */
package com.tortenex.gamecenter.view.search;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  
@Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    android.view.View view;
    // findRequiredView throws if the id is absent, and the quoted field name is used in that error
    // message.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn=finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt=finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent=finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.rl_games, "field 'rlGames'");
    target.rlGames=finder.castView(view, R.id.rl_games, "field 'rlGames'");
    view = finder.findRequiredView(source, R.id.tv_search_non_title, "field 'tvSearchNonTitle'");
    target.tvSearchNonTitle=finder.castView(view, R.id.tv_search_non_title, "field 'tvSearchNonTitle'");
    view = finder.findRequiredView(source, R.id.rv_grid, "field 'rvGrid'");
    target.rvGrid=finder.castView(view, R.id.rv_grid, "field 'rvGrid'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList=finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.ll_search_main, "field 'llSearchMain'");
    target.llSearchMain=finder.castView(view, R.id.ll_search_main, "field 'llSearchMain'");

  }

/**
 * This clears exactly the fields that bind assigned, so the activity no longer holds references to
 * those views.
 */
@Override  public void unbind(T target) {

      target.backBtn=null;
    target.searchEt=null;
    target.tvContent=null;
    target.rlGames=null;
    target.tvSearchNonTitle=null;
    target.rvGrid=null;
    target.lvList=null;
    target.llSearchMain=null;
  
  }
}

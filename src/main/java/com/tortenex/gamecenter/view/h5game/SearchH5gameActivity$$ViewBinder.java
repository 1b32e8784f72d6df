/*
 * ButterKnife binder for SearchH5gameActivity. bind looks up the three required views by id, casts
 * them into the activity's fields and wires the back button to onViewClicked. unbind sets those
 * fields back to null so the activity no longer holds the views.
 */
package com.tortenex.gamecenter.view.h5game;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.XListView;

public class SearchH5gameActivity$$ViewBinder<T extends SearchH5gameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.lv_search_h5game, "field 'lvSearchH5game'");
    target.lvSearchH5game = finder.castView(view, R.id.lv_search_h5game, "field 'lvSearchH5game'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // DebouncingOnClickListener debounces repeated taps, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.searchEt = null;
    target.lvSearchH5game = null;
    target.backBtn = null;
  }
}

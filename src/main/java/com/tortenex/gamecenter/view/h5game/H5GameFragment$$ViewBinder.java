/*
 * Fills the fragment's list and search fields from views looked up by id in the given source, each
 * required and cast to its field type, and sets both back to null on unbind.
 */
package com.tortenex.gamecenter.view.h5game;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.XListView;

public class H5GameFragment$$ViewBinder<T extends H5GameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field description goes into the error raised when the id is missing or the view
    // has the wrong type.
    target.lvH5game = finder.castView(finder.findRequiredView(source, R.id.lv_h5game, "field 'lvH5game'"), R.id.lv_h5game, "field 'lvH5game'");
    target.searchTextView = finder.castView(finder.findRequiredView(source, R.id.search_text_view, "field 'searchTextView'"), R.id.search_text_view, "field 'searchTextView'");
  }

  @Override public void unbind(T target) {
    target.lvH5game = null;
    target.searchTextView = null;
  }
}

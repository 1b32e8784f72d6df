/*
 * Fills the activity's back button, title and game list fields from views looked up by id in the
 * given source, each required and cast to its field type, and sets all three back to null on
 * unbind.
 */
package com.tortenex.gamecenter.view.h5game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.XListView;

public class H5GameListActivity$$ViewBinder<T extends H5GameListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a wrong view type fails here, with the quoted field description in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.backImageView = finder.castView(finder.findRequiredView(source, R.id.back_image_view, "field 'backImageView'"), R.id.back_image_view, "field 'backImageView'");
    target.titleTextView = finder.castView(finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'"), R.id.title_text_view, "field 'titleTextView'");
    target.h5GameList = finder.castView(finder.findRequiredView(source, R.id.h5_game_list, "field 'h5GameList'"), R.id.h5_game_list, "field 'h5GameList'");
  }

  @Override public void unbind(T target) {
    target.backImageView = null;
    target.titleTextView = null;
    target.h5GameList = null;
  }
}

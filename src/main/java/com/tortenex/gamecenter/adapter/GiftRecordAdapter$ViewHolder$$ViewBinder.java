/*
 * Connects GiftRecordAdapter's view holder to its row layout through ButterKnife. bind finds four
 * required views by id in source, casts each to its field's type and stores it in the holder, and
 * unbind sets those same four fields back to null.
 */
package com.tortenex.gamecenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class GiftRecordAdapter$ViewHolder$$ViewBinder<T extends GiftRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines is one field: findRequiredView fails with the quoted field name if the id
    // is missing from the layout, then castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.game_name_text_view, "field 'mGameNameTextView'");
    target.mGameNameTextView = finder.castView(view, R.id.game_name_text_view, "field 'mGameNameTextView'");
    view = finder.findRequiredView(source, R.id.game_key_text_view, "field 'mGameKeyTextView'");
    target.mGameKeyTextView = finder.castView(view, R.id.game_key_text_view, "field 'mGameKeyTextView'");
    view = finder.findRequiredView(source, R.id.game_desc_text_view, "field 'mGameDescTextView'");
    target.mGameDescTextView = finder.castView(view, R.id.game_desc_text_view, "field 'mGameDescTextView'");
    view = finder.findRequiredView(source, R.id.copy_text_view, "field 'mCopyTextView'");
    target.mCopyTextView = finder.castView(view, R.id.copy_text_view, "field 'mCopyTextView'");
  }

  /**
   * Clearing the fields drops the holder's references to the views, so the holder no longer keeps
   * that layout alive.
   */
  @Override public void unbind(T target) {
    target.mGameNameTextView = null;
    target.mGameKeyTextView = null;
    target.mGameDescTextView = null;
    target.mCopyTextView = null;
  }
}

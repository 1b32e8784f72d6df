/*
 * Binds the eight views of one download-list row to the row holder's fields: the icon, the name,
 * info and intro texts, the download button, a check box, a delete button and the swipe layout.
 * Each id is looked up in the row view passed as source, so every id must be present in that row's
 * layout. Each view is cast to its field's declared type.
 */
package com.tortenex.gamecenter.view.download.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.download.MultiDownloadButton;

public class DowloadListAdapter$MyViewHolder$$ViewBinder<T extends DowloadListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong class stops bind at that field, with an error naming it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.game_name, "field 'mGameName'");
    target.mGameName = finder.castView(view, R.id.game_name, "field 'mGameName'");
    view = finder.findRequiredView(source, R.id.game_info, "field 'mGameInfo'");
    target.mGameInfo = finder.castView(view, R.id.game_info, "field 'mGameInfo'");
    view = finder.findRequiredView(source, R.id.game_intro, "field 'mGameIntro'");
    target.mGameIntro = finder.castView(view, R.id.game_intro, "field 'mGameIntro'");
    view = finder.findRequiredView(source, R.id.btn_download, "field 'mDownloadBtn'");
    target.mDownloadBtn = finder.castView(view, R.id.btn_download, "field 'mDownloadBtn'");
    view = finder.findRequiredView(source, R.id.cb_item, "field 'mCbItem'");
    target.mCbItem = finder.castView(view, R.id.cb_item, "field 'mCbItem'");
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.delete_btn, "field 'mDeleteBtn'");
    // The quoted description appears only in the error raised when the view is absent or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
  }

  /**
   * Nulling every field lets the holder drop its views. Code that reads them after unbind must
   * expect null.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mGameName = null;
    target.mGameInfo = null;
    target.mGameIntro = null;
    target.mDownloadBtn = null;
    target.mCbItem = null;
    target.mDeleteBtn = null;
    target.mSwipeLayout = null;
  }
}

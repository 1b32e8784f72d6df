/*
 * Fills six fields of the home fragment from its inflated layout: the strategy image, the search
 * text, the download icon, the refresh layout, the list and connectTo. castView casts each view to
 * the declared type of its field, so the element under each id must be that type or a subclass. A
 * missing id makes bind throw with the quoted field description.
 */
package com.tortenex.gamecenter.view.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.melnykov.fab.FloatingActionButton;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.download.CustomDownloadIcon;

public class Home2Fragment$$ViewBinder<T extends Home2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_strategy, "field 'ivStrategy'");
    target.ivStrategy = finder.castView(view, R.id.iv_strategy, "field 'ivStrategy'");
    view = finder.findRequiredView(source, R.id.search_text_view, "field 'mSearchTextView'");
    target.mSearchTextView = finder.castView(view, R.id.search_text_view, "field 'mSearchTextView'");
    view = finder.findRequiredView(source, R.id.download_image_view, "field 'mDownloadImageView'");
    target.mDownloadImageView = finder.castView(view, R.id.download_image_view, "field 'mDownloadImageView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.connect_to, "field 'connectTo'");
    target.connectTo = finder.castView(view, R.id.connect_to, "field 'connectTo'");
  }

  /**
   * unbind clears the same six fields. After that the fragment must not touch them until it is
   * bound again.
   */
  @Override public void unbind(T target) {
    target.ivStrategy = null;
    target.mSearchTextView = null;
    target.mDownloadImageView = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.connectTo = null;
  }
}

/*
 * Looks up the camera image view and the recycler view by id into AlbumActivity's fields, failing
 * at bind if either is missing, and clears both on unbind; no listeners are set here.
 */
package com.tortenex.gamecenter.view.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class AlbumActivity$$ViewBinder<T extends AlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.camera_image_view, "field 'mCameraImageView'");
    target.mCameraImageView = finder.castView(view, R.id.camera_image_view, "field 'mCameraImageView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Only the references are dropped; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mCameraImageView = null;
    target.mRecyclerView = null;
  }
}

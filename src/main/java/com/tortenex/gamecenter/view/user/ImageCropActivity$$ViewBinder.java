/*
 * Stores ImageCropActivity's clip view and confirm view by id and nulls both in unbind; bind fails
 * if either id is missing.
 */
package com.tortenex.gamecenter.view.user;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class ImageCropActivity$$ViewBinder<T extends ImageCropActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clip_image_view, "field 'mClipImageView'");
    target.mClipImageView = finder.castView(view, R.id.clip_image_view, "field 'mClipImageView'");
    // mConfirmImageView is filled from confirm_text_view, and its type comes from the activity's
    // field declaration.
    view = finder.findRequiredView(source, R.id.confirm_text_view, "field 'mConfirmImageView'");
    target.mConfirmImageView = finder.castView(view, R.id.confirm_text_view, "field 'mConfirmImageView'");
  }

  @Override public void unbind(T target) {
    target.mClipImageView = null;
    target.mConfirmImageView = null;
  }
}

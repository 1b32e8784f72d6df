/*
 * Looks up the splash image and the cancel button by id into SplashActivity's fields, failing at
 * bind if either id is missing from the layout, and unbind sets both fields back to null.
 */
package com.tortenex.gamecenter.view.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_img, "field 'splash_img'");
    target.splash_img = finder.castView(view, R.id.splash_img, "field 'splash_img'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn'");
    target.cancel_btn = finder.castView(view, R.id.cancel_btn, "field 'cancel_btn'");
  }

  @Override public void unbind(T target) {
    target.splash_img = null;
    target.cancel_btn = null;
  }
}

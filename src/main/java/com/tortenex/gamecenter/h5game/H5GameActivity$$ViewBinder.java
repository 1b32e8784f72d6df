/*
 * ButterKnife binder for H5GameActivity. bind looks up three required views by id in the source
 * and casts each into its target field; unbind clears those same fields.
 */
package com.tortenex.gamecenter.h5game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.tortenex.gamecenter.R;

public class H5GameActivity$$ViewBinder<T extends H5GameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.layout_to_add, "field 'layoutToAdd'");
    target.layoutToAdd = finder.castView(view, R.id.layout_to_add, "field 'layoutToAdd'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.ib_share, "field 'ibShare'");
    target.ibShare = finder.castView(view, R.id.ib_share, "field 'ibShare'");
  }

  @Override public void unbind(T target) {
    target.layoutToAdd = null;
    target.mWebView = null;
    target.ibShare = null;
  }
}

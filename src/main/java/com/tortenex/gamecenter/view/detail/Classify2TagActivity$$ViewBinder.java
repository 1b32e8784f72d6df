/*
 * Binds Classify2TagActivity's backImageView, titleTextView and lvSamecategory by id and nulls
 * them in unbind. findRequiredView throws for an id that is not found and names the quoted field,
 * and castView returns the view typed as the receiving field.
 */
package com.tortenex.gamecenter.view.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.XListView;

public class Classify2TagActivity$$ViewBinder<T extends Classify2TagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_image_view, "field 'backImageView'");
    target.backImageView = finder.castView(view, R.id.back_image_view, "field 'backImageView'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.lv_samecategory, "field 'lvSamecategory'");
    target.lvSamecategory = finder.castView(view, R.id.lv_samecategory, "field 'lvSamecategory'");
  }

  /**
   * After this the activity holds no views from the binding.
   */
  @Override public void unbind(T target) {
    target.backImageView = null;
    target.titleTextView = null;
    target.lvSamecategory = null;
  }
}

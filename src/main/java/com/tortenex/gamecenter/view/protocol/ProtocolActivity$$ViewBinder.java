/*
 * Binds the agreement text and title text of the protocol screen into tvAgreement and
 * titleTextView, each cast to its field's declared type. unbind clears both, so the activity drops
 * its view references.
 */
package com.tortenex.gamecenter.view.protocol;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
  }

  @Override public void unbind(T target) {
    target.tvAgreement = null;
    target.titleTextView = null;
  }
}

/*
 * Binds the nickname input and the submit button, and routes taps on that button to the target's
 * no-argument onClick.
 */
package com.tortenex.gamecenter.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;

public class MotifyNickNameActivity$$ViewBinder<T extends MotifyNickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickname_edit_text, "field 'nicknameEditText'");
    target.nicknameEditText = finder.castView(view, R.id.nickname_edit_text, "field 'nicknameEditText'");
    view = finder.findRequiredView(source, R.id.motify_btn, "field 'motifyBtn'");
    target.motifyBtn = finder.castView(view, R.id.motify_btn, "field 'motifyBtn'");
    // The same id is looked up a second time, with a method description, only to attach the click
    // listener.
    view = finder.findRequiredView(source, R.id.motify_btn, "method 'onClick'");
    // DebouncingOnClickListener ignores a further tap that arrives before the main thread has run
    // its next posted task, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nicknameEditText = null;
    target.motifyBtn = null;
  }
}

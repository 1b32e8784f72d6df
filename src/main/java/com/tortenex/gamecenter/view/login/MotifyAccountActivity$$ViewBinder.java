/*
 * Looks up the new-account field, both password fields and the submit button by id and stores them
 * on the target activity; unbind sets all four back to null.
 */
package com.tortenex.gamecenter.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class MotifyAccountActivity$$ViewBinder<T extends MotifyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each castView casts to the target field's declared type, so a mismatch between the layout's
    // widget and the field fails here with the quoted field name.
    view = finder.findRequiredView(source, R.id.new_account, "field 'newAccount'");
    target.newAccount = finder.castView(view, R.id.new_account, "field 'newAccount'");
    view = finder.findRequiredView(source, R.id.new_pw, "field 'newPw'");
    target.newPw = finder.castView(view, R.id.new_pw, "field 'newPw'");
    view = finder.findRequiredView(source, R.id.confirm_pw, "field 'confirmPw'");
    target.confirmPw = finder.castView(view, R.id.confirm_pw, "field 'confirmPw'");
    view = finder.findRequiredView(source, R.id.motify_btn, "field 'motifyBtn'");
    target.motifyBtn = finder.castView(view, R.id.motify_btn, "field 'motifyBtn'");
  }

  @Override public void unbind(T target) {
    target.newAccount = null;
    target.newPw = null;
    target.confirmPw = null;
    target.motifyBtn = null;
  }
}

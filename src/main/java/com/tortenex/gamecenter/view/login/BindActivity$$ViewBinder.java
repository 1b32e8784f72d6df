/*
 * Copies the bind screen's phone field, SMS-code field, get-code text and login button from the
 * inflated layout into the target's fields, and clears them again on unbind.
 */
package com.tortenex.gamecenter.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class BindActivity$$ViewBinder<T extends BindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // missing any of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_sms, "field 'etSms'");
    target.etSms = finder.castView(view, R.id.et_sms, "field 'etSms'");
    view = finder.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms'");
    target.tvGetSms = finder.castView(view, R.id.tv_get_sms, "field 'tvGetSms'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'mLoginButton'");
    target.mLoginButton = finder.castView(view, R.id.login_button, "field 'mLoginButton'");
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etSms = null;
    target.tvGetSms = null;
    target.mLoginButton = null;
  }
}

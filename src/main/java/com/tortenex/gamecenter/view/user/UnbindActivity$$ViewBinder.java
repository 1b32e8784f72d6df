/*
 * Fills UnbindActivity's six view fields by id and nulls them again in unbind: the account and
 * phone text views, the code input, the send-code view, the code layout and mMotifyBtn. Only
 * lookups happen here; no click listener is set, so send_code and motify_btn get no handler from
 * this binder.
 */
package com.tortenex.gamecenter.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class UnbindActivity$$ViewBinder<T extends UnbindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_text_view, "field 'accountTextView'");
    target.accountTextView = finder.castView(view, R.id.account_text_view, "field 'accountTextView'");
    view = finder.findRequiredView(source, R.id.phone_text_view, "field 'phoneTextView'");
    target.phoneTextView = finder.castView(view, R.id.phone_text_view, "field 'phoneTextView'");
    view = finder.findRequiredView(source, R.id.code_edit, "field 'mCodeEdit'");
    target.mCodeEdit = finder.castView(view, R.id.code_edit, "field 'mCodeEdit'");
    // mSendCode's type comes from the activity's field; castView fails bind if the view under
    // send_code is not of that type.
    view = finder.findRequiredView(source, R.id.send_code, "field 'mSendCode'");
    target.mSendCode = finder.castView(view, R.id.send_code, "field 'mSendCode'");
    view = finder.findRequiredView(source, R.id.code_layout, "field 'mCodeLayout'");
    target.mCodeLayout = finder.castView(view, R.id.code_layout, "field 'mCodeLayout'");
    view = finder.findRequiredView(source, R.id.motify_btn, "field 'mMotifyBtn'");
    target.mMotifyBtn = finder.castView(view, R.id.motify_btn, "field 'mMotifyBtn'");
  }

  @Override public void unbind(T target) {
    target.accountTextView = null;
    target.phoneTextView = null;
    target.mCodeEdit = null;
    target.mSendCode = null;
    target.mCodeLayout = null;
    target.mMotifyBtn = null;
  }
}

/*
 * Binds the eight views of the change-password screen: the account label and input, the code
 * input, its send control and codeLayout, both password inputs and the submit button. bind and
 * unbind touch the same eight fields, so a field added to one belongs in the other too.
 */
package com.tortenex.gamecenter.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class MotifyPwActivity$$ViewBinder<T extends MotifyPwActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. A layout lacking any of these ids makes bind throw with that
    // field's description rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.account_text_view, "field 'accountTextView'");
    target.accountTextView = finder.castView(view, R.id.account_text_view, "field 'accountTextView'");
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.code_edit, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.code_edit, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode'");
    target.sendCode = finder.castView(view, R.id.send_code, "field 'sendCode'");
    view = finder.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
    target.codeLayout = finder.castView(view, R.id.code_layout, "field 'codeLayout'");
    view = finder.findRequiredView(source, R.id.pw_1, "field 'pw1'");
    target.pw1 = finder.castView(view, R.id.pw_1, "field 'pw1'");
    view = finder.findRequiredView(source, R.id.pw_2, "field 'pw2'");
    target.pw2 = finder.castView(view, R.id.pw_2, "field 'pw2'");
    view = finder.findRequiredView(source, R.id.motify_btn, "field 'motifyBtn'");
    target.motifyBtn = finder.castView(view, R.id.motify_btn, "field 'motifyBtn'");
  }

  /**
   * Clearing the fields drops the target's references to the views, so they can be released along
   * with the layout.
   */
  @Override public void unbind(T target) {
    target.accountTextView = null;
    target.account = null;
    target.codeEdit = null;
    target.sendCode = null;
    target.codeLayout = null;
    target.pw1 = null;
    target.pw2 = null;
    target.motifyBtn = null;
  }
}

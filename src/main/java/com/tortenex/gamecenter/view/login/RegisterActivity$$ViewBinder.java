/*
 * Fills RegisterActivity's seven view fields from the layout by id. For each id, bind looks the
 * view up in source through the Finder as a required view and casts it to the field's type,
 * passing a description that names the field. unbind reverses this by clearing the same fields.
 */
package com.tortenex.gamecenter.view.login;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_pwd_switch, "field 'ivPwdSwitch'");
    target.ivPwdSwitch = finder.castView(view, R.id.iv_pwd_switch, "field 'ivPwdSwitch'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'layoutAccount'");
    target.layoutAccount = finder.castView(view, R.id.layout_account, "field 'layoutAccount'");
    view = finder.findRequiredView(source, R.id.cb_register, "field 'cbRegister'");
    target.cbRegister = finder.castView(view, R.id.cb_register, "field 'cbRegister'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
  }

  /**
   * After this runs the activity holds no view references, and any later access to these fields
   * finds null.
   */
  @Override public void unbind(T target) {
    target.etAccount = null;
    target.etPwd = null;
    target.ivPwdSwitch = null;
    target.layoutAccount = null;
    target.cbRegister = null;
    target.tvAgreement = null;
    target.registerBtn = null;
  }
}

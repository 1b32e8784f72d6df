/*
 * Copies the login screen's views out of its layout into the activity's fields, and clears those
 * fields again. bind finds each of nineteen view ids in the source through the Finder, casts each
 * view to its field's type and assigns it. unbind nulls the same nineteen fields. The ids, fields
 * and descriptions here must match the @Bind fields in LoginActivity one for one, so adding a
 * bound view needs one find/cast pair in bind and one null assignment in unbind.
 */
package com.tortenex.gamecenter.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

/**
 * The type parameter lets the same binder serve LoginActivity or a subclass of it, since every
 * field is reached through target.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until its cast result
    // is stored in the target.
    View view;
    // findRequiredView fails at once if the id is missing from the source, and the quoted field
    // name is used in that error. castView takes its type from the field being assigned, so a
    // layout widget of the wrong class fails here, during binding, rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_switch_account, "field 'tvSwitchAccount'");
    target.tvSwitchAccount = finder.castView(view, R.id.tv_switch_account, "field 'tvSwitchAccount'");
    view = finder.findRequiredView(source, R.id.tv_switch_sms, "field 'tvSwitchSms'");
    target.tvSwitchSms = finder.castView(view, R.id.tv_switch_sms, "field 'tvSwitchSms'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_pwd_switch, "field 'ivPwdSwitch'");
    target.ivPwdSwitch = finder.castView(view, R.id.iv_pwd_switch, "field 'ivPwdSwitch'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'layoutAccount'");
    target.layoutAccount = finder.castView(view, R.id.layout_account, "field 'layoutAccount'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_sms, "field 'etSms'");
    target.etSms = finder.castView(view, R.id.et_sms, "field 'etSms'");
    view = finder.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms'");
    target.tvGetSms = finder.castView(view, R.id.tv_get_sms, "field 'tvGetSms'");
    view = finder.findRequiredView(source, R.id.layout_sms, "field 'layoutSms'");
    target.layoutSms = finder.castView(view, R.id.layout_sms, "field 'layoutSms'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.qq_login, "field 'qqLogin'");
    target.qqLogin = finder.castView(view, R.id.qq_login, "field 'qqLogin'");
    view = finder.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin'");
    target.wechatLogin = finder.castView(view, R.id.wechat_login, "field 'wechatLogin'");
    view = finder.findRequiredView(source, R.id.weibo_login, "field 'weiboLogin'");
    target.weiboLogin = finder.castView(view, R.id.weibo_login, "field 'weiboLogin'");
    view = finder.findRequiredView(source, R.id.iv_account_dropdown, "field 'ivAccountDropdown'");
    target.ivAccountDropdown = finder.castView(view, R.id.iv_account_dropdown, "field 'ivAccountDropdown'");
    view = finder.findRequiredView(source, R.id.iv_phone_dropdown, "field 'ivPhoneDropdown'");
    target.ivPhoneDropdown = finder.castView(view, R.id.iv_phone_dropdown, "field 'ivPhoneDropdown'");
    view = finder.findRequiredView(source, R.id.cb_register, "field 'cbRegister'");
    target.cbRegister = finder.castView(view, R.id.cb_register, "field 'cbRegister'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
  }

  /**
   * Only the activity's references are dropped; the views themselves are not changed. After this,
   * any code that reads these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.tvSwitchAccount = null;
    target.tvSwitchSms = null;
    target.etAccount = null;
    target.etPwd = null;
    target.ivPwdSwitch = null;
    target.layoutAccount = null;
    target.etPhone = null;
    target.etSms = null;
    target.tvGetSms = null;
    target.layoutSms = null;
    target.tvRegister = null;
    target.loginButton = null;
    target.qqLogin = null;
    target.wechatLogin = null;
    target.weiboLogin = null;
    target.ivAccountDropdown = null;
    target.ivPhoneDropdown = null;
    target.cbRegister = null;
    target.tvAgreement = null;
  }
}

/*
 * Stores BindAliaccountActivity's bank name, card number and name inputs and its bind button by
 * id, and routes a debounced click on the button to onClick(); unbind clears the four fields. A
 * missing id or a view of the wrong type fails at bind.
 */
package com.tortenex.gamecenter.view.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;

public class BindAliaccountActivity$$ViewBinder<T extends BindAliaccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'");
    target.etCardNumber = finder.castView(view, R.id.et_card_number, "field 'etCardNumber'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.bind_btn, "field 'bindBtn'");
    target.bindBtn = finder.castView(view, R.id.bind_btn, "field 'bindBtn'");
    // bind_btn is looked up a second time as the click source; onClick takes no arguments, so the
    // handler is not passed the view.
    view = finder.findRequiredView(source, R.id.bind_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etBankName = null;
    target.etCardNumber = null;
    target.etName = null;
    target.bindBtn = null;
  }
}

/*
 * Looks up the required lv_pay_record list in the fragment's view and stores it in lvPayRecord.
 * bind throws with the field description if the layout lacks that id, and unbind sets the field
 * back to null.
 */
package com.tortenex.gamecenter.view.recharge;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.XListView;

public class PayRecordFragment$$ViewBinder<T extends PayRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_pay_record, "field 'lvPayRecord'");
    target.lvPayRecord = finder.castView(view, R.id.lv_pay_record, "field 'lvPayRecord'");
  }

  @Override public void unbind(T target) {
    target.lvPayRecord = null;
  }
}

/*
 * Fills GiftListActivity's four @Bind fields from views found by their ids. findRequiredView fails
 * with the quoted field name if the layout lacks a view, and castView converts each view to its
 * field's type. unbind clears the same four fields.
 */
package com.tortenex.gamecenter.view.gift;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.XListView;

public class GiftListActivity$$ViewBinder<T extends GiftListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.gift_list, "field 'giftList'");
    target.giftList = finder.castView(view, R.id.gift_list, "field 'giftList'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
  }

  /**
   * Nulls every field that bind filled so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.searchEt = null;
    target.searchBtn = null;
    target.giftList = null;
    target.backBtn = null;
  }
}

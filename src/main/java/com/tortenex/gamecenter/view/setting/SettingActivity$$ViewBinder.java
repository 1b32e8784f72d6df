/*
 * Connects SettingActivity's views to its fields and handlers. bind looks up nine views by id into
 * fields, then routes four rows' clicks to the activity's onClick(View) and three switches'
 * changes to its onCheckedChanged; unbind clears the fields again. Every lookup is required, so a
 * layout missing any of these ids fails at bind instead of leaving a null field.
 */
package com.tortenex.gamecenter.view.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the field or method each view is for; they appear only in the
   * error raised when a required id is absent from source, or when castView finds a view of the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_install_switch, "field 'autoInstallSwitch'");
    target.autoInstallSwitch = finder.castView(view, R.id.auto_install_switch, "field 'autoInstallSwitch'");
    view = finder.findRequiredView(source, R.id.auto_remove_switch, "field 'autoRemoveSwitch'");
    target.autoRemoveSwitch = finder.castView(view, R.id.auto_remove_switch, "field 'autoRemoveSwitch'");
    view = finder.findRequiredView(source, R.id.cache_text_view, "field 'mCacheTextView'");
    target.mCacheTextView = finder.castView(view, R.id.cache_text_view, "field 'mCacheTextView'");
    view = finder.findRequiredView(source, R.id.cache_layout, "field 'mCacheLayout'");
    target.mCacheLayout = finder.castView(view, R.id.cache_layout, "field 'mCacheLayout'");
    view = finder.findRequiredView(source, R.id.version_text_view, "field 'mVersionTextView'");
    target.mVersionTextView = finder.castView(view, R.id.version_text_view, "field 'mVersionTextView'");
    view = finder.findRequiredView(source, R.id.check_update_layout, "field 'mCheckUpdateLayout'");
    target.mCheckUpdateLayout = finder.castView(view, R.id.check_update_layout, "field 'mCheckUpdateLayout'");
    view = finder.findRequiredView(source, R.id.push_switch, "field 'mPushSwitch'");
    target.mPushSwitch = finder.castView(view, R.id.push_switch, "field 'mPushSwitch'");
    view = finder.findRequiredView(source, R.id.about_text_view, "field 'mAboutTextView'");
    target.mAboutTextView = finder.castView(view, R.id.about_text_view, "field 'mAboutTextView'");
    view = finder.findRequiredView(source, R.id.logout_text_view, "field 'mLogoutTextView'");
    target.mLogoutTextView = finder.castView(view, R.id.logout_text_view, "field 'mLogoutTextView'");
    // About and logout are looked up a second time, as click sources; the field assignments above
    // set no listener.
    view = finder.findRequiredView(source, R.id.about_text_view, "method 'onClick'");
    // ButterKnife's debouncing listener drops a click that comes while an earlier debounced click
    // is still being handled. All four rows share one onClick, which gets the clicked view so it
    // can tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logout_text_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cache_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_update_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is cast to CompoundButton so it can take a checked-change listener; the three
    // switches share one handler, which gets the button and its new checked state.
    view = finder.findRequiredView(source, R.id.auto_install_switch, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.auto_remove_switch, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.push_switch, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.autoInstallSwitch = null;
    target.autoRemoveSwitch = null;
    target.mCacheTextView = null;
    target.mCacheLayout = null;
    target.mVersionTextView = null;
    target.mCheckUpdateLayout = null;
    target.mPushSwitch = null;
    target.mAboutTextView = null;
    target.mLogoutTextView = null;
  }
}

/*
 * Connects HomeFragment's view fields to the widgets in its inflated layout. bind looks up each of
 * ten ids in the source view, casts the result to the field's type and stores it on the target.
 * unbind sets the same ten fields back to null. HomeFragment.initView triggers bind through
 * ButterKnife.bind(this, view), and HomeFragment.onDestroyView triggers unbind through
 * ButterKnife.unbind(this), so the fields hold widgets only between those two calls.
 */
package com.tortenex.gamecenter.view.main.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.download.CustomDownloadIcon;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused as scratch space for each lookup before it is cast and assigned.
    View view;
    // The quoted description names the target field, so a missing id or a wrong widget type can be
    // traced to the field that asked for it.
    view = finder.findRequiredView(source, R.id.iv_strategy, "field 'ivStrategy'");
    target.ivStrategy = finder.castView(view, R.id.iv_strategy, "field 'ivStrategy'");
    view = finder.findRequiredView(source, R.id.search_text_view, "field 'searchTextView'");
    target.searchTextView = finder.castView(view, R.id.search_text_view, "field 'searchTextView'");
    view = finder.findRequiredView(source, R.id.download_image_view, "field 'downloadImageView'");
    target.downloadImageView = finder.castView(view, R.id.download_image_view, "field 'downloadImageView'");
    view = finder.findRequiredView(source, R.id.convenient_banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenient_banner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.collapsingToolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsingToolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.connect_to, "field 'connectTo'");
    target.connectTo = finder.castView(view, R.id.connect_to, "field 'connectTo'");
  }

  /**
   * Clears every field bind assigned, so the fragment drops its widgets once its view is
   * destroyed; any later access to these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.ivStrategy = null;
    target.searchTextView = null;
    target.downloadImageView = null;
    target.convenientBanner = null;
    target.collapsingToolbar = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewPager = null;
    target.contentLayout = null;
    target.connectTo = null;
  }
}

/*
 * Binds H5gameDetailActivity's seventeen views to its fields, from the app bar, toolbar and
 * collapsing toolbar through the tab layout and view pager to the game icon, download button,
 * texts and top image. findRequiredView looks up each id in the source and fails if the view is
 * absent. castView converts the view to the field's type, inferred from the assignment, and fails
 * if the view is of another class. unbind nulls the same seventeen fields.
 */
package com.tortenex.gamecenter.view.h5game;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.detail.CustomCouponIcon;

public class H5gameDetailActivity$$ViewBinder<T extends H5gameDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View local carries each lookup into its cast. The lookups are independent, so their
    // order does not change the result.
    View view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
    // The field mGameDetailBar is bound to the toolbar id, and the error text names the field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mGameDetailBar'");
    target.mGameDetailBar = finder.castView(view, R.id.toolbar, "field 'mGameDetailBar'");
    view = finder.findRequiredView(source, R.id.collapsingToolbar, "field 'mCollapsingToolbar'");
    target.mCollapsingToolbar = finder.castView(view, R.id.collapsingToolbar, "field 'mCollapsingToolbar'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    // viewPager takes the id_stickynavlayout_viewpager view, so that id must exist in this layout,
    // not only tab_layout.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btn_download, "field 'btnDownload'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'tvGameName'");
    target.tvGameName = finder.castView(view, R.id.tv_game_name, "field 'tvGameName'");
    view = finder.findRequiredView(source, R.id.tv_game_category, "field 'tvGameCategory'");
    target.tvGameCategory = finder.castView(view, R.id.tv_game_category, "field 'tvGameCategory'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.tv_coupon_progress, "field 'tvCouponProgress'");
    target.tvCouponProgress = finder.castView(view, R.id.tv_coupon_progress, "field 'tvCouponProgress'");
    // The view at custom_icon must match the field's declared type, which ties this layout to that
    // custom view class.
    view = finder.findRequiredView(source, R.id.custom_icon, "field 'customIcon'");
    target.customIcon = finder.castView(view, R.id.custom_icon, "field 'customIcon'");
    view = finder.findRequiredView(source, R.id.tv_instructions, "field 'tvInstructions'");
    target.tvInstructions = finder.castView(view, R.id.tv_instructions, "field 'tvInstructions'");
    view = finder.findRequiredView(source, R.id.tv_download_count, "field 'tvDownloadCount'");
    target.tvDownloadCount = finder.castView(view, R.id.tv_download_count, "field 'tvDownloadCount'");
    view = finder.findRequiredView(source, R.id.iv_image_top, "field 'ivImageTop'");
    target.ivImageTop = finder.castView(view, R.id.iv_image_top, "field 'ivImageTop'");
    // contentLayout is the last lookup. The first failure stops bind, so a layout lacking any
    // earlier id never reaches it.
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
  }

  /**
   * Nulling all seventeen fields drops the activity's view references. Code running after unbind
   * must check for null before using them.
   */
  @Override public void unbind(T target) {
    target.mAppBarLayout = null;
    target.mGameDetailBar = null;
    target.mCollapsingToolbar = null;
    target.idStickynavlayoutTopview = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.ivIcon = null;
    target.btnDownload = null;
    target.tvGameName = null;
    target.tvGameCategory = null;
    target.tvCouponPrice = null;
    target.tvCouponProgress = null;
    target.customIcon = null;
    target.tvInstructions = null;
    target.tvDownloadCount = null;
    target.ivImageTop = null;
    target.contentLayout = null;
  }
}

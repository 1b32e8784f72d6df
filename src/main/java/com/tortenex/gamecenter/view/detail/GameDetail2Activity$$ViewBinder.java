/*
 * Connects GameDetail2Activity's view fields to its layout through ButterKnife's ViewBinder
 * contract. bind looks up fourteen views by resource id in the given source, casts each to its
 * field's declared type and stores it on the target; unbind clears the same fourteen fields. The
 * activity's ButterKnife.bind(this) call in initViews drives bind, so a layout containing all
 * these ids must already be installed when it runs.
 */
package com.tortenex.gamecenter.view.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class GameDetail2Activity$$ViewBinder<T extends GameDetail2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.iv_image_top, "field 'ivImageTop'");
        target.ivImageTop = finder.castView(view, R.id.iv_image_top, "field 'ivImageTop'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_game_name, "field 'tvGameName'");
        target.tvGameName = finder.castView(view, R.id.tv_game_name, "field 'tvGameName'");
        view = finder.findRequiredView(source, R.id.tv_game_category, "field 'tvGameCategory'");
        target.tvGameCategory = finder.castView(view, R.id.tv_game_category, "field 'tvGameCategory'");
        view = finder.findRequiredView(source, R.id.tv_download_count, "field 'tvDownloadCount'");
        target.tvDownloadCount = finder.castView(view, R.id.tv_download_count, "field 'tvDownloadCount'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
        target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.btn_download, "field 'btnDownload'");
        target.btnDownload = finder.castView(view, R.id.btn_download, "field 'btnDownload'");
        // contentLayout is declared as a plain View, so the found view is assigned directly
        // without a castView step.
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = view;
        view = finder.findRequiredView(source, R.id.collapsingToolbar, "field 'mCollapsingToolbar'");
        target.mCollapsingToolbar = finder.castView(view, R.id.collapsingToolbar, "field 'mCollapsingToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mGameDetailBar'");
        target.mGameDetailBar = finder.castView(view, R.id.toolbar, "field 'mGameDetailBar'");
        view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'");
        target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    }

    @Override
    public void unbind(T target) {
        target.mAppBarLayout = null;
        target.ivImageTop = null;
        target.ivIcon = null;
        target.tvGameName = null;
        target.tvGameCategory = null;
        target.tvDownloadCount = null;
        target.idStickynavlayoutTopview = null;
        target.mTabLayout = null;
        target.viewPager = null;
        target.btnDownload = null;
        target.contentLayout = null;
        target.mCollapsingToolbar = null;
        target.mGameDetailBar = null;
        target.tvRecharge = null;
    }
}

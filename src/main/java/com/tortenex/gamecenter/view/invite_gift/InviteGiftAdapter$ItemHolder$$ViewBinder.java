/*
 * Binds the four views of one invite-gift row onto an InviteGiftAdapter.ItemHolder and releases
 * them again. bind looks up each id inside the row view and casts it to the field's type.
 * findRequiredView fails with an exception naming the field if an id is absent from the layout.
 * unbind nulls every field so the holder stops referencing the row's views.
 */
package com.tortenex.gamecenter.view.invite_gift;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class InviteGiftAdapter$ItemHolder$$ViewBinder<T extends InviteGiftAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The single local is reused for each lookup; each id is looked up and then cast before
        // the next one.
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
        target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
        view = finder.findRequiredView(source, R.id.tv_surplus, "field 'tvSurplus'");
        target.tvSurplus = finder.castView(view, R.id.tv_surplus, "field 'tvSurplus'");
        view = finder.findRequiredView(source, R.id.iv_exchange_btn, "field 'ivExchangeBtn'");
        target.ivExchangeBtn = finder.castView(view, R.id.iv_exchange_btn, "field 'ivExchangeBtn'");
    }

    @Override
    public void unbind(T target) {

        // Clears the same four fields that bind set.
        target.ivIcon = null;
        target.tvIntegral = null;
        target.tvSurplus = null;
        target.ivExchangeBtn = null;
    }
}

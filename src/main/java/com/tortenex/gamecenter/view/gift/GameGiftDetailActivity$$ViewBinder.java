/*
 * Connects GameGiftDetailActivity's eleven view fields to their views by id and wires two of those
 * views to its click handler. bind looks up each required view in source, casts it and assigns it;
 * for tv_state and tv_gift_state it also installs a debouncing listener that forwards the clicked
 * view to onViewClicked, which then tells them apart by id. unbind sets every field back to null
 * but leaves the listeners on the views.
 */
package com.tortenex.gamecenter.view.gift;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameGiftDetailActivity$$ViewBinder<T extends GameGiftDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for each lookup, so each cast must follow its own findRequiredView
        // before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_game_icon, "field 'ivGameIcon'");
        target.ivGameIcon = finder.castView(view, R.id.iv_game_icon, "field 'ivGameIcon'");
        view = finder.findRequiredView(source, R.id.tv_game_name, "field 'tvGameName'");
        target.tvGameName = finder.castView(view, R.id.tv_game_name, "field 'tvGameName'");
        view = finder.findRequiredView(source, R.id.tv_gift_info, "field 'tvGiftInfo'");
        target.tvGiftInfo = finder.castView(view, R.id.tv_gift_info, "field 'tvGiftInfo'");
        // The description names both the field and the method, so a missing tv_state view reports
        // both bindings in the error.
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
        // ButterKnife's debouncing listener lets one click through and ignores further clicks on
        // any such view until the main thread has handled it, so a double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                // target is final so this listener can capture it; the clicked view is passed on
                // so the handler can switch on its id.
                target.onViewClicked(clicked);
            }
        });

        target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.tv_gift_content, "field 'tvGiftContent'");
        target.tvGiftContent = finder.castView(view, R.id.tv_gift_content, "field 'tvGiftContent'");
        view = finder.findRequiredView(source, R.id.tv_gift_exchange_condition, "field 'tvGiftExchangeCondition'");
        target.tvGiftExchangeCondition = finder.castView(view, R.id.tv_gift_exchange_condition,
                "field 'tvGiftExchangeCondition'");
        view = finder.findRequiredView(source, R.id.tv_gift_exchange_time, "field 'tvGiftExchangeTime'");
        target.tvGiftExchangeTime = finder.castView(view, R.id.tv_gift_exchange_time,
                "field 'tvGiftExchangeTime'");
        view = finder.findRequiredView(source, R.id.tv_gift_instructions, "field 'tvGiftInstructions'");
        target.tvGiftInstructions = finder.castView(view, R.id.tv_gift_instructions,
                "field 'tvGiftInstructions'");
        view = finder.findRequiredView(source, R.id.tv_gift_surplus, "field 'tvGiftSurplus'");
        target.tvGiftSurplus = finder.castView(view, R.id.tv_gift_surplus, "field 'tvGiftSurplus'");
        view = finder.findRequiredView(source, R.id.tv_gift_state, "field 'tvGiftState' and method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });

        target.tvGiftState = finder.castView(view, R.id.tv_gift_state, "field 'tvGiftState'");
        view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
        // rlParent is the container that the activity's loading controller covers with its loading
        // and error states.
        target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
    }

    @Override
    public void unbind(T target) {

        target.ivGameIcon = null;
        target.tvGameName = null;
        target.tvGiftInfo = null;
        target.tvState = null;
        target.tvGiftContent = null;
        target.tvGiftExchangeCondition = null;
        target.tvGiftExchangeTime = null;
        target.tvGiftInstructions = null;
        target.tvGiftSurplus = null;
        target.tvGiftState = null;
        target.rlParent = null;
    }
}

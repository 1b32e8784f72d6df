/*
 * Binds the seven views of one game row onto an OtherTypeGameAdapter.ItemHolder and releases them.
 * bind looks up each id in the row view and casts it to the declared field type. That covers a
 * rank label, the icon, the name, the intro, the discount button, a tag flow layout and the
 * clickable card container. Any id missing from the inflated layout makes bind throw, naming the
 * field. unbind nulls all seven fields.
 */
package com.tortenex.gamecenter.view.sort;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class OtherTypeGameAdapter$ItemHolder$$ViewBinder<T extends OtherTypeGameAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each of the seven ids is looked up and cast in turn.
        view = finder.findRequiredView(source, R.id.rank_num_img, "field 'mRankNumImg'");
        target.mRankNumImg = finder.castView(view, R.id.rank_num_img, "field 'mRankNumImg'");
        view = finder.findRequiredView(source, R.id.game_icon, "field 'mGameIcon'");
        target.mGameIcon = finder.castView(view, R.id.game_icon, "field 'mGameIcon'");
        view = finder.findRequiredView(source, R.id.game_name, "field 'mGameName'");
        target.mGameName = finder.castView(view, R.id.game_name, "field 'mGameName'");
        view = finder.findRequiredView(source, R.id.game_intro, "field 'mGameIntro'");
        target.mGameIntro = finder.castView(view, R.id.game_intro, "field 'mGameIntro'");
        view = finder.findRequiredView(source, R.id.discount_btn, "field 'mDiscountBtn'");
        target.mDiscountBtn = finder.castView(view, R.id.discount_btn, "field 'mDiscountBtn'");
        view = finder.findRequiredView(source, R.id.tfl_tips, "field 'tflTips'");
        target.tflTips = finder.castView(view, R.id.tfl_tips, "field 'tflTips'");
        view = finder.findRequiredView(source, R.id.card_view, "field 'mCardView'");
        target.mCardView = finder.castView(view, R.id.card_view, "field 'mCardView'");
    }

    @Override
    public void unbind(T target) {

        // Clears exactly the fields bind assigned.
        target.mRankNumImg = null;
        target.mGameIcon = null;
        target.mGameName = null;
        target.mGameIntro = null;
        target.mDiscountBtn = null;
        target.tflTips = null;
        target.mCardView = null;
    }
}

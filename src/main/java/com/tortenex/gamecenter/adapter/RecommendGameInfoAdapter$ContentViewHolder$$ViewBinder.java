/*
 * Fills the six view fields of a RecommendGameInfoAdapter.ContentViewHolder from a row view and
 * clears them again, for ButterKnife to call. bind looks up each id with findRequiredView, which
 * fails naming the quoted field when the id is missing, then casts the view to the field's type;
 * unbind sets every field to null so the holder stops referencing the views.
 */
package com.tortenex.gamecenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class RecommendGameInfoAdapter$ContentViewHolder$$ViewBinder<T extends RecommendGameInfoAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
		target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
		view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
		target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
		view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
		target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
		view = finder.findRequiredView(source, R.id.tag_content, "field 'tagContent'");
		target.tagContent = finder.castView(view, R.id.tag_content, "field 'tagContent'");
		view = finder.findRequiredView(source, R.id.game_info, "field 'gameInfo'");
		target.gameInfo = finder.castView(view, R.id.game_info, "field 'gameInfo'");
		view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
		target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
	}

	/**
	 * Nulls each field that bind assigned, in the same order.
	 */
	@Override public void unbind(T target) {
		target.ivIcon = null;
		target.tvContent = null;
		target.tvCategory = null;
		target.tagContent = null;
		target.gameInfo = null;
		target.cardView = null;
	}
}

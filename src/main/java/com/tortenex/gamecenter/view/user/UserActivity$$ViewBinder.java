/*
 * Binds UserActivity's annotated view fields to views looked up from a source, and sends clicks on
 * eight of those views to the target's single onClick(View). bind looks up each id with
 * findRequiredView, casts the result to the field's declared type with castView, and stores it on
 * the target. For clickable ids it also attaches a debouncing listener that forwards the clicked
 * view. The description strings are only used in the exception raised when a view is missing or
 * has the wrong type, and unbind clears the same eighteen fields.
 */
package com.tortenex.gamecenter.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every id that needs both a field and a listener, so each listener is attached
        // to the exact view just stored in the field.
        View view;
        // The description names both the field and onClick because this view serves both; a
        // missing save_text_view stops binding here, before any later field is set.
        view = finder.findRequiredView(source, R.id.save_text_view, "field 'saveTextView' and method 'onClick'");
        target.saveTextView = finder.castView(view, R.id.save_text_view, "field 'saveTextView'");
        // DebouncingOnClickListener drops a click that follows another debounced click before that
        // click's re-enable has run on the main thread, so a double tap does not start two
        // screens. doClick then hands the view to target.onClick, which tells the sources apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in a single expression, so the local
        // view variable is not needed for them.
        target.mHeadSculptureImageView = finder.castView(finder.findRequiredView(source, R.id.head_sculpture_image_view, "field 'mHeadSculptureImageView'"), R.id.head_sculpture_image_view, "field 'mHeadSculptureImageView'");
        view = finder.findRequiredView(source, R.id.head_sculpture_layout, "field 'mHeadSculptureLayout' and method 'onClick'");
        target.mHeadSculptureLayout = finder.castView(view, R.id.head_sculpture_layout, "field 'mHeadSculptureLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This container must be bound before UserActivity builds its loading controller on it.
        target.layoutLoadView = finder.castView(finder.findRequiredView(source, R.id.layout_load_view, "field 'layoutLoadView'"), R.id.layout_load_view, "field 'layoutLoadView'");
        target.mNicknameTextView = finder.castView(finder.findRequiredView(source, R.id.nickname_text_view, "field 'mNicknameTextView'"), R.id.nickname_text_view, "field 'mNicknameTextView'");
        view = finder.findRequiredView(source, R.id.nickname_layout, "field 'mNicknameLayout' and method 'onClick'");
        target.mNicknameLayout = finder.castView(view, R.id.nickname_layout, "field 'mNicknameLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGenderTextView = finder.castView(finder.findRequiredView(source, R.id.gender_text_view, "field 'mGenderTextView'"), R.id.gender_text_view, "field 'mGenderTextView'");
        view = finder.findRequiredView(source, R.id.gender_layout, "field 'mGenderLayout' and method 'onClick'");
        target.mGenderLayout = finder.castView(view, R.id.gender_layout, "field 'mGenderLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for display only; no listener is attached, so taps on this row do nothing.
        target.qiguoidTextView = finder.castView(finder.findRequiredView(source, R.id.qiguoid_text_view, "field 'qiguoidTextView'"), R.id.qiguoid_text_view, "field 'qiguoidTextView'");
        target.qiguoidLayout = finder.castView(finder.findRequiredView(source, R.id.qiguoid_layout, "field 'qiguoidLayout'"), R.id.qiguoid_layout, "field 'qiguoidLayout'");
        target.accountTextView = finder.castView(finder.findRequiredView(source, R.id.account_text_view, "field 'accountTextView'"), R.id.account_text_view, "field 'accountTextView'");
        view = finder.findRequiredView(source, R.id.account_layout, "field 'accountLayout' and method 'onClick'");
        target.accountLayout = finder.castView(view, R.id.account_layout, "field 'accountLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.motifyPwTextView = finder.castView(finder.findRequiredView(source, R.id.motifyPw_text_view, "field 'motifyPwTextView'"), R.id.motifyPw_text_view, "field 'motifyPwTextView'");
        view = finder.findRequiredView(source, R.id.motifyPw_layout, "field 'motifyPwLayout' and method 'onClick'");
        target.motifyPwLayout = finder.castView(view, R.id.motifyPw_layout, "field 'motifyPwLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cellPhoneTextView = finder.castView(finder.findRequiredView(source, R.id.cellPhone_text_view, "field 'cellPhoneTextView'"), R.id.cellPhone_text_view, "field 'cellPhoneTextView'");
        view = finder.findRequiredView(source, R.id.cellPhone_layout, "field 'cellPhoneLayout' and method 'onClick'");
        target.cellPhoneLayout = finder.castView(view, R.id.cellPhone_layout, "field 'cellPhoneLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Holds the label that UserActivity later compares against the bind string to choose
        // between binding and unbinding a phone.
        target.tvCellphoneLeft = finder.castView(finder.findRequiredView(source, R.id.tv_cellphone_left, "field 'tvCellphoneLeft'"), R.id.tv_cellphone_left, "field 'tvCellphoneLeft'");
        // The last binding; a missing view anywhere earlier throws before this point and leaves
        // the target only partly bound.
        view = finder.findRequiredView(source, R.id.cancellation_account, "field 'cancellationAccount' and method 'onClick'");
        target.cancellationAccount = finder.castView(view, R.id.cancellation_account, "field 'cancellationAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // the views themselves.
        target.saveTextView = null;
        target.mHeadSculptureImageView = null;
        target.mHeadSculptureLayout = null;
        target.layoutLoadView = null;
        target.mNicknameTextView = null;
        target.mNicknameLayout = null;
        target.mGenderTextView = null;
        target.mGenderLayout = null;
        target.qiguoidTextView = null;
        target.qiguoidLayout = null;
        target.accountTextView = null;
        target.accountLayout = null;
        target.motifyPwTextView = null;
        target.motifyPwLayout = null;
        target.cellPhoneTextView = null;
        target.cellPhoneLayout = null;
        target.tvCellphoneLeft = null;
        target.cancellationAccount = null;
    }
}

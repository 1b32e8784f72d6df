/*
 * Looks up the four views of the about screen in the source, casts them into the activity's
 * fields, and routes taps on the protocol text to the activity's onClick through a debouncing
 * listener. unbind clears the same four fields.
 */
package com.tortenex.gamecenter.view.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortenex.gamecenter.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a missing id makes binding fail, and the quoted text says
        // which field needed the view.
        view = finder.findRequiredView(source, R.id.icon_image_view, "field 'mIconImageView'");
        target.mIconImageView = finder.castView(view, R.id.icon_image_view, "field 'mIconImageView'");
        view = finder.findRequiredView(source, R.id.version_text_view, "field 'mVersionTextView'");
        target.mVersionTextView = finder.castView(view, R.id.version_text_view, "field 'mVersionTextView'");
        view = finder.findRequiredView(source, R.id.protocol_text_view, "field 'mProtocolTextView' and method 'onClick'");
        target.mProtocolTextView = finder.castView(view, R.id.protocol_text_view, "field 'mProtocolTextView'");
        // The listener goes on the same view that was just cast into mProtocolTextView. The
        // private text view gets no listener here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.private_text_view, "field 'privateTextView'");
        target.privateTextView = finder.castView(view, R.id.private_text_view, "field 'privateTextView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the view references. Any use of these fields before bind runs again meets
        // null.
        target.mIconImageView = null;
        target.mVersionTextView = null;
        target.mProtocolTextView = null;
        target.privateTextView = null;
    }
}

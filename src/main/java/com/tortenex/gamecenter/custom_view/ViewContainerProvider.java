package com.tortenex.gamecenter.custom_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows state pages (loading, empty, error) in place of a content view: the page takes the
 * content view's slot and layout params in its parent while the content view is gone. reset()
 * brings the content back.
 */
public class ViewContainerProvider implements ChildViewProvider {
    private final View contentView;
    private View currentView;

    public ViewContainerProvider(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void attachView(View view) {
        if (view == currentView) return;
        removeCurrentView();
        ViewGroup parent = (ViewGroup) contentView.getParent();
        parent.addView(view, parent.indexOfChild(contentView), contentView.getLayoutParams());
        contentView.setVisibility(View.GONE);
        currentView = view;
    }

    /**
     * Inflates the page layout with the content view's parent for its layout params.
     */
    @Override
    public View getChildView(int layoutId) {
        return LayoutInflater.from(contentView.getContext())
                .inflate(layoutId, (ViewGroup) contentView.getParent(), false);
    }

    @Override
    public void reset() {
        removeCurrentView();
        contentView.setVisibility(View.VISIBLE);
    }

    private void removeCurrentView() {
        if (currentView != null) {
            ((ViewGroup) currentView.getParent()).removeView(currentView);
            currentView = null;
        }
    }
}

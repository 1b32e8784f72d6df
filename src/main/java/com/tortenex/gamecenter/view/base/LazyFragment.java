/*
 * Defers a fragment's first load until it is both visible to the user and has a view: whichever of
 * setUserVisibleHint and onViewCreated comes second calls lazyLoad.
 */
package com.tortenex.gamecenter.view.base;

import android.os.Bundle;
import android.view.View;

public abstract class LazyFragment extends BaseTitleFragment {

    private boolean isFirstTime = true;
    private boolean isVisibleHinted = false;
    private boolean isViewCreated = false;

    protected abstract void lazyLoad(View view);

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        isViewCreated = true;
        // Once the first visible hint has arrived this flag stays true, so a recreated view loads
        // again.
        if (isVisibleHinted) {
            lazyLoad(view);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first true hint counts. Later hints, visible or not, never trigger lazyLoad.
        if (isVisibleToUser && isFirstTime) {
            isFirstTime = false;
            isVisibleHinted = true;
            if (isViewCreated) {
                lazyLoad(getView());
            }
        }
    }
}

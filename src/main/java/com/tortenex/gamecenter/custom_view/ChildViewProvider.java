/*
 * Contract for attaching a view, fetching child views by index, and resetting.
 */
package com.tortenex.gamecenter.custom_view;

import android.view.View;

public interface ChildViewProvider {
    void attachView(View view);
    View getChildView(int index);
    void reset();
}

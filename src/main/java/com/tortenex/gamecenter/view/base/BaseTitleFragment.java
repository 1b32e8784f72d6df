/*
 * Fragment base with a settable title and an isAlive flag that is true from onCreate until
 * onDestroy. Its hooks report each visibility change to StatisticsHelper as a fragment start and
 * end.
 */
package com.tortenex.gamecenter.view.base;

import android.os.Bundle;

import com.tortenex.gamecenter.util.StatisticsHelper;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseTitleFragment extends SupportFragment {

    private String title;

    protected boolean isAlive = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isAlive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy runs, so code reached during teardown already sees false.
        isAlive = false;
        super.onDestroy();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Paired with onFragmentStart below, so each visible span is reported as a start and an
        // end.
        StatisticsHelper.onFragmentEnd(_mActivity, this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        StatisticsHelper.onFragmentStart(_mActivity, this);
    }


}

package com.tortenex.gamecenter.view.detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tortenex.gamecenter.view.base.BaseTitleFragment;

import java.util.List;

/**
 * Pager over a shared list of fragments; callers add to the list and then notify.
 */
public class GameDetail2Adapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public GameDetail2Adapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The page's fragment title, which a TabLayout set up with the pager shows on its tab.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return ((BaseTitleFragment) fragments.get(position)).getTitle();
    }
}

/*
 * Feeds a ViewPager from a fixed list of BaseTitleFragment pages: each position returns the
 * fragment at that index, the page count is the list size, and each page title comes from that
 * fragment's getTitle.
 */
package com.tortenex.gamecenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tortenex.gamecenter.view.base.BaseTitleFragment;

import java.util.List;

public class RecommendAdapter extends FragmentPagerAdapter {

    private List<BaseTitleFragment> fragments;

    public RecommendAdapter(FragmentManager fm, List<BaseTitleFragment> fragments) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}

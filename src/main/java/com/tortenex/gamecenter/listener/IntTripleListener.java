package com.tortenex.gamecenter.listener;

/**
 * Delivers three int values in one call: the last tab, the tab to show and its sub tab.
 */
public interface IntTripleListener {
    public void onValues(final int lastTab, final int currentTab, final int subtab);
}

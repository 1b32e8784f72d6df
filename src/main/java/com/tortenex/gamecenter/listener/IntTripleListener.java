package com.tortenex.gamecenter.listener;

/**
 * Delivers three int values in one call. Their meaning is set by each caller.
 */
public interface IntTripleListener {
    public void onValues(final int value1, final int value2, final int value3);
}

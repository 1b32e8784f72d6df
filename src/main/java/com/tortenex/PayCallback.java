package com.tortenex;

/**
 * Callback handed to PayLauncher.launchPayActivity; PayActivity reports through it.
 */
public interface PayCallback extends PayResultListener {
}

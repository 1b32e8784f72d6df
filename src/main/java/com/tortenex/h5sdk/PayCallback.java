package com.tortenex.h5sdk;

/**
 * Result of an H5 game payment. The pay screens report success and failure; leaving the pay
 * screens reports a cancel, which reaches the game as a failure with the given message unless
 * onPayCancel is overridden.
 */
public abstract class PayCallback {

	public abstract void onPaySuccess();

	public abstract void onPayFailed(String message);

	public void onPayCancel(String message) {
		onPayFailed(message);
	}
}

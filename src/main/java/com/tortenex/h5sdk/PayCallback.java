package com.tortenex.h5sdk;

import com.tortenex.PayCallback2;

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

	/** This callback as the game center's pay helpers take it. */
	public PayCallback2 asPayCallback2() {
		return new PayCallback2() {
			@Override
			public void onSuccess() {
				onPaySuccess();
			}

			@Override
			public void onFailure(String msg) {
				onPayFailed(msg);
			}
		};
	}
}

package com.tortenex;

/**
 * Result of a payment made through PayActivity (see PayActivity.finishWithResult).
 */
public interface PayResultListener {

    void onSuccess();

    void onFailure(String msg);

    void onCancel();
}

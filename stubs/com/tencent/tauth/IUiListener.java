// Stand-in for the Tencent Open (QQ) SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. The answer of a QQ request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

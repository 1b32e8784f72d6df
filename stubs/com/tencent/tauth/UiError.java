// Stand-in for the Tencent Open (QQ) SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. A plain error holder.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}

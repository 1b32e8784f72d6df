// Stand-in for the WeChat OpenSDK, old com.tencent.mm.sdk package (not served by any registry here;
// the real SDK cannot be had here): only the members this app calls. Base type of WeChat's answers.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}

// Stand-in for the WeChat OpenSDK, old com.tencent.mm.sdk package (not served by any registry here;
// the real SDK cannot be had here): only the members this app calls. A plain holder of the sign-in
// request fields.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}

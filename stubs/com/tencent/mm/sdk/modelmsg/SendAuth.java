// Stand-in for the WeChat OpenSDK, old com.tencent.mm.sdk package (not served by any registry here;
// the real SDK cannot be had here): only the members this app calls. Plain holders of the sign-in
// request and answer fields.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}

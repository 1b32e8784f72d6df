// Stand-in for the WeChat OpenSDK, old com.tencent.mm.sdk package (not served by any registry here;
// the real SDK cannot be had here): only the members this app calls. A plain holder of the pay fields.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}

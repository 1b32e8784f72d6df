// Stand-in for the WeChat OpenSDK, old com.tencent.mm.sdk package (not served by any registry here;
// the real SDK cannot be had here): only the members this app calls. Base type of requests.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}

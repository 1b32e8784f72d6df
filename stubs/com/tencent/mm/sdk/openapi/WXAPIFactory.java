// Stand-in for the WeChat OpenSDK, old com.tencent.mm.sdk package (not served by any registry here;
// the real SDK cannot be had here): only the members this app calls. WeChat counts as installed when
// its package (com.tencent.mm) is on the device, which no device here has unless a test installs it;
// otherwise isWXAppInstalled, registerApp and sendReq answer false. Installed, sendReq answers as
// WeChat does, by starting the app's wxapi.WXEntryActivity (sign-in) or wxapi.WXPayEntryActivity (pay)
// with the answer in the intent, which handleIntent reads: a sign-in answers the code that a test set
// with setNextAuthCode (none: the user cancels), a payment the result set with setNextPayResult
// (none: cancelled). Nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String ANSWER = "_wxapi_answer";
    private static final String ERR_CODE = "_wxapi_err_code";
    private static final String CODE = "_wxapi_code";
    private static volatile String nextAuthCode;
    private static volatile int nextPayResult = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** For tests: the code the next sign-in answers with (null: the user cancels). */
    public static void setNextAuthCode(String code) {
        nextAuthCode = code;
    }

    /** For tests: the errCode of the next pay answer (ERR_OK paid, ERR_COMM failed, ERR_USER_CANCEL cancelled). */
    public static void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                Intent answer;
                if (req instanceof SendAuth.Req) {
                    String code = nextAuthCode;
                    nextAuthCode = null;
                    answer = entry("WXEntryActivity").putExtra(ANSWER, "auth").putExtra(CODE, code)
                            .putExtra(ERR_CODE, code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK);
                } else {
                    answer = entry("WXPayEntryActivity").putExtra(ANSWER, "pay").putExtra(ERR_CODE, nextPayResult);
                    nextPayResult = BaseResp.ErrCode.ERR_USER_CANCEL;
                }
                context.startActivity(answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                String answer = intent.getStringExtra(ANSWER);
                if (answer == null) {
                    return false;
                }
                BaseResp resp;
                if ("auth".equals(answer)) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(CODE);
                    resp = auth;
                } else {
                    resp = new PayResp();
                }
                resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }

            /** The app's screen that WeChat opens with its answer: the activity of its manifest named wxapi.NAME. */
            private Intent entry(String name) {
                try {
                    for (ActivityInfo a : context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                        if (a.name.endsWith(".wxapi." + name)) {
                            return new Intent().setClassName(context, a.name);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // the app's own package is always there
                }
                throw new IllegalStateException("the app has no wxapi." + name);
            }
        };
    }
}

package com.tortenex.wanta.gamecenter.wxapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tortenex.gamecenter.share.ShareActivityBase;
import com.tortenex.view.PayActivity;

/**
 * Screen WeChat opens with its pay answer. The answer goes on to PayActivity as start_flag 2, with
 * the code (1 paid, 0 cancelled, -1 failed) and message that PayActivity hands to the caller; then
 * this one closes.
 */
public class WXPayEntryActivity extends ShareActivityBase implements IWXAPIEventHandler {

    @Override
    protected void handleIntent(Intent intent) {
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (!(resp instanceof PayResp)) {
            return;
        }
        Intent result = new Intent(this, PayActivity.class).putExtra("start_flag", 2);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            result.putExtra("code", 1).putExtra("msg", "");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result.putExtra("code", 0).putExtra("msg", "微信支付取消");
        } else {
            result.putExtra("code", -1).putExtra("msg", "微信支付失败");
        }
        startActivity(result);
    }
}

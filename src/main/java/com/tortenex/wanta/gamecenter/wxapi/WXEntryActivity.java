/*
 * Declares an empty subclass; all behavior is inherited from ShareActivityBase.
 */
package com.tortenex.wanta.gamecenter.wxapi;

import com.tortenex.gamecenter.share.ShareActivityBase;

public class WXEntryActivity extends ShareActivityBase {
}

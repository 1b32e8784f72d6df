/*
 * onCreate reads the four extras set by createIntent, and then each tap picks an action. The two
 * client buttons build a text/plain ACTION_SEND aimed at one package. Copy puts only the url on
 * the clipboard and leaves the sheet open. Cancel finishes without setting a result.
 */
package com.tortenex.gamecenter.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.util.ClipboardCopier;
import com.tortenex.gamecenter.util.ToastUtil;

/**
 * Share sheet: sends title, content and link to the WeChat or QQ client, or copies the link.
 * Returns RESULT_OK once a client has taken the share.
 */
public class Share2Activity extends Activity implements View.OnClickListener {

    private String title, content, imgUrl, url;

    /**
     * These extra keys must match the ones onCreate reads; note that imgUrl travels under
     * "img_url".
     */
    public static Intent createIntent(Context context, String title, String content, String imgUrl, String url) {
        return new Intent(context, Share2Activity.class).putExtra("title", title).putExtra("content", content)
                .putExtra("img_url", imgUrl).putExtra("url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share2);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        imgUrl = getIntent().getStringExtra("img_url");
        url = getIntent().getStringExtra("url");
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_copy).setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_wechat) {
            shareTo("com.tencent.mm", "未安装微信客户端");
        } else if (id == R.id.share_qq) {
            shareTo("com.tencent.mobileqq", "未安装QQ客户端");
        } else if (id == R.id.share_copy) {
            ClipboardCopier.copyToClipboard(url, this);
            ToastUtil.show(this, "链接已复制");
        } else {
            finish();
        }
    }

    /**
     * The image goes as its link, since the clients take text only through this intent.
     */
    private void shareTo(String clientPackage, String notInstalled) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(clientPackage)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + url + "\n" + imgUrl);
        // resolveActivity returns null when no activity in that package accepts the send, which
        // covers an uninstalled client; the sheet then shows the toast and stays open.
        if (send.resolveActivity(getPackageManager()) == null) {
            ToastUtil.show(this, notInstalled);
            return;
        }
        startActivity(send);
        // The result is set before finish so the caller receives RESULT_OK; a sheet closed by
        // cancel sets nothing, so the caller gets RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }
}

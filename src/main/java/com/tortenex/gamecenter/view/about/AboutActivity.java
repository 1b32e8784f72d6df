/*
 * Shows the about screen: the version name from VersionUtils, plus two text links that open
 * ProtocolActivity with a fixed title, one for the user agreement and one for the privacy policy.
 * Views are bound in initView after the toolbar base has set the layout, since binding needs the
 * content view in place.
 */
package com.tortenex.gamecenter.view.about;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.util.VersionUtils;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.protocol.ProtocolActivity;

public class AboutActivity extends CommonToolbarActivity {

    @Bind(R.id.icon_image_view)
    ImageView mIconImageView;

    @Bind(R.id.version_text_view)
    TextView mVersionTextView;

    @Bind(R.id.protocol_text_view)
    TextView mProtocolTextView;

    @Bind(R.id.private_text_view)
    TextView privateTextView;

    /**
     * Callers start the screen with this intent. It carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @OnClick(R.id.protocol_text_view)
    public void onClick() {
        // Reached through the @OnClick binding on protocol_text_view.
        startActivity(ProtocolActivity.newIntent(AboutActivity.this, "示例平台用户服务协议"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initDialogs() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Must follow super.initView(), which calls setContentView(getLayoutId()). Before that,
        // the bound ids are not in the view tree.
        ButterKnife.bind(this);

        mVersionTextView.setText(VersionUtils.getVersionName(this));

        // The privacy link is wired by hand here, not by annotation.
        privateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ProtocolActivity.newIntent(AboutActivity.this, "示例平台隐私政策"));
            }
        });
    }
}

/*
 * Toolbar activity base. initView sets the subclass's layout, then finds a title bar, back arrow
 * and title text that every such layout must contain. It gives the bar a 4dp elevation, shows the
 * activity title and makes the back arrow finish the activity.
 */
package com.tortenex.gamecenter.view.base;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.util.DensityUtil;

public abstract class CommonToolbarActivity extends CommonActivity {

    protected ViewGroup titleBar;
    protected ImageView backImageView;
    protected TextView titleTextView;

    protected abstract int getLayoutId();

    @Override
    protected void initView() {
        setContentView(getLayoutId());

        titleBar = (ViewGroup) findViewById(R.id.title_bar);
        backImageView = (ImageView) findViewById(R.id.back_image_view);
        titleTextView = (TextView) findViewById(R.id.title_text_view);
        ViewCompat.setElevation(titleBar, DensityUtil.dip2px(this, 4.0F));
        // getTitle is the Activity title, by default the label declared for the activity.
        titleTextView.setText(getTitle());
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

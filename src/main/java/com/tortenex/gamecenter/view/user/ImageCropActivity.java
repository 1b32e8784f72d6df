/*
 * Lets the user crop an image given by path or URL and returns the cropped file's path under
 * "image_path.result". The source is read from the intent extra, loaded into a ClipImageView with
 * Glide, and the confirm button only acts once that load has succeeded. Confirming clips the
 * bitmap on a background executor, writes it as a JPEG to the external cache directory, sets
 * RESULT_OK and finishes. A load error simply closes the activity with no result set here.
 */
package com.tortenex.gamecenter.view.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.custom_view.crop.ClipImageView;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.kddownloadsdk.CloseUtils;
import com.tortenex.userinfolibrary.net.RemoteService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class ImageCropActivity extends CommonToolbarActivity {
    @Bind(com.tortenex.gamecenter.R.id.clip_image_view)
    ClipImageView mClipImageView;
    @Bind(com.tortenex.gamecenter.R.id.confirm_text_view)
    TextView mConfirmImageView;
    /**
     * Set by Glide's success callback; it gates the confirm button so clip() is never called on an
     * empty view.
     */
    private boolean imageLoaded = false;
    private String imagePath;

    /**
     * The URL travels under "image_url.extra", the key initDialogs reads back.
     */
    public static Intent newIntent(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra("image_url.extra", imageUrl);

        return intent;
    }

    @Override
    protected void initDialogs() {
        // imagePath is read here and used by the Glide load in initView.
        imagePath = getIntent().getStringExtra("image_url.extra");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();

        ButterKnife.bind(this);
        titleBar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));
        mConfirmImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageLoaded) {
                    saveCroppedImage();
                }
            }
        });
        // The load is only started while the activity is alive.
        if (alive) {
            Glide.with(this)
                    .load(imagePath)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
                                isFirstResource) {
                            finish();
                            // Returning true consumes the error, so Glide does nothing further to
                            // the target.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
                                isFromMemoryCache, boolean isFirstResource) {
                            imageLoaded = true;
                            // Returning false lets Glide go on and place the drawable into
                            // mClipImageView.
                            return false;
                        }
                    })
                    .into(mClipImageView);
        }
    }

    @Override
    protected int getLayoutId() {
        return com.tortenex.gamecenter.R.layout.activity_image_crop;
    }

    private void saveCroppedImage() {
        // The loading dialog is hidden in the finally block below, or in the else branch when
        // clip() returns null.
        showLoadingDialog(false);

        // Reuses the executor behind RemoteService's OkHttp dispatcher so that the clip and the
        // file write run off the UI thread.
        RemoteService.getInstance(this)
                .getOkHttpClient()
                .dispatcher()
                .executorService()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap result = mClipImageView.clip();

                        if (result != null) {
                            // The file name is the current millisecond time, e.g.
                            // 1700000000000.jpg.
                            File path = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                            BufferedOutputStream bufferedOutputStream = null;

                            try {
                                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path));
                                // JPEG at quality 90 of 100.
                                result.compress(Bitmap.CompressFormat.JPEG, 90, bufferedOutputStream);

                                Intent intent = new Intent();
                                intent.putExtra("image_path.result", path.getAbsolutePath());
                                setResult(RESULT_OK, intent);
                                finish();
                            } catch (FileNotFoundException e) {
                                ToastUtil.show(ImageCropActivity.this, "剪切头像出现错误，请重试");
                            } finally {
                                hideLoading();
                                CloseUtils.closeQuietly(bufferedOutputStream);
                                if (!result.isRecycled()) {
                                    result.recycle();
                                }
                            }
                        } else {
                            // A null clip result has no stream or bitmap to release, so only the
                            // dialog and a toast are handled, posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    ToastUtil.show(ImageCropActivity.this, "剪切头像出现错误，请重试");
                                }
                            });
                        }
                    }
                });
    }
}

/*
 * Lets the user pick a picture, either from the device's MediaStore images shown in a three-column
 * grid or from a new camera shot, and returns the chosen file path to the caller under the
 * "picture.result" extra. initView builds the grid over the shared imagePaths list. initData then
 * starts a background thread running loadImagesTask, which posts the paths it found back to the UI
 * thread. A grid tap or a successful camera capture sets RESULT_OK with the path and finishes.
 */
package com.tortenex.gamecenter.view.user;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.AlbumAdapter;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends CommonToolbarActivity
        implements View.OnClickListener, AlbumAdapter.OnAlbumClickListener {
    /**
     * Request code passed to startActivityForResult for the capture intent, and matched in
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA = 0;
    @Bind(R.id.camera_image_view)
    ImageView mCameraImageView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * One list filled by the loader task on the UI thread and read by the adapter and onAlbumClick,
     * so a grid position is also an index into it.
     */
    private final List<String> imagePaths = new ArrayList<>();
    private AlbumAdapter adapter;
    /**
     * Target file of the latest capture request; set just before the camera starts and read in
     * onActivityResult.
     */
    private File cameraFile;
    /**
     * Runs on a plain worker thread started by initData. The rows come sorted by DATE_MODIFIED
     * with no direction given, so ascending, and grid position 0 is the oldest image.
     */
    private final Runnable loadImagesTask = new Runnable() {
        @Override
        public void run() {
            ContentResolver contentResolver = getContentResolver();

            Cursor cursor = null;

            try {
                // Only the DATA column, the file path, is read below; _ID and DATE_MODIFIED are
                // projected but not read.
                cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED},
                        null,
                        null,
                        MediaStore.Images.Media.DATE_MODIFIED);

                final List<String> paths = new ArrayList<>();
                // A null cursor or zero rows leaves paths empty, and the UI post then adds
                // nothing.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        paths.add(path);
                    } while (cursor.moveToNext());
                }

                // The list and adapter may only be touched on the UI thread, so both updates are
                // posted back there after all rows are read.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imagePaths.addAll(paths);
                        // The adapter is the one set in initView, so initView must have run before
                        // this post executes.
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, AlbumActivity.class);
    }

    @Override
    protected void initDialogs() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must precede the listener and adapter setup below, which use the bound views.
        ButterKnife.bind(this);
        // Replace the VM policy with an empty one so a file:// URI can be handed to the camera app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
        mCameraImageView.setOnClickListener(this);

        // Three columns per row; AlbumAdapter receives the same imagePaths instance the loader
        // appends to.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AlbumAdapter(this, imagePaths);
        mRecyclerView.setAdapter(adapter);

        adapter.setItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The query runs off the UI thread; results arrive later through runOnUiThread.
        new Thread(loadImagesTask).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    public void onAlbumClick(int position) {
        // The position comes from the adapter over imagePaths, so it indexes this list directly.
        String path = imagePaths.get(position);

        Intent data = new Intent();
        data.putExtra("picture.result", path);

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored and leave the activity open.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The result is returned only if the camera actually wrote the file; otherwise
                    // the activity stays open on the grid.
                    if (cameraFile != null && cameraFile.exists()) {
                        Intent intent = new Intent();
                        intent.putExtra("picture.result", cameraFile.getAbsolutePath());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mCameraImageView) {
            // Asks for the CAMERA permission; the capture intent is only started from the success
            // callback.
            AndPermission.with(this)
                    .requestCode(666)
                    .permission(new String[]{Manifest.permission.CAMERA})
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int i, List<String> list) {
                            // The permission is checked again before use; if it is missing, a
                            // toast is shown instead.
                            if (AndPermission.hasPermission(AlbumActivity.this, Manifest.permission.CAMERA)) {
                                // Saved in the app-specific external DCIM directory with a
                                // millisecond timestamp name, e.g. IMG_1700000000000.jpg.
                                cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM),
                                        "IMG_" + System.currentTimeMillis() + ".jpg");
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));

                                startActivityForResult(intent, REQUEST_CAMERA);
                            } else {
                                ToastUtil.show(AlbumActivity.this, "没有访问权限");
                            }
                        }

                        @Override
                        public void onFailed(int i, List<String> list) {
                            ToastUtil.show(AlbumActivity.this, "申请权限失败,无法进行拍照");
                        }
                    }).start();
        }
    }

}

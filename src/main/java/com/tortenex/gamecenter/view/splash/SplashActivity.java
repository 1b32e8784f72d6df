/*
 * Splash screen that opens Main2Activity after a 500 ms delay and then finishes itself. Meanwhile
 * it initialises preferences and the remote service and asks the server for a flag that is stored
 * through App.setForeground. Both the automatic timer and the cancel button go through
 * scheduleJump, which keeps at most one pending JumpTask on the handler. onDestroy removes that
 * task, so no jump fires after the activity is gone.
 */
package com.tortenex.gamecenter.view.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.DownloadShowBean;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.net.SplashNetService;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.userinfolibrary.net.RemoteService;

public class SplashActivity extends Activity {


    private Handler handler;
    boolean running = false;
    private JumpTask jumpTask;

    @Bind(R.id.splash_img)
    ImageView splash_img;

    @Bind(R.id.cancel_btn)
    TextView cancel_btn;

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        jumpTask = new JumpTask();
        running = true;
        activity = this;
        // Window features must be requested before setContentView, which is why these calls come
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reposts the same jump that startSplash scheduled, restarting the 500 ms wait
                // instead of jumping at once.
                scheduleJump(0, "-1", 500);
            }
        });

        splash_img.setEnabled(false);
        startSplash();

    }


    protected void startSplash() {
        PreferenceHelper.getInstance(this).init();
        RemoteService.getInstance(this);
        // The jump is scheduled before the network request, so leaving the splash never waits on
        // the server.
        scheduleJump(0, "-1", 500);

        loadDownloadShow();
    }

    private void loadDownloadShow() {
        SplashNetService.getInstance(this).requestDownloadShow(new ResponseCallBack<DownloadShowBean>() {
            @Override
            public boolean isAlive() {
                // Always true, so the result is still applied after the splash has finished.
                return true;
            }

            @Override
            public void onSuccess(int statusCode, DownloadShowBean result) {
                if (result != null) {
                    App.setForeground(result.isApp_state());
                }
            }

            @Override
            public void onFailure(int statusCode, String msg, Throwable t) {
            }
        });
    }


    private void scheduleJump(int to, String arg, long delay) {
        // Removing first keeps the single shared JumpTask pending at most once, with the newest
        // parameters and delay.
        handler.removeCallbacks(jumpTask);
        jumpTask.setParams(to, arg);
        handler.postDelayed(jumpTask, delay);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, including back, so the user cannot leave the splash early.
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
        handler.removeCallbacks(jumpTask);
    }

    public class JumpTask implements Runnable {


        public int target;
        public String argument;

        public void setParams(int target, String arg) {
            this.target = target;
            this.argument = arg;
        }

        @Override
        public void run() {
            // Targets 0 to 2 are passed through to Main2Activity.createIntent; any other value
            // opens nothing, but the splash still finishes.
            switch (target) {
                case 0:
                    startActivity(Main2Activity.createIntent(SplashActivity.this, 0, argument));
                    break;
                case 1:
                    startActivity(Main2Activity.createIntent(SplashActivity.this, 1, argument));
                    break;
                case 2:
                    startActivity(Main2Activity.createIntent(SplashActivity.this, 2, argument));
                    break;
            }
            SplashActivity.this.finish();
        }
    }
}

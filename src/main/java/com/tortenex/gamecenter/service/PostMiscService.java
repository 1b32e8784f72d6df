/*
 * A started service that reads the subscriber and device ids from TelephonyManager and sends them,
 * with the manufacturer and channel, through NetService.reportDeviceInfo. It stops itself from
 * both callback branches and does not support binding.
 */
package com.tortenex.gamecenter.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.userinfolibrary.net.ChannelUtil;

/**
 * Started by Main2Activity once READ_PHONE_STATE is granted: reports the device (imsi, imei,
 * manufacturer, channel) once, then stops itself whatever the answer.
 */
public class PostMiscService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        NetService.getInstance(this).reportDeviceInfo(tm.getSubscriberId(), tm.getDeviceId(), Build.MANUFACTURER,
                ChannelUtil.getChannel(this), new ResponseCallBack() {
                    @Override
                    public boolean isAlive() {
                        return true;
                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                        stopSelf();
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable t) {
                        stopSelf();
                    }
                });
        // If the process dies before the answer, the system does not restart the service, so the
        // report is not retried.
        return START_NOT_STICKY;
    }
}

/*
 * Copies the "gameid" intent extra into an H5gameDetailActivity's public gameId field after
 * looking up ARouter's SerializationService; the target must be that activity or the cast fails.
 */
package com.tortenex.gamecenter.view.h5game;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;

public class H5gameDetailInjector {
    private SerializationService serializationService;

    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        H5gameDetailActivity activity = (H5gameDetailActivity) target;
        activity.gameId = activity.getIntent().getStringExtra("gameid");

    }
}

package com.tortenex.gamecenter.view.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;

/**
 * Target must be a GameDetail2Activity; any other object makes the cast throw ClassCastException.
 */
public class GameDetailInjector {
    private SerializationService serializationService;

    // Copies the "game_id" extra of the activity's intent into its game id field.
    public void injectExtras(Object target) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        GameDetail2Activity activity = (GameDetail2Activity) target;
        activity.gameId = activity.getIntent().getStringExtra("game_id");
    }
}

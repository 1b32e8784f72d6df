package com.tortenex.gamecenter.app;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;

import java.util.Collections;
import java.util.Map;

/**
 * ARouter's route table for the "game" group: the game detail screens, each with the extra that
 * its injector reads (GameDetailInjector, H5gameDetailInjector). A link's query value for that
 * extra, e.g. /game/detail?game_id=101, is put into the screen's intent.
 */
public class GameRouteGroup implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/game/detail", RouteMeta.build(RouteType.ACTIVITY, GameDetail2Activity.class, "/game/detail", "game",
                Collections.singletonMap("game_id", TypeKind.STRING.ordinal()), -1, Integer.MIN_VALUE));
        atlas.put("/game/h5detail", RouteMeta.build(RouteType.ACTIVITY, H5gameDetailActivity.class, "/game/h5detail", "game",
                Collections.singletonMap("gameid", TypeKind.STRING.ordinal()), -1, Integer.MIN_VALUE));
    }
}

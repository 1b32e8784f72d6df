/* Stand-in for the game-center server, which can't be had here: a test hook that makes a path fail once, as a server error would. */
package standin;

final class BrowseRoutes {
    private BrowseRoutes() {
    }

    /** The next request to path whose field key is value (any request when key is null) answers HTTP 500; later ones are served as before. */
    static void failNext(GameCenterServer s, String path, String key, String value) {
        synchronized (s.st) {
            GameCenterServer.Route route = s.routes.get(path);
            s.routes.put(path, r -> {
                if (key != null && !value.equals(r.p(key))) return route.run(r);
                s.routes.put(path, route);
                State.Fail f = new State.Fail(500, "服务器错误");
                f.status = 500;
                throw f;
            });
        }
    }
}

/* Stand-in for the game-center server, which can't be had here: a test hook that makes a path fail once, as a server error would. */
package standin;

final class BrowseRoutes {
    private BrowseRoutes() {
    }

    /** The next request to path answers HTTP 500; the one after it is served as before. */
    static void failNext(GameCenterServer s, String path) {
        synchronized (s.st) {
            GameCenterServer.Route route = s.routes.get(path);
            s.routes.put(path, r -> {
                s.routes.put(path, route);
                State.Fail f = new State.Fail(500, "服务器错误");
                f.status = 500;
                throw f;
            });
        }
    }
}

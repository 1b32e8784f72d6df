/* Test hooks on the stand-in server for the screens the launcher does not reach (sign-in, recycle). */
package standin;

public final class StateHooks {
    private StateHooks() {
    }

    /** Moves the sign-in event so that it starts this many days from today (negative: already running). */
    public static void setSignStart(GameCenterServer s, int day) {
        synchronized (s.st) {
            s.st.sign.start = day;
        }
    }

    /** Records that the user paid money (coupon part included) in the game today, as the game's pay notice would. */
    public static void addPay(GameCenterServer s, String uid, String gameId, double money, double coupon) {
        synchronized (s.st) {
            State.Played p = new State.Played();
            p.game = gameId;
            p.zone = "1区";
            p.role = "玩家" + uid;
            State.Pay pay = new State.Pay();
            pay.money = money;
            pay.coupon = coupon;
            p.pays.add(pay);
            s.st.user(uid).played.add(p);
        }
    }

    /** Replaces the home banners with these (title, src pairs; src as in the seed); none given: the seed's banners again. */
    public static void setBanners(GameCenterServer s, String... titleAndSrc) {
        synchronized (s.st) {
            s.st.banners = titleAndSrc.length == 0 ? State.load().banners : new java.util.ArrayList<>();
            for (int i = 0; i < titleAndSrc.length; i += 2) {
                State.Banner b = new State.Banner();
                b.title = titleAndSrc[i];
                b.src = titleAndSrc[i + 1];
                b.img = "banner" + (i / 2 + 1);
                s.st.banners.add(b);
            }
        }
    }
}

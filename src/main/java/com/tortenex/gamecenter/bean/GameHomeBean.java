/*
 * Holds a game's home page: a GameInfoBean with the game's own data and a list of Services, each a
 * service name and an online time. GameInfoBean holds 21 fields, among them app id, names,
 * package, download data, coupon data and the share values. All are read through getters only, so
 * nothing here changes them after they are filled.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class GameHomeBean {
    private GameInfoBean game_info;
    private List<Services> services;

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public List<Services> getServices() {
        return services;
    }

    /**
     * Most values here are Strings, even size and download_count, so they are shown as received
     * and need parsing for arithmetic; login_sta and coupon_remained are the only ints.
     */
    public static class GameInfoBean {
        private String appid;
        private String game_name;
        private String icon;
        private String category;
        private String download_url;
        private String desc;
        private String size;
        private String game_pkg;
        /**
         * An int code, not a boolean; no code here says which values mean which state.
         */
        private int login_sta;
        private String vendor;
        private String download_count;
        private String xuan_img;
        /**
         * An int count, unlike coupon_price and coupon_url beside it, which are Strings.
         */
        private int coupon_remained;
        private String gamefuwustyle;
        private String coupon_url;
        private String coupon_price;
        private String instructions;
        private String share_title;
        private String share_content;
        private String share_img;
        private String share_url;

        public String getAppid() {
            return appid;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getCategory() {
            return category;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getDesc() {
            return desc;
        }

        public String getSize() {
            return size;
        }

        /**
         * Returns the package name exactly as received; nothing here checks its form.
         */
        public String getGame_pkg() {
            return game_pkg;
        }

        public int getLogin_sta() {
            return login_sta;
        }

        public String getVendor() {
            return vendor;
        }

        public String getDownload_count() {
            return download_count;
        }

        public String getXuan_img() {
            return xuan_img;
        }

        public int getCoupon_remained() {
            return coupon_remained;
        }

        public String getGamefuwustyle() {
            return gamefuwustyle;
        }

        public String getCoupon_url() {
            return coupon_url;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getInstructions() {
            return instructions;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getShare_url() {
            return share_url;
        }
    }

    /**
     * One service line: its name and its online time, both Strings.
     */
    public static class Services {
        private String service_name;
        private String online_time;

        public String getService_name() {
            return service_name;
        }

        public String getOnline_time() {
            return online_time;
        }
    }
}

/*
 * Groups four read-only holders as static nested classes; the outer class has no fields or
 * methods, so only the nested types carry data. H5ListBean and HdzqBean have the same three fields
 * but are distinct types, so one cannot be passed where the other is expected.
 */
package com.tortenex.gamecenter.bean;

public class Home2Bean {
    public static class H5AdBean {
        private String img;
        private String src;

        public String getImg() {
            return img;
        }

        public String getSrc() {
            return src;
        }
    }

    public static class H5ListBean {
        private String game_id;
        private String game_name;
        private String icon;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getIcon() {
            return icon;
        }
    }

    public static class HdzqBean {
        private String game_id;
        private String game_name;
        private String icon;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Unlike the other nested types, it adds game_desc, presell and type, all kept as strings with
     * no parsing here.
     */
    public static class SxygEntity {
        private String game_id;
        private String game_name;
        private String game_desc;
        private String icon;
        private String presell;
        private String type;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_desc() {
            return game_desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getPresell() {
            return presell;
        }

        public String getType() {
            return type;
        }
    }
}

/*
 * Nests three levels: a list of GameInfoBean groups, each holding a time string and a list of
 * GameListBean games, and each game holding a list of TagsBean. Reaching a tag's color means
 * walking getGameInfo, getGameList and getTags, and any of these returns null when its list was
 * never set.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class RecommendGameBean {
    private List<GameInfoBean> gameInfo;

    public List<GameInfoBean> getGameInfo() {
        return gameInfo;
    }

    public static class GameInfoBean {
        private String time;
        private List<GameListBean> gameList;

        public String getTime() {
            return time;
        }

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public static class GameListBean {
            private String game_id;
            private String icon;
            private String game_name;
            private String game_desc;
            private List<TagsBean> tags;

            public String getGame_id() {
                return game_id;
            }

            public String getIcon() {
                return icon;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_desc() {
                return game_desc;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            /**
             * Has the same str and color fields as H5GameBean.TagsBean but is a separate type, so
             * instances of one cannot be used as the other.
             */
            public static class TagsBean {
                private String str;
                private String color;

                public String getStr() {
                    return str;
                }

                public String getColor() {
                    return color;
                }
            }
        }
    }
}

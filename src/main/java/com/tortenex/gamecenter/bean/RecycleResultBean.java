/*
 * Carries a coin string and a ReturnGameArrBean, which bundles a game list with share data in
 * ShareArrBean. Only GameArrBean implements Parcelable, so the game entries can be written to a
 * Parcel or Bundle while the outer holder and the share data cannot, as written. GameArrBean
 * writes three strings and then one int, and reads them back in that order.
 */
package com.tortenex.gamecenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RecycleResultBean {
    private String coin;
    private ReturnGameArrBean returnGameArr;

    public String getCoin() {
        return coin;
    }

    public ReturnGameArrBean getReturnGameArr() {
        return returnGameArr;
    }

    public static class ReturnGameArrBean {
        /**
         * A concrete ArrayList of Parcelable entries is the type Bundle.putParcelableArrayList
         * accepts.
         */
        private ArrayList<GameArrBean> gameArr;
        private ShareArrBean shareArr;

        public ArrayList<GameArrBean> getGameArr() {
            return gameArr;
        }

        public ShareArrBean getShareArr() {
            return shareArr;
        }
    }

    public static class GameArrBean implements Parcelable {
        private String game_id;
        private String icon;
        private String game_name;
        private int webgame;

        public GameArrBean() {
        }

        /**
         * Reads must mirror writeToParcel: reading webgame first would take data written for
         * game_id and shift every field after it.
         */
        protected GameArrBean(Parcel in) {
            game_id = in.readString();
            icon = in.readString();
            game_name = in.readString();
            webgame = in.readInt();
        }

        public static final Creator<GameArrBean> CREATOR = new Creator<GameArrBean>() {
            @Override
            public GameArrBean createFromParcel(Parcel in) {
                return new GameArrBean(in);
            }

            @Override
            public GameArrBean[] newArray(int size) {
                return new GameArrBean[size];
            }
        };

        /**
         * Returning 0 declares that no file descriptors are among the written contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(game_id);
            dest.writeString(icon);
            dest.writeString(game_name);
            dest.writeInt(webgame);
        }

        public String getGame_id() {
            return game_id;
        }

        public String getIcon() {
            return icon;
        }

        public String getGame_name() {
            return game_name;
        }

        public int getWebgame() {
            return webgame;
        }
    }

    public static class ShareArrBean {
        private String icon;
        private String title;
        private String content;
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}

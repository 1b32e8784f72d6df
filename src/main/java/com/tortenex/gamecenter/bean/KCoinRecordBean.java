/*
 * Wraps a list of record entries, each holding info, coin_info and create_time as Strings with no
 * parsing.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class KCoinRecordBean {
    private List<KArrBean> k_arr;

    /**
     * Returns the held list itself and is null until setK_arr is called, so callers iterating it
     * must check for null first.
     */
    public List<KArrBean> getK_arr() {
        return k_arr;
    }

    public void setK_arr(List<KArrBean> k_arr) {
        this.k_arr = k_arr;
    }

    public static class KArrBean {

        private String info;
        private String coin_info;
        private String create_time;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getCoin_info() {
            return coin_info;
        }

        public void setCoin_info(String coin_info) {
            this.coin_info = coin_info;
        }

        /**
         * The creation time is text, so ordering records by it is a string comparison unless the
         * caller parses it.
         */
        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }


    }
}

/*
 * Holds a list of spending records, each with a game name, an amount and a time; getters only.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class ConsumptionRecordBean {
    private List<ConsumptionArrBean> consumption_arr;

    public List<ConsumptionArrBean> getConsumption_arr() {
        return consumption_arr;
    }

    public static class ConsumptionArrBean {
        private String game_name;
        /**
         * money and time are Strings, so they are shown as received and need parsing before any
         * arithmetic or sorting.
         */
        private String money;
        private String time;

        public String getGame_name() {
            return game_name;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}

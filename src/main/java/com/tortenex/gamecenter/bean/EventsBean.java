/*
 * Holds a list of events, each with an image, a link, start and end times and an int state.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class EventsBean {
    private List<EventBean> events;

    public List<EventBean> getEvents() {
        return events;
    }

    public static class EventBean {
        private String img;
        private String url;
        private String start_time;
        private String end_time;
        /**
         * The state is a bare int, and no code here gives its values a meaning; the times are
         * Strings.
         */
        private int state;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getState() {
            return state;
        }
    }
}

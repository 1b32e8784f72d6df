/*
 * Holds step, credits, todayGotCredits, a ConfigBean and a list of ProductsBean. step, credits,
 * todayGotCredits, maximum_credits_everyday and apiece_quota are all strings, so any arithmetic on
 * them needs parsing first.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class InviteGiftBean {
    private String step;
    private String credits;
    private String todayGotCredits;
    private ConfigBean config;
    private List<ProductsBean> products;

    public String getStep() {
        return step;
    }

    public String getCredits() {
        return credits;
    }

    public String getTodayGotCredits() {
        return todayGotCredits;
    }

    /**
     * Returns null when no config was set, so maximum_credits_everyday can be reached only through
     * a non-null ConfigBean.
     */
    public ConfigBean getConfig() {
        return config;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class ConfigBean {
        private String maximum_credits_everyday;

        public String getMaximum_credits_everyday() {
            return maximum_credits_everyday;
        }
    }

    public static class ProductsBean {
        private String id;
        private String title;
        private String icon;
        private String k_fans;
        private String apiece_quota;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getK_fans() {
            return k_fans;
        }

        public String getApiece_quota() {
            return apiece_quota;
        }
    }
}

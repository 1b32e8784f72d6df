/*
 * Holds a list of FAQ types, each with an id and a name, both Strings.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class FAQListBean {
    private List<TypeBean> list;

    public List<TypeBean> getList() {
        return list;
    }

    public static class TypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

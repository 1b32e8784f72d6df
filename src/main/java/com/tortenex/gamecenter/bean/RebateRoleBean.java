/*
 * Holds five read-only strings: app_id, service_name, role_name, role_id and chong_id. Each starts
 * null, because nothing in the class assigns it.
 */
package com.tortenex.gamecenter.bean;

public class RebateRoleBean {
    private String app_id;
    private String service_name;
    private String role_name;
    private String role_id;
    private String chong_id;

    public String getApp_id() {
        return app_id;
    }

    public String getService_name() {
        return service_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getChong_id() {
        return chong_id;
    }
}

/*
 * A class with no members; an instance carries no data beyond its type.
 */
package com.tortenex.gamecenter.bean.event;

public class RefreshOpenServiceBean {
}

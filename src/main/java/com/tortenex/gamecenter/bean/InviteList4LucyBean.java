/*
 * An empty class: it has no members, so an instance holds no values.
 */
package com.tortenex.gamecenter.bean;

public class InviteList4LucyBean {
}

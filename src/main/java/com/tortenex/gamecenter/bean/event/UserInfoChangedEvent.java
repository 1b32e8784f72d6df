/*
 * Field-less event class whose type is the only signal it carries.
 */
package com.tortenex.gamecenter.bean.event;

public class UserInfoChangedEvent {
}

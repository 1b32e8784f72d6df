/*
 * Carries no data. The type of an instance is its whole message.
 */
package com.tortenex.gamecenter.bean.event;

public class AppExitEvent {
}

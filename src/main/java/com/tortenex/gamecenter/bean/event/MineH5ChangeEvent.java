/*
 * Carries no data, so receiving this type is the whole message.
 */
package com.tortenex.gamecenter.bean.event;

public class MineH5ChangeEvent {
}

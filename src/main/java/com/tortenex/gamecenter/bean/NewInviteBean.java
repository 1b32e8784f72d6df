package com.tortenex.gamecenter.bean;

public class NewInviteBean {
}

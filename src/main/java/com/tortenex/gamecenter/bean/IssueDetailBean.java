package com.tortenex.gamecenter.bean;

public class IssueDetailBean {
}

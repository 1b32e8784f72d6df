/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.tortenex.bean;

public class Money2Bean {
}

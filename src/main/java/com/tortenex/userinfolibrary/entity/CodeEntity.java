/*
 * Type with no fields or methods, so an instance carries no data.
 */
package com.tortenex.userinfolibrary.entity;

public class CodeEntity {
}

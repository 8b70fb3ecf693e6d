/*
 * Wraps a single body string as a public field with no accessors.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：body类
 */
public class BodyEntity {
    public String body;
}

/*
 * Response shape for parsing signing replies: code, message and body, with no sign field.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：签名流程中用来解析的return类
 */
public class SignEntity {
    public String respCode;
    public String respMsg;
    public String body;
}

/*
 * Generic response envelope holding a code, a message, a signature and a body kept as raw text.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：基础返回协议
 */
public class BaseProtocol {
    public String respCode;
    public String respMsg;
    public String sign;
    public String body;
}

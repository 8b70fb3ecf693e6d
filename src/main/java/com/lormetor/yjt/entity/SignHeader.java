/*
 * Header values used in the signing flow: IP, body, userId, version, iMei, type and agentNo, all
 * public Strings.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：签名流程中需要的header类
 */
public class SignHeader {
    public String IP;
    public String body;
    public String userId;
    public String version;
    public String iMei;
    public String type;
    public String agentNo;
}

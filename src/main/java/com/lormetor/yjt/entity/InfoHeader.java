/*
 * Forms the header sent with each web_api request. Device IMEI, app version and IP are fixed at
 * construction; user id and agent number are set afterwards, and the body and its sign are filled
 * in separately. type always stays "1", since it has no setter.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：请求报文头（web_api），字段名即报文字段名
 */
public class InfoHeader {
    private String iMei;
    private String version;
    private String IP;
    private String userId;
    private String agentNo;
    private String type = "1";        //固定为1
    private String body;
    private String sign;

    public InfoHeader(String iMei, String version, String IP) {
        this.iMei = iMei;
        this.version = version;
        this.IP = IP;
    }

    public String getiMei() {
        return iMei;
    }

    public String getVersion() {
        return version;
    }

    public String getIP() {
        return IP;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

/*
 * Carries the user data that login returns: user id, account, level, parent customer id, agent
 * number, invite code, name, phone and sex, plus the H5 pay and register addresses and a desKey.
 * Every field is read through a getter only, and the snake_case names parent_cus_id and phone_num
 * keep that form in their getters.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：登录返回的用户信息
 */
public class Login {
    private String userId;
    private String customerLevel;
    private String account;
    private String parent_cus_id;
    private String inviteCode;
    private String agentNo;
    private String name;
    private String phone_num;
    private String sex;
    private String h5PayUrl;
    private String desKey;
    private String h5RegisterUrl;

    public String getUserId() {
        return userId;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public String getAccount() {
        return account;
    }

    public String getParent_cus_id() {
        return parent_cus_id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public String getName() {
        return name;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getSex() {
        return sex;
    }

    public String getH5PayUrl() {
        return h5PayUrl;
    }

    public String getDesKey() {
        return desKey;
    }

    public String getH5RegisterUrl() {
        return h5RegisterUrl;
    }
}

/*
 * Holds one row of the merchant list, with name, phone and creation time, all read through getters
 * only.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：我的商户item
 */
public class Merchant {
    private String name;
    private String phone;
    private String createTime;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }
}

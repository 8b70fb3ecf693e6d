/*
 * Holds one fee-rate row: business type, rate text, an additional fee in cents and an integral
 * type, all kept as strings and read through getters.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：我的费率item
 */
public class Rate {
    private String bizType;
    private String rate;
    private String expAddition;       //附加费（分）
    private String integralType;

    public String getBizType() {
        return bizType;
    }

    public String getRate() {
        return rate;
    }

    public String getExpAddition() {
        return expAddition;
    }

    public String getIntegralType() {
        return integralType;
    }
}

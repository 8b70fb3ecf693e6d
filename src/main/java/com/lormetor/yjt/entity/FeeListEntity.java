/*
 * Pairs two FeeBean rate records, putong and vip, each holding three String values.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：升级vip页面上费率信息
 */
public class FeeListEntity {
    public FeeBean putong;

    public static class FeeBean {
        public String expAddition;
        public String expFloor;
        public String rate;      //费率
    }

    public FeeBean vip;
}

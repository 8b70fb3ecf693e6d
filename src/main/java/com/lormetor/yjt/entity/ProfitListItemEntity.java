/*
 * Holds one profit detail row: its time, a merchant name, a second name and the profit in cents,
 * which the list adapters mask and format for display.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：分润明细item（ProfitRecordEntity.detail）
 */
public class ProfitListItemEntity {
    private String dateTime;
    private String merchName;
    private String name;
    private String profit;            //分润金额（分）

    public String getDateTime() {
        return dateTime;
    }

    public String getMerchName() {
        return merchName;
    }

    public String getName() {
        return name;
    }

    public String getProfit() {
        return profit;
    }
}

/*
 * One item from a trade query. It is Serializable, so instances can go through Java object
 * serialization. Because no serialVersionUID is declared, the value is computed from the class
 * structure, and adding or removing fields changes it. Apart from fee, the String getters return
 * null when a field is unset.
 */
package com.lormetor.yjt.entity;

import java.io.Serializable;

/**
 * Description ：交易查询item
 */
public class Trade implements Serializable {
    private String bizType;
    private String fee;
    /**
     * limit, page, pageEnd, pageStart and primaryKeyId are primitive ints that read 0 when unset,
     * and pageFlag reads false.
     */
    private int limit;
    private String orderId;
    private int page;
    private int pageEnd;
    private boolean pageFlag;
    private int pageStart;
    private int primaryKeyId;
    /**
     * Amount, status and time are held as text and are not parsed or validated here.
     */
    private String tradeAmount;
    private String tradeStatue;
    private String tradeTime;

    /**
     * Only fee maps null to an empty string, so a trade with no fee shows as an empty string,
     * while an unset tradeAmount comes back as null.
     */
    public String getFee() {
        return fee == null ? "" : fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageEnd() {
        return pageEnd;
    }

    public void setPageEnd(int pageEnd) {
        this.pageEnd = pageEnd;
    }

    public boolean isPageFlag() {
        return pageFlag;
    }

    public void setPageFlag(boolean pageFlag) {
        this.pageFlag = pageFlag;
    }

    public int getPageStart() {
        return pageStart;
    }

    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }

    public void setPrimaryKeyId(int primaryKeyId) {
        this.primaryKeyId = primaryKeyId;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getTradeStatue() {
        return tradeStatue;
    }

    public void setTradeStatue(String tradeStatue) {
        this.tradeStatue = tradeStatue;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}

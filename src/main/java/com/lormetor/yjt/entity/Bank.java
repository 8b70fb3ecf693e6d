/*
 * Describes one bound bank card for a card list: two ids, the bank name and logo address, and the
 * last four card digits. It also holds a selection flag, the only field with a setter, which the
 * client toggles to mark the chosen card.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：银行卡item
 */
public class Bank {
    private String id;
    private String bindId;
    private String bankName;
    private String logoUrl;
    private String cardLast;          //卡号后四位
    private boolean select;           //客户端选中标记

    public String getId() {
        return id;
    }

    public String getBindId() {
        return bindId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCardLast() {
        return cardLast;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

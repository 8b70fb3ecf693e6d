/*
 * Holds quick-payment and limit-raise parameters as private Strings. Every getter maps a null
 * field to an empty string, so a getter never returns null. Setters store values unchanged, null
 * included. Callers still have to handle an empty result before treating it as a number.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：快捷&提额参数实体类
 */
public class ParamEntity {
    private String ceilAmt;         //金额上限
    private String floorAmt;        //金额下限
    private String upgradeAmt;      //vip升级金额
    /**
     * The sha-prefixed fields have no comment of their own and follow the same null-to-empty
     * getter rule as the rest.
     */
    private String shaRate;
    private String shaAdditional;
    private String shaUpgradeAmt;
    private String withdrawFloor;   //提现最低金额

    /**
     * Example: if ceilAmt was never set, this returns an empty string, and Double.parseDouble on
     * that throws NumberFormatException, so check for empty first.
     */
    public String getCeilAmt() {
        return ceilAmt == null ? "" : ceilAmt;
    }

    public void setCeilAmt(String ceilAmt) {
        this.ceilAmt = ceilAmt;
    }

    /**
     * Same rule as the other getters: an unset minimum returns an empty string, never null.
     */
    public String getWithdrawFloor() {
        return withdrawFloor == null ? "" : withdrawFloor;
    }

    public void setWithdrawFloor(String withdrawFloor) {
        this.withdrawFloor = withdrawFloor;
    }

    public String getFloorAmt() {
        return floorAmt == null ? "" : floorAmt;
    }

    public void setFloorAmt(String floorAmt) {
        this.floorAmt = floorAmt;
    }

    public String getUpgradeAmt() {
        return upgradeAmt == null ? "" : upgradeAmt;
    }

    public void setUpgradeAmt(String upgradeAmt) {
        this.upgradeAmt = upgradeAmt;
    }

    public String getShaRate() {
        return shaRate == null ? "" : shaRate;
    }

    public void setShaRate(String shaRate) {
        this.shaRate = shaRate;
    }

    public String getShaAdditional() {
        return shaAdditional == null ? "" : shaAdditional;
    }

    public void setShaAdditional(String shaAdditional) {
        this.shaAdditional = shaAdditional;
    }

    public String getShaUpgradeAmt() {
        return shaUpgradeAmt == null ? "" : shaUpgradeAmt;
    }

    public void setShaUpgradeAmt(String shaUpgradeAmt) {
        this.shaUpgradeAmt = shaUpgradeAmt;
    }
}

/*
 * Holds one day's profit records for a merchant, with the day stored as two strings and the
 * entries in a detail list.
 */
package com.lormetor.yjt.entity;

import java.util.List;

/**
 * Description ：盈利详情页底层
 */
public class ProfitRecordEntity {
    public String dayTimeStr;
    public String dayTime;
    public String merchName;
    public List<ProfitListItemEntity> detail;
}

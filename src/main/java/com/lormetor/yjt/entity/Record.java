/*
 * Represents one day of profit data for a merchant, with its entries in a list of DetailBean
 * items. equals compares only dayTimeStr and ignores merchName, dayTime and detail. As a result,
 * List methods such as contains, indexOf and remove match records by day string alone. DetailBean
 * is a static nested bean whose private fields are each reached through a getter and setter pair.
 */
package com.lormetor.yjt.entity;

import java.util.List;

public class Record {

    private String merchName;
    private String dayTimeStr;
    private String dayTime;
    /**
     * getDetail hands back this same list reference, so changes made through it show up in this
     * record.
     */
    private List<DetailBean> detail;


    // records are considered equal when they belong to the same day
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) falls through and returns false.
        if (obj instanceof Record) {
            Record record = (Record) obj;
            // This side's dayTimeStr must be non-null, or a NullPointerException is thrown. A null
            // on the other record only yields false. Example: two records with dayTimeStr "x" and
            // different merchName values are equal.
            if (this.getDayTimeStr().equals(record.getDayTimeStr())) {
                return true;
            }
        }
        // Reached for arguments that are not a Record and for records whose day string differs.
        return false;
    }

    public String getMerchName() {
        return merchName;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public String getDayTimeStr() {
        return dayTimeStr;
    }

    public void setDayTimeStr(String dayTimeStr) {
        this.dayTimeStr = dayTimeStr;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Static nested, so it can be created without an enclosing Record. It mixes display strings
     * such as name, profit and phoneNum with paging fields and a primaryKeyId.
     */
    public static class DetailBean {

        private String merchName;
        private String cid;
        /**
         * limit, page, pageStart, pageEnd and primaryKeyId are primitive ints, so an unset value
         * reads as 0, and pageFlag reads as false, never null.
         */
        private int limit;
        private String cType;
        private String dateTime;
        private String cidPrvd;
        private int page;
        private String name;
        private int pageStart;
        private int pageEnd;
        private int primaryKeyId;
        private boolean pageFlag;
        /**
         * Profit is kept as text, so no rounding or numeric conversion happens in this class.
         */
        private String profit;
        private String idx;
        private String phoneNum;

        public String getMerchName() {
            return merchName;
        }

        public void setMerchName(String merchName) {
            this.merchName = merchName;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        /**
         * The accessors capitalise the c of cType, so the bean property derived from them is
         * CType.
         */
        public String getCType() {
            return cType;
        }

        public void setCType(String cType) {
            this.cType = cType;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getCidPrvd() {
            return cidPrvd;
        }

        public void setCidPrvd(String cidPrvd) {
            this.cidPrvd = cidPrvd;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPageStart() {
            return pageStart;
        }

        public void setPageStart(int pageStart) {
            this.pageStart = pageStart;
        }

        public int getPageEnd() {
            return pageEnd;
        }

        public void setPageEnd(int pageEnd) {
            this.pageEnd = pageEnd;
        }

        public int getPrimaryKeyId() {
            return primaryKeyId;
        }

        public void setPrimaryKeyId(int primaryKeyId) {
            this.primaryKeyId = primaryKeyId;
        }

        public boolean isPageFlag() {
            return pageFlag;
        }

        public void setPageFlag(boolean pageFlag) {
            this.pageFlag = pageFlag;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getIdx() {
            return idx;
        }

        public void setIdx(String idx) {
            this.idx = idx;
        }

        /**
         * The String getters here return null when a field is unset, unlike ParamEntity's getters.
         */
        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }
    }
}

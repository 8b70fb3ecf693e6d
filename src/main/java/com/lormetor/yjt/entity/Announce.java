/*
 * Groups announcement entries by day: a day label plus the list of that day's entries, each with a
 * title, content and two forms of its creation time. Both types offer getters only, and the entry
 * type is Serializable so a single entry can travel in an Intent extra.
 */
package com.lormetor.yjt.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description ：公告列表item，按天分组
 */
public class Announce {
    private String dayTime;
    private List<DetailBean> detail;

    public String getDayTime() {
        return dayTime;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    /**
     * 单条公告，Serializable以便通过Intent传给详情页
     */
    public static class DetailBean implements Serializable {
        private String title;
        private String createTime;
        private String content;
        private String createTimeStr;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }
    }
}

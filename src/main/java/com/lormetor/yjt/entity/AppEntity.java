/*
 * Plain holder for app version and upgrade details, where every field is a public String, the
 * upgrade flag included.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：APP版本信息, 更新实体
 */
public class AppEntity {
    public String appType;
    public String developInfo;
    public String downLoadUrl;
    public String fileSize;
    public String functionInfo;
    public String gragTag;
    public String isUpgrade;  //是否需要更新
    public String softVersion;
    public String status;
    public String verUpdateTime;
    public String versionId;
}

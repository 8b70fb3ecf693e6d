/*
 * Mutable customer profile bean made of private String fields, each read and written only through
 * a plain getter and setter pair. No accessor validates, trims or defaults anything, so a field
 * never set comes back as null. This differs from ParamEntity, whose getters turn null into an
 * empty string. Accessor names follow the field spelling exactly, underscores included, as in
 * getMerch_name and getPhone_num. Renaming a field therefore also renames its bean property.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：客户信息
 */
public class CusInfo {

    private String name;                        //客户姓名
    private String credentialType;              //证件类型
    private String credential;                  //证件号
    private String validStart;                  //有效期起
    private String validEnd;                    //有效期止
    private String customerLevel;               //客户等级
    private String auditStatue;                 //审核状态
    private String agentId;                     //归属代理商号
    /**
     * userId and publicKey have no comment of their own; like the other fields they are stored and
     * returned exactly as given.
     */
    private String userId;
    private String publicKey;
    private String merch_name;
    private String photoUrl;                    //照片路径
    private String inviteCode;                  //邀请码
    private String phone_num;                   //用户登入手机号
    private String inenticalId;                 //用户登入设备号
    private String h5RegisterUrl;               //用户H5注册url
    private String credentialName;              //证件名字

    /**
     * Each getter returns the stored reference directly, so a missing level, agent or status reads
     * as null, and callers must check for that before calling string methods.
     */
    public String getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * validStart and validEnd are plain text; no date parsing or ordering check happens here, so
     * an end before the start is stored as given.
     */
    public String getValidStart() {
        return validStart;
    }

    public void setValidStart(String validStart) {
        this.validStart = validStart;
    }

    public String getAuditStatue() {
        return auditStatue;
    }

    public void setAuditStatue(String auditStatue) {
        this.auditStatue = auditStatue;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    /**
     * The underscore in merch_name carries into the accessor names, so the property is merch_name,
     * not merchName.
     */
    public String getMerch_name() {
        return merch_name;
    }

    public void setMerch_name(String merch_name) {
        this.merch_name = merch_name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getCredential() {
        return credential;
    }

    /**
     * The credential number is stored as given; no format or length check is applied to it or to
     * credentialType.
     */
    public void setCredential(String credential) {
        this.credential = credential;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * phone_num and inenticalId keep their field spelling in the accessor names, so code that
     * looks up these properties by name must use the same spelling.
     */
    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getInenticalId() {
        return inenticalId;
    }

    public void setInenticalId(String inenticalId) {
        this.inenticalId = inenticalId;
    }

    public String getH5RegisterUrl() {
        return h5RegisterUrl;
    }

    public void setH5RegisterUrl(String h5RegisterUrl) {
        this.h5RegisterUrl = h5RegisterUrl;
    }

    public String getCredentialName() {
        return credentialName;
    }

    /**
     * Like every other setter here, this accepts null or an empty string and later returns it
     * unchanged.
     */
    public void setCredentialName(String credentialName) {
        this.credentialName = credentialName;
    }
}

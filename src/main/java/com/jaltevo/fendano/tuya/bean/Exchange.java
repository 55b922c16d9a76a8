/*
 * Plain mutable record of ten values: several strings, an Integer id and two Date timestamps. Each
 * is reached through a matching getter and setter, with no checks, defaults or derived values.
 */
package com.jaltevo.fendano.tuya.bean;

import java.util.Date;

public class Exchange {
    private String category;
    private String content;
    /**
     * Dates are stored by reference, so a caller that later mutates the Date it passed in also
     * changes what getCreateTime or getUpdateTime returns.
     */
    private Date createTime;
    /**
     * delFlag and izRead are kept as free strings; nothing here restricts or interprets their
     * values.
     */
    private String delFlag;
    private String extraInfo;
    /**
     * An Integer rather than an int, so an id that was never set reads back as null, not 0.
     */
    private Integer id;
    private String izRead;
    private String mobile;
    private String source;
    private Date updateTime;


    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public Integer getId() {
        return id;
    }

    public String getIzRead() {
        return izRead;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSource() {
        return source;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIzRead(String izRead) {
        this.izRead = izRead;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}

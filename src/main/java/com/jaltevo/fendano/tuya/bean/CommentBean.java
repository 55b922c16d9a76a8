/*
 * Mutable holder for one comment on a work: its text, audit status, creation time, and the
 * commenting user's uid, nickname and avatar. It also holds a second uid and nickname under the
 * "to" names, and the id of the work. AppWork keeps a list of these in memory. All fields start
 * null, including the boxed id and worksId.
 */
package com.jaltevo.fendano.tuya.bean;

public class CommentBean {

    /**
     * Kept as the raw string received; no status values are checked or mapped here.
     */
    private String auditStatus;
    private String content;
    /**
     * Stored as text and never parsed here, so any ordering by time must parse it elsewhere.
     */
    private String createTime;
    private String fromAvatar;
    private String fromNickname;
    private String fromUid;
    /**
     * Boxed, so a comment not yet saved can have a null id; callers unboxing it must check first.
     */
    private Integer id;
    private String toNickname;
    private String toUid;
    /**
     * Stored on its own; nothing in this class checks that it matches the id of the AppWork
     * holding this comment.
     */
    private Integer worksId;

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public String getFromUid() {
        return fromUid;
    }

    public Integer getId() {
        return id;
    }

    public String getToNickname() {
        return toNickname;
    }

    public String getToUid() {
        return toUid;
    }

    public Integer getWorksId() {
        return worksId;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setWorksId(Integer worksId) {
        this.worksId = worksId;
    }
}

/*
 * Holds three values that are reachable both as public fields and through getters and setters, so
 * callers may use either path.
 */
package com.jaltevo.fendano.tuya.bean;

public class ExtraInfo {
    public String fromUid;
    /**
     * type is a primitive and reads 0 when never set, whereas workId is an Integer and stays null.
     */
    public int type;
    public Integer workId;

    public String getFromUid() {
        return fromUid;
    }

    public int getType() {
        return type;
    }

    public Integer getWorkId() {
        return workId;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWorkId(Integer workId) {
        this.workId = workId;
    }
}

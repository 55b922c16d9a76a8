/*
 * Holds two strings and one int with plain getters and setters and no checks.
 */
package com.jaltevo.fendano.tuya.bean;

public class VersionBean {
    /**
     * A primitive, so it reads 0 when never set; no value of it is interpreted here.
     */
    private int lavaOpen;
    private String versionMessage;
    private String versionName;

    public int getLavaOpen() {
        return lavaOpen;
    }

    public String getVersionMessage() {
        return versionMessage;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setLavaOpen(int lavaOpen) {
        this.lavaOpen = lavaOpen;
    }

    public void setVersionMessage(String versionMessage) {
        this.versionMessage = versionMessage;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}

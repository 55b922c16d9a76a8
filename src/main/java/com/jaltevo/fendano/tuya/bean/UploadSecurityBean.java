/*
 * Holds three temporary credential strings, read-only, which DrawOnSandActivity.showUploadSecurity
 * passes whole to each UploadHelper.upload call.
 */
package com.jaltevo.fendano.tuya.bean;

/**
 * Temporary OSS credentials for uploading a work's files.
 */
public class UploadSecurityBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}

package com.jaltevo.fendano.tuya.bean;

/**
 * An ad slot from /api/auth/ads: the image to show and the page a tap opens.
 */
public class AppAds {
    private Integer id;
    private String url;
    private String downloadUrl;

    public Integer getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

package com.jaltevo.fendano.tuya.bean;

import java.io.Serializable;

/**
 * A drawing topic: its picture, its svg, and its text and summary.
 */
public class AppTopic implements Serializable {
    private Integer id;
    private String svgUrl;
    private String url;
    private String content;
    private String summery;

    public Integer getId() {
        return id;
    }

    public String getSvgUrl() {
        return svgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getSummery() {
        return summery;
    }
}

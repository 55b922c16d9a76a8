package com.jaltevo.fendano.tuya.bean;

/**
 * A picture to guess: tags holds the accepted answers, comma-separated; content is its hint.
 */
public class AppResource {
    private Integer id;
    private String photo;
    private String tags;
    private String content;

    public Integer getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTags() {
        return tags;
    }

    public String getContent() {
        return content;
    }
}

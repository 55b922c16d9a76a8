package com.jaltevo.fendano.tuya.bean;

/**
 * A picture to guess: tags holds the accepted answers, comma-separated.
 */
public class AppResource {
    private Integer id;
    private String photo;
    private String tags;

    public Integer getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTags() {
        return tags;
    }
}

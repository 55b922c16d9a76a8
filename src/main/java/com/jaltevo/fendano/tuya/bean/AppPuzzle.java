package com.jaltevo.fendano.tuya.bean;

/**
 * A jigsaw picture; hasRecord tells the user has finished it before.
 */
public class AppPuzzle {
    private Integer id;
    private String photo;
    private String title;
    private boolean hasRecord;

    public Integer getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasRecord() {
        return hasRecord;
    }
}

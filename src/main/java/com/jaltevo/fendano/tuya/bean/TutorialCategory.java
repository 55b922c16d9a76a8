package com.jaltevo.fendano.tuya.bean;

/**
 * A tutorial category; value is sent as the category query ("-100" stands for the videos).
 */
public class TutorialCategory {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

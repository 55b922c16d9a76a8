/*
 * Plain key/value holder for one option; both strings stay null until set, and nothing checks or
 * defaults them.
 */
package com.jaltevo.fendano.tuya.bean;

public class AppOption {

    private String optionKey;
    private String optionValue;

    public String getOptionKey() {
        return optionKey;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }
}

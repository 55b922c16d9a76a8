/*
 * One sticker entry as held in a Picture's sticker list: a file URL, text, an int type and a float
 * array of values.
 */
package com.jaltevo.fendano.tuya.bean;

public class StickerObj {
    private String fileUrl;
    private String text;
    private int type;
    /**
     * The array is stored and returned by reference with no length check, so writes to it through
     * either the caller's copy or getValues are shared.
     */
    private float[] values;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }


    public float[] getValues() {
        return values;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }


    public void setValues(float[] values) {
        this.values = values;
    }
}

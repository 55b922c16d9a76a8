/*
 * Top-level container for a saved drawing: the list of DrawData elements, a version number that
 * starts at 0, and the index of the chosen sand cup.
 */
package com.jaltevo.fendano.tuya.bean;

import java.util.ArrayList;
import java.util.List;

public class DrawModel {
    /**
     * Starts as an empty list rather than null, though setData can replace it with any list,
     * including null.
     */
    private List<DrawData> data = new ArrayList<>();
    private int version = 0;//版本号
    private int sandIndex;//选择的沙杯

    public List<DrawData> getData() {
        return data;
    }

    public int getSandIndex() {
        return sandIndex;
    }

    public int getVersion() {
        return version;
    }

    public void setData(List<DrawData> data) {
        this.data = data;
    }

    public void setSandIndex(int sandIndex) {
        this.sandIndex = sandIndex;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

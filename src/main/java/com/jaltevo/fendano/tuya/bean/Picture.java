/*
 * Describes one drawing as an ordered list of PicturePath strokes and a list of StickerObj items,
 * plus template settings: a URL, a pen width, a step and an SVG flag. Both lists start empty
 * rather than null, so a new Picture can be iterated at once. The setters store whatever list they
 * are given, so passing null brings null back from the getter.
 */
package com.jaltevo.fendano.tuya.bean;

import java.util.ArrayList;
import java.util.List;

public class Picture {
    private boolean isSVG;
    private int sandIndex;
    private String templateUrl;
    /**
     * templatePenWidth starts at 0 and templateStep at -1 until set; this class gives neither
     * starting value a meaning.
     */
    private int templatePenWidth = 0;
    private int templateStep = -1;
    private List<PicturePath> picturePaths = new ArrayList<>();
    private List<StickerObj> stickers = new ArrayList<>();

    /**
     * Returns the live list, so adding strokes to the result changes this Picture directly.
     */
    public List<PicturePath> getPicturePaths() {
        return picturePaths;
    }

    public int getSandIndex() {
        return sandIndex;
    }

    public List<StickerObj> getStickers() {
        return stickers;
    }

    public int getTemplatePenWidth() {
        return templatePenWidth;
    }

    public int getTemplateStep() {
        return templateStep;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public boolean isSVG() {
        return isSVG;
    }

    public void setPicturePaths(List<PicturePath> picturePaths) {
        this.picturePaths = picturePaths;
    }

    public void setSVG(boolean SVG) {
        isSVG = SVG;
    }

    public void setSandIndex(int sandIndex) {
        this.sandIndex = sandIndex;
    }

    public void setStickers(List<StickerObj> stickers) {
        this.stickers = stickers;
    }

    public void setTemplatePenWidth(int templatePenWidth) {
        this.templatePenWidth = templatePenWidth;
    }

    public void setTemplateStep(int templateStep) {
        this.templateStep = templateStep;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }
}

/*
 * Holds one recommended picture: id, preview image URL, position, the SVG used for drawing, title
 * and tutorial id, plus a local preview file that is set separately.
 */
package com.jaltevo.fendano.tuya.bean;

import java.io.File;

/**
 * 推荐图片
 */
public class DrawRecommendBean {


    private Integer id;
    private String photo;  //预览图
    private String pos;    //位置
    private String svgUrl; //用于绘画的svg
    private String title;
    /**
     * Boxed, so a picture with no tutorial can carry null here.
     */
    private Integer tutorialId;
    /**
     * Marked transient, so serialisers that honour the keyword leave it out and a rebuilt bean has
     * it null until setPhotoFile is called.
     */
    private transient File photoFile;


    public Integer getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public String getPos() {
        return pos;
    }

    public String getSvgUrl() {
        return svgUrl;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTutorialId() {
        return tutorialId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setSvgUrl(String svgUrl) {
        this.svgUrl = svgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTutorialId(Integer tutorialId) {
        this.tutorialId = tutorialId;
    }
}

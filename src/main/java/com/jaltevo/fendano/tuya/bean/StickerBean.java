/*
 * Tree node for a catalogue. Each node carries an id, a parentId and a children list of the same
 * type, plus display data such as name, url, description, category, level and sort number. There
 * is no logic; links between nodes exist only as the stored children list and the parentId string,
 * and nothing here checks that they agree.
 */
package com.jaltevo.fendano.tuya.bean;

import java.util.List;

public class StickerBean {
    private String category;
    /**
     * Null until set, so code walking the tree must handle a null list as well as an empty one.
     */
    private List<StickerBean> children;
    private String description;
    private Integer hidden;
    private String id;
    /**
     * A Boolean object, so getLeaf can return null; unboxing it in a boolean condition without a
     * check throws NullPointerException.
     */
    private Boolean isLeaf;
    private Integer level;
    private Integer menuType;
    private String name;
    private String parentId;
    /**
     * Only stored; no sorting by this value happens here.
     */
    private Integer sortNo;
    private String url;
    /**
     * The only field with an explicit default, and a primitive, so isLocal is false for every node
     * until setLocal is called.
     */
    private boolean isLocal = false;

    public String getCategory() {
        return category;
    }

    public List<StickerBean> getChildren() {
        return children;
    }

    public String getDescription() {
        return description;
    }

    public Integer getHidden() {
        return hidden;
    }

    public String getId() {
        return id;
    }

    public Boolean getLeaf() {
        return isLeaf;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getMenuType() {
        return menuType;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChildren(List<StickerBean> children) {
        this.children = children;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeaf(Boolean leaf) {
        isLeaf = leaf;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setMenuType(Integer menuType) {
        this.menuType = menuType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

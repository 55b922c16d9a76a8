/*
 * Node of a tree of items. Each node has an id, a parentId and a children list of the same type,
 * plus name, url, description, category, level, sort number, hidden and menu type. The only logic
 * is isSvg, which derives a flag from the category string; the other members simply store and
 * return values.
 */
package com.jaltevo.fendano.tuya.bean;

import java.util.List;

public class Template {
    private String category;
    /**
     * Null until set, so code walking the tree must handle a null list as well as an empty one.
     */
    private List<Template> children;
    private String description;
    private Integer hidden;
    private String id;
    /**
     * A Boolean object, so getLeaf may return null and must be checked before unboxing.
     */
    private Boolean isLeaf;
    private Integer level;
    private Integer menuType;
    private String name;
    private String parentId;
    private Integer sortNo;
    private String url;

    public String getCategory() {
        return category;
    }

    public List<Template> getChildren() {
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

    /**
     * True only when category is exactly "2"; putting the literal first makes a null category give
     * false instead of throwing, and values such as "02" or " 2" also give false.
     */
    public boolean isSvg(){
        return "2".equals(category);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChildren(List<Template> children) {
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

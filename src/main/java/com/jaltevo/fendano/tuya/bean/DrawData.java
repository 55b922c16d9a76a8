/*
 * Record of one drawn element in a saved drawing: brush resource, colour, path data, optional
 * text, stroke width, size, mode, position, scale, path delta, matrix values and a point list.
 * DrawModel holds a list of these. Primitive fields default to 0, except scale, which starts at 1.
 */
package com.jaltevo.fendano.tuya.bean;

public class DrawData {
    private String brushRes;//画笔res
    /**
     * Stored as a plain int, so an unset colour reads as 0 rather than null.
     */
    private int color; //颜色
    private String pathData;//Path数据
    private String pathTextContent;//文字内容
    private int paintWidth;//画笔宽度
    private int width;
    private int height;
    private int mode;//模式
    private float x;
    private float y;
    /**
     * Starts at 1 rather than 0, so an element whose scale is never set keeps a factor of 1
     * instead of collapsing to 0.
     */
    private float scale = 1;
    /**
     * Defaults to 0 when not set.
     */
    private float pathDelta;
    /**
     * Stored by reference: the setter keeps the caller's array and the getter returns the same
     * one, so edits to it show here; it is null until set.
     */
    private float[] matrixValues;
    /**
     * Held as a single string rather than a list.
     */
    private String points; //点列表
    public String getBrushRes() {
        return brushRes;
    }

    public int getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }

    public float[] getMatrixValues() {
        return matrixValues;
    }

    public int getMode() {
        return mode;
    }

    public int getPaintWidth() {
        return paintWidth;
    }

    public String getPathData() {
        return pathData;
    }

    public float getPathDelta() {
        return pathDelta;
    }

    public String getPathTextContent() {
        return pathTextContent;
    }

    public String getPoints() {
        return points;
    }

    public float getScale() {
        return scale;
    }

    public int getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setBrushRes(String brushRes) {
        this.brushRes = brushRes;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMatrixValues(float[] matrixValues) {
        this.matrixValues = matrixValues;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
    }

    public void setPathData(String pathData) {
        this.pathData = pathData;
    }

    public void setPathDelta(float pathDelta) {
        this.pathDelta = pathDelta;
    }

    public void setPathTextContent(String pathTextContent) {
        this.pathTextContent = pathTextContent;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}

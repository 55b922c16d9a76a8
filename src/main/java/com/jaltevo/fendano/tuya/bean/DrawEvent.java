/*
 * Mutable carrier for one drawing action: the path being collected, colour, line number, bitmap,
 * rect, brush type and key, mode, point-list text, stroke width, position, scale, path delta, text
 * content and matrix. It also has flags for SVG paths and deleted lines. Almost every field is
 * boxed, so unset values stay null, and reset() returns every field to that state so one instance
 * can be reused between actions. The two flags are primitives, default to false and go back to
 * false on reset.
 */
package com.jaltevo.fendano.tuya.bean;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import brush.BrushType;

public class DrawEvent {
    private Bitmap bitmap;
    private BrushType brushType;
    private String brushKey;
    //CollectingPath
    private CollectingPath path;
    //划线的颜色,
    private Integer color;
    private Integer lineNum;
    private Rect rect;
    /**
     * Primitive, so it is never null; setSVGPath unboxes its Boolean argument into it.
     */
    private boolean isSVGPath = false;

    /**
     * Boxed, like scale, mode, paintWidth, x and y, so "not set" is null rather than 0.
     */
    private Float path_delta;
    private Float scale;
    private Integer mode;//模式
    private String pointList;//点集合
    private Integer paintWidth;//笔迹宽度
    private Float x;
    private Float y;
    /**
     * Starts false and reset sets it back to false; setDeleteLine changes it.
     */
    private boolean isDeleteLine = false;
    private String pathTextContent;//文字内容
    private Matrix matrix;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getBrushKey() {
        return brushKey;
    }

    public BrushType getBrushType() {
        return brushType;
    }

    public Integer getColor() {
        return color;
    }

    public Integer getLineNum() {
        return lineNum;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Integer getMode() {
        return mode;
    }

    public Integer getPaintWidth() {
        return paintWidth;
    }

    public CollectingPath getPath() {
        return path;
    }

    public String getPathTextContent() {
        return pathTextContent;
    }

    public Float getPath_delta() {
        return path_delta;
    }

    public String getPointList() {
        return pointList;
    }

    public Rect getRect() {
        return rect;
    }

    public Float getScale() {
        return scale;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }

    public boolean isDeleteLine() {
        return isDeleteLine;
    }

    public boolean isSVGPath() {
        return isSVGPath;
    }

    /**
     * Sets each field back to its starting value: null for references and boxed values, false for
     * the two flags. It only drops the references; the path, bitmap and matrix objects themselves
     * are left untouched, so anything else still holding them keeps them.
     */
    public void reset() {
        path = null;
        lineNum = null;
        mode = null;
        paintWidth = null;
        x = null;
        y = null;
        color = null;
        rect = null;
        bitmap = null;
        isSVGPath = false;
        brushType = null;
        brushKey = null;
        path_delta = null;
        scale = null;
        pointList = null;
        isDeleteLine = false;
        pathTextContent = null;
        matrix = null;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBrushKey(String brushKey) {
        this.brushKey = brushKey;
    }

    public void setBrushType(BrushType brushType) {
        this.brushType = brushType;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setDeleteLine(Boolean deleteLine) {
        isDeleteLine = deleteLine;
    }

    public void setLineNum(Integer lineNum) {
        this.lineNum = lineNum;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public void setPaintWidth(Integer paintWidth) {
        this.paintWidth = paintWidth;
    }

    public void setPath(CollectingPath path) {
        this.path = path;
    }

    public void setPathTextContent(String pathTextContent) {
        this.pathTextContent = pathTextContent;
    }

    public void setPath_delta(Float path_delta) {
        this.path_delta = path_delta;
    }

    public void setPointList(String pointList) {
        this.pointList = pointList;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    /**
     * Same unboxing as setDeleteLine: the argument must not be null.
     */
    public void setSVGPath(Boolean SVGPath) {
        isSVGPath = SVGPath;
    }

    public void setScale(Float scale) {
        this.scale = scale;
    }

    public void setX(Float x) {
        this.x = x;
    }

    public void setY(Float y) {
        this.y = y;
    }
}

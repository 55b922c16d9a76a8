/*
 * One stroke: color, paint width, mode, a line number, an x/y pair and an ordered list of points.
 * toPath turns the points into an android.graphics.Path. The other fields are only stored and
 * returned for other code to use.
 */
package com.jaltevo.fendano.tuya.bean;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PicturePath {
    private int color;
    private int lineNum;
    private int mode;
    private int paintWidth;
    /**
     * Starts empty, so toPath on a fresh object returns an empty Path; setPoints can replace it
     * with null.
     */
    private List<PointF> points = new ArrayList<>();
    private float x;
    private float y;

    public int getColor() {
        return color;
    }

    public int getLineNum() {
        return lineNum;
    }

    public int getMode() {
        return mode;
    }

    public int getPaintWidth() {
        return paintWidth;
    }

    public List<PointF> getPoints() {
        return points;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
    }

    public void setPoints(List<PointF> points) {
        this.points = points;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Builds an open polyline from points. The first point starts the contour with moveTo, and
     * each later point adds a straight lineTo, so (0,0), (10,0), (10,10) give two segments in an L
     * shape. One point yields a contour with no segment. A new Path is made on every call, so
     * changing the result does not touch this object.
     */
    public Path toPath() {
        boolean direcion = true;
        Path path = new Path();
        for (PointF point : points) {
            // The flag turns false after the first point, so there is exactly one moveTo per call.
            if (direcion) {
                path.moveTo(point.x, point.y);
                direcion = false;
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        return path;
    }
}

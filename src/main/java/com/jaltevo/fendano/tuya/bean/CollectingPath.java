/*
 * Android Path that mirrors each moveTo, lineTo and quadTo into a comma-separated text of
 * coordinates. It counts the segments added after the start point, and isEmpty uses that count
 * rather than the path geometry. The text is built in a StringBuffer, which getSb returns
 * directly. reset clears the geometry, the text and the count together.
 */
package com.jaltevo.fendano.tuya.bean;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class CollectingPath extends Path {

    // 已添加的点数
    private int pointNums = 0;

    /**
     * None of the drawing methods add to this list; it is filled only by the (Path, points)
     * constructor.
     */
    private List<PointF> points = new ArrayList<>();
    private StringBuffer sb = new StringBuffer();

    public CollectingPath() {
    }

    /**
     * Copies the given points into the list, with null treated as an empty list; the text stays
     * empty and the count stays 0.
     */
    public CollectingPath(Path path, List<PointF> points) {
        super(path);
        if (points == null)
            points = new ArrayList<>();
        this.points.clear();
        this.points.addAll(points);
    }

    /**
     * Copies the geometry and the coordinate text but not the count, so the copy reports isEmpty()
     * true until a new segment is added.
     */
    public CollectingPath(CollectingPath collectingPath) {
        super(collectingPath);
        this.points.clear();
        if (collectingPath.sb != null) {
            this.sb = new StringBuffer();
            this.sb.append(collectingPath.sb.toString());
        }
    }

    @Override
    public boolean isEmpty() {
        // A start point alone does not count, so a path holding only a moveTo is empty.
        return pointNums == 0;
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        // Each segment appends ",x,y" to the text; for example, moveTo(1,2) then lineTo(3,4) gives
        // "1.0,2.0,3.0,4.0" and a count of 1.
        sb.append(",");
        sb.append(x);
        sb.append(",");
        sb.append(y);
        pointNums++;
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);

        sb.append(x);
        sb.append(",");
        sb.append(y);


    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        // Only the curve's end point is recorded; the control point (x1, y1) does not appear in
        // the text.
        super.quadTo(x1, y1, x2, y2);
        sb.append(",");
        sb.append(x2);
        sb.append(",");
        sb.append(y2);
        pointNums++;
    }

    @Override
    public void reset() {
        super.reset();
        if (points != null) {
            points.clear();
        }
        if (sb != null) {
            // A fresh buffer replaces the old one, so a StringBuffer obtained earlier from getSb
            // keeps the old text.
            sb = new StringBuffer();
        }
        pointNums = 0;
    }


    public List<PointF> getPoints() {
        return points;
    }

    public StringBuffer getSb() {
        return sb;
    }
}

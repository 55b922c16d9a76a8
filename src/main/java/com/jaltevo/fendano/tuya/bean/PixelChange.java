/*
 * Pairs a pixel position with a recorded color; both fields are public and can be reassigned after
 * construction.
 */
package com.jaltevo.fendano.tuya.bean;

import android.graphics.Point;

class PixelChange {
    public Point point;
    public int originalColor;

    public PixelChange(Point point, int originalColor) {
        this.point = point;
        this.originalColor = originalColor;
    }
}

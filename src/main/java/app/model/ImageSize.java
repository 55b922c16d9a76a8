/*
 * Immutable width and height. The rotation constructor swaps them unless the rotation is a
 * multiple of 180, so (640, 480, 90) prints as 480x640.
 */
package app.model;

public class ImageSize {
    public final int height;
    public final int width;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ImageSize(int width, int height, int rotation) {
        // Negative angles also swap: -90 % 180 is -90, not 0.
        if (rotation % 180 == 0) {
            this.width = width;
            this.height = height;
            return;
        }
        this.width = height;
        this.height = width;
    }

    public String toString() {
        return new StringBuilder(9).append(this.width).append("x").append(this.height).toString();
    }
}

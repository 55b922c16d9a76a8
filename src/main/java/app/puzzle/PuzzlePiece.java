package app.puzzle;

import android.graphics.Bitmap;

/**
 * One jigsaw piece: its cut-out bitmap and the place (in the puzzle layout's coordinates) it
 * belongs at.
 */
public class PuzzlePiece {
    public int left;
    public int top;
    public int width;
    public int height;
    public Bitmap bitmap;

    /**
     * A piece dropped with its top-left corner within a quarter of its size of its place snaps
     * into it.
     */
    public boolean fits(float x, float y) {
        return Math.abs(x - left) <= width / 4f && Math.abs(y - top) <= height / 4f;
    }
}

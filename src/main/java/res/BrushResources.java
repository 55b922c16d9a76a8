/*
 * Static tables of drawable ids for the twelve sand cups, plus a lookup that never indexes out of
 * range.
 */
package res;

import com.jaltevo.fendano.tuya.R;

/**
 * Drawables of each sand cup, indexed by sand index (0–11): the stroke tiles SandDrawing stamps
 * and the sand picture shown under the drawing. Index 0 is the fallback.
 */
public class BrushResources {
    public static final int[] sandTiles = {R.drawable.sand_tile_0, R.drawable.sand_tile_1,
            R.drawable.sand_tile_2, R.drawable.sand_tile_3, R.drawable.sand_tile_4,
            R.drawable.sand_tile_5, R.drawable.sand_tile_6, R.drawable.sand_tile_7,
            R.drawable.sand_tile_8, R.drawable.sand_tile_9, R.drawable.sand_tile_10,
            R.drawable.sand_tile_11};
    /**
     * The six stroke tables are the same array object as sandTiles, so each stroke kind resolves
     * to the cup's one tile.
     */
    public static final int[] startTiles = sandTiles;
    public static final int[] dotTiles = sandTiles;
    public static final int[] endTiles = sandTiles;
    public static final int[] brushTiles0 = sandTiles;
    public static final int[] brushTiles1 = sandTiles;
    public static final int[] brushTiles2 = sandTiles;
    public static final int[] sandImages = {R.drawable.sand_bg_0, R.drawable.sand_bg_1,
            R.drawable.sand_bg_2, R.drawable.sand_bg_3, R.drawable.sand_bg_4,
            R.drawable.sand_bg_5, R.drawable.sand_bg_6, R.drawable.sand_bg_7,
            R.drawable.sand_bg_8, R.drawable.sand_bg_9, R.drawable.sand_bg_10,
            R.drawable.sand_bg_11};

    public static int getSandResId(int sandIndex) {
        // Any index outside 0–11, e.g. -1 or 12, gets sandImages[0].
        return sandIndex > -1 && sandIndex < sandImages.length ? sandImages[sandIndex] : sandImages[0];
    }
}

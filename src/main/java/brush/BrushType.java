package brush;

/**
 * Kind of brush a BrushBean draws with: PICTURE stamps a picture, BRUSH stamps a tinted dot,
 * GLITTER fills the stroke with a tiled pattern, OTHER is plain sand or line.
 */
public enum BrushType {
    OTHER, PICTURE, GLITTER, BRUSH
}

package draw;

/** Told when the drawing's brush settings have changed. */
public interface DrawChangeListener {
    void onDrawChanged();
}

package app.selection;

import app.callbacks.CropListener;
import app.callbacks.ImageLoader;
import app.callbacks.ResultCallback;
import app.model2.MediaItem;

import java.util.ArrayList;

/**
 * Shared configuration for the media picker.
 */
public class PickerConfig {
    // ==================== Basic Configuration ====================
    public static volatile PickerConfig instance;
    /**
     * MIME type of the media to show; the default matches every type.
     */
    public String mimeType = "*/*";

    /**
     * Starts null; a list must be assigned before items are added to it.
     */
    public ArrayList<MediaItem> selectedMedia;
    public int maxSelectable = 0;
    /**
     * Whether several items may be selected.
     */
    public boolean multiSelect;
    // ==================== Display Configuration ====================
    /**
     * Title of the picker.
     */
    public String title;
    /**
     * Whether a camera entry is shown.
     */
    public boolean showCamera;
    /**
     * Number of columns.
     */
    public int spanCount = 1;

    // ==================== Image Loading ====================
    /**
     * Loader used to display images.
     */
    public ImageLoader imageLoader;
    /**
     * Whether a preview is shown.
     */
    public boolean preview;
    // ==================== Callbacks ====================
    /**
     * Callback that receives the result.
     */
    public ResultCallback resultCallback;
    /**
     * Listener for the crop step.
     */
    public CropListener cropListener;
    /**
     * Whether the selected images are compressed.
     */
    public boolean compress;

    /**
     * Double-checked lazy creation; the volatile field keeps a half-built instance from being seen
     * by another thread.
     */
    public static PickerConfig getInstance() {
        if (instance == null) {
            // Locks the same monitor as SelectionManager.getInstance, so the two lazy creations
            // never run at the same time.
            synchronized (SelectionManager.class) {
                if (instance == null) {
                    instance = new PickerConfig();
                }
            }
        }
        return instance;
    }
}

package app.selection;

import android.net.Uri;

import app.media.MediaUtils;
import app.model2.MediaItem;

import java.util.ArrayList;

/**
 * The `SelectionManager` keeps track of the selected media items.
 */
public class SelectionManager {

    public static volatile SelectionManager instance;
    /**
     * The `selectedItems` variable stores the selected items.
     */
    public ArrayList<MediaItem> selectedItems = new ArrayList<>();
    /**
     * The `maxCount` variable in the `SelectionManager` class specifies the maximum number of items
     * that can be selected.
     */
    public int maxCount = 1;

    /**
     * Lazily creates the single `SelectionManager` instance.
     *
     * @return An instance of the SelectionManager class.
     */
    public static SelectionManager getInstance() {
        if (instance == null) {
            synchronized (SelectionManager.class) {
                if (instance == null) {
                    instance = new SelectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * This function checks if two media items are of the same type (both videos or both images).
     *
     * @param media1 The first media item to be compared.
     * @param media2 The media2 parameter is an object of the MediaItem class.
     * @return A boolean value indicating whether or not the first two parameters, media1 and media2, are both video media items or both non-video media items.
     */
    public static boolean isSameMediaType(MediaItem media1, MediaItem media2) {
        // Same result as isVideo(media1) == isVideo(media2): two videos or two non-videos give
        // true, a video and an image give false.
        return (!MediaUtils.isVideo(media1) || MediaUtils.isVideo(media2))
                && (MediaUtils.isVideo(media1) || !MediaUtils.isVideo(media2));
    }

    /**
     * The `toggleSelection` function is used to toggle the selection of a `MediaItem` in a
     * `SelectionManager`.
     *
     * @param item The `item` parameter is of type `MediaItem` and represents the item that is being
     *             selected or deselected.
     * @return The function `toggleSelection` returns a Boolean value.
     */
    public boolean toggleSelection(MediaItem item) {
        // Items are matched by URI string, not by object identity. Both URIs must be non-null
        // here. Returning right after remove keeps the loop from iterating over a changed list.
        for (MediaItem selectedItem : selectedItems) {
            if (selectedItem.uri.toString().equals(item.uri.toString())) {
                return selectedItems.remove(selectedItem);
            }
        }

        // A false result means the limit was reached and the list is unchanged. With the default
        // maxCount of 1, a second distinct item is refused until the first is deselected.
        if (selectedItems.size() < maxCount) {
            return selectedItems.add(item);
        }

        return false;
    }

    /**
     * This function checks if a given item is selected in a list of selected items.
     *
     * @param item The item parameter is an instance of the MediaItem class that we want to check if it is selected or not.
     * @return A boolean value indicating whether the given MediaItem is selected or not.
     */
    public boolean isSelected(MediaItem item) {
        // Null entries and entries without a URI are skipped. When a URI is compared, item.uri
        // must be non-null.
        if (item == null) {
            return false;
        }
        for (MediaItem selectedItem : selectedItems) {
            if (selectedItem != null) {
                Uri uri = selectedItem.uri;
                if (uri == null || !uri.toString().equals(item.uri.toString())) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }
}

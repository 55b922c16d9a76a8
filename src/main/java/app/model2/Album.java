/*
 * Groups a category's media items with an optional title and cover.
 */
package app.model2;

import android.net.Uri;

import java.util.ArrayList;

public class Album {

    public String title;
    public Uri cover;
    public String category;
    public ArrayList<MediaItem> items;

    /**
     * Copies the first item's title into title on first use and keeps it. Returns null when title
     * is unset and items is null or empty.
     */
    public String getTitle() {
        if (title == null && items != null && !items.isEmpty()) {
            title = items.get(0).title;
        }
        return title;
    }

    public Album(int id, String category, ArrayList<MediaItem> items) {
        this.category = category;
        this.items = items;
    }

}

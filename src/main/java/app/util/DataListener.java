package app.util;

import java.util.ArrayList;

/**
 * Receives the rows a BackgroundTask loaded, on the main thread; extra is the category name
 * where the task has one.
 */
public interface DataListener {
    /**
     * items may be empty, or two lists for Korean. extra is null unless the task set it.
     */
    void onItemsLoaded(ArrayList items, String extra);
}

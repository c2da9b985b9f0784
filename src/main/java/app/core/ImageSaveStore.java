package app.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved-image list in memory: each ImageSavePair holds an original path (first) and the saved
 * copy (second). It is read once from the JSON that PrefsStore.save writes under
 * PREFS_LIST_IMAGE_SAVE; callers change it and persist it while holding LOCK.
 */
public final class ImageSaveStore {
    public static final Object LOCK = new Object();
    private static List<ImageSavePair> items;

    private ImageSaveStore() {
    }

    public static List<ImageSavePair> getItems() {
        synchronized (LOCK) {
            if (items == null) {
                List<ImageSavePair> loaded = null;
                String json = PrefsStore.getString(PrefsStore.KEY_SAVED_IMAGES);
                if (json != null && json.length() > 0) {
                    loaded = new Gson().fromJson(json, new TypeToken<ArrayList<ImageSavePair>>() {}.getType());
                }
                items = loaded != null ? loaded : new ArrayList<>();
            }
            return items;
        }
    }
}

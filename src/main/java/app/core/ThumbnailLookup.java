package app.core;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries the thumbnail rows of a media item; the caller closes the cursor.
 */
public interface ThumbnailLookup {
    Cursor queryThumbnail(Uri uri);
}

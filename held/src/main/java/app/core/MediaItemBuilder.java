/*
 * Setter-style builder contract: set a URI, extras and repeat mode, then build a MediaItemData.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;

public interface MediaItemBuilder {
    void setUri(Uri uri);
    void setExtras(Bundle extras);
    void setRepeatMode(int repeatMode);
    MediaItemData build();
}

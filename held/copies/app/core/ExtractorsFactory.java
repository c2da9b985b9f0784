/*
 * Supplies arrays of extractors; by default the URI-aware variant ignores its URI and map and
 * returns createExtractors().
 */
package app.core;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors();

    default Extractor[] createExtractorsForUri(Uri uri, Map<String, List<String>> map) {
        return createExtractors();
    }
}

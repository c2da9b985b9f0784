package app.core;

import androidx.datastore.core.CorruptionException;

/**
 * Called when stored data cannot be read; returns the value to use in its place.
 */
public interface DataCorruptionHandler {
    Object handleCorruption(CorruptionException corruptionException);
}

/*
 * Holds an int key and count with a SparseArray. The fields are final, but the array is shared and
 * stays mutable.
 */
package app.core;

import android.util.SparseArray;

public final class SparseDataHolder {

    public final SparseArray values;

    public final int count;
    public final int key;

    public SparseDataHolder(int key, int count, SparseArray values) {
        this.key = key;
        this.count = count;
        this.values = values;
    }
}

/*
 * Receives change notifications for an item list; subclasses must handle full and range changes,
 * while insert, move and remove callbacks default to doing nothing.
 */
package app.core;

public abstract class DataObserver {

    public DataObserver() {
        super();
    }

    public abstract void onChanged();

    public abstract void onItemRangeChanged(int positionStart, int itemCount, Object payload);

    public void onItemRangeInserted(int positionStart, int itemCount) {
    }

    public void onItemRangeMoved(int i, int i2) {
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
    }
}

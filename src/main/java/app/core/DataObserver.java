package app.core;

/**
 * Subclasses must implement onChanged and onItemRangeChanged; the other range callbacks do
 * nothing.
 */
public abstract class DataObserver {

    public DataObserver() {
        super();
    }

    public abstract void onChanged();

    public abstract void onItemRangeChanged(int i, int i2, Object obj);

    public void onItemRangeInserted(int i, int i2) {
    }

    public void onItemRangeMoved(int i, int i2) {
    }

    public void onItemRangeRemoved(int i, int i2) {
    }
}

/*
 * Iterator over an EntryMap that returns each entry's value, taken from the base class's
 * nextEntry.
 */
package app.core;

public final class BaseIteratorAdapter extends BaseIterator {
    @Override
    public final Object next() {
        return nextEntry().value;
    }

    public BaseIteratorAdapter(EntryMap map) {
        super(map);
    }
}

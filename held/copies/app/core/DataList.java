/*
 * A raw List that adds snapshots, item access and conversion to a plain List.
 */
package app.core;

import java.util.List;

public interface DataList extends List {
    DataList snapshot();
    public abstract Object getItem(int i);
    public abstract void addItem(ByteString3 byteString3);
    public abstract List toList();
}

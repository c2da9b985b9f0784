/*
 * Random-access List type that adds slice, which takes an index and returns another IndexedList.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {
    IndexedList slice(int index);
}

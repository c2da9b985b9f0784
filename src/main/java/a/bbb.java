/*
 * List type that also carries the RandomAccess marker for indexed access.
 */
package a;

import java.util.List;
import java.util.RandomAccess;

public interface bbb extends List, RandomAccess {
    bbb D(int capacity);
}

/*
 * Declares lookup, insertion, removal, conversion and comparison operations over untyped
 * arguments; each implementation decides what every Object argument means.
 */
package app.core;

import java.util.Map;

public interface DataStore {
   boolean contains(Object value);

   Map asMap(Object value);

   Object put(Object target, Object source);

   TypedPair2 find(Object value);

   Map toMap(Object value);

   Object get(Object value);

   int compare(int number, Object value, Object other);

   Object remove(Object value);
}

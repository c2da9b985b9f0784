/*
 * Listener told of an updated item list, with its gesture and starting scroll offsets.
 */
package app.core;

import java.util.List;

public interface ItemListener {
    void onItemsUpdated(List items, Gesture gesture, float fromScrollX, float fromScrollY);
}

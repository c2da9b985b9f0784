/*
 * A serializable class with no fields, so its instances carry no state.
 */
package app.core;

import java.io.Serializable;

public final class EmptySerializable implements Serializable {
}

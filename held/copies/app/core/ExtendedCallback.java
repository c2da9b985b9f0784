/*
 * Marker interface that adds no members of its own to ProtoFieldList.
 */
package app.core;

public interface ExtendedCallback extends ProtoFieldList {
}

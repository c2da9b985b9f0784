/*
 * Single-method interface that turns a ProtoInput into a Marker5.
 */
package app.core;

public interface Transformer {
    Marker5 transform(ProtoInput input);
}

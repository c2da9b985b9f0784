/*
 * Single-method interface that supplies an untyped value on request.
 */
package app.core;

public interface Supplier2 {
    Object getValue();
}

/*
 * Callback that receives a result object together with its SparseKeys metadata.
 */
package app.core;

public interface ResultCallback10 {
    void accept(Object result, SparseKeys metadata);
}

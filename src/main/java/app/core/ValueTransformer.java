/*
 * Single-method contract that maps one Result to another Result.
 */
package app.core;

public interface ValueTransformer {
    Result transform(Result result);
}

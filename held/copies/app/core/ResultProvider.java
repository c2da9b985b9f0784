/*
 * Produces a T from a ResolveContext; apply just delegates to resolve.
 */
package app.core;

public interface ResultProvider<T> {

  default T apply(ResolveContext ctxt) {
    return resolve(ctxt);
  }

  T resolve(ResolveContext ctxt);
}

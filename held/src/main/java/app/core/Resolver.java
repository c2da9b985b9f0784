/*
 * Declares a matches test for a model and a createHolder method that builds its Holder.
 */
package app.core;

public interface Resolver {
    Holder createHolder(Object model, int first, int second, SerializeContext context);

    boolean matches(Object model);
}

/*
 * Marker annotation with no members. Without @Retention it is kept in class files but is not
 * visible at runtime.
 */
package app.core;

public @interface FeatureFlag {
}

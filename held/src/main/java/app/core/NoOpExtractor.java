/*
 * Declares NoOpExtractor, an ExtractorSink whose body is empty.
 */
package app.core;

public final class NoOpExtractor implements ExtractorSink {}

package app.core;

import java.io.IOException;

/**
 * Declares one conversion from an object to another that may fail with an IOException.
 */
public interface Converter {
    Object convert(Object value) throws IOException;
}

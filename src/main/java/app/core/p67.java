/*
 * Type-id mapping for Jackson: turns values or classes into string ids and resolves ids back into
 * a JavaType.
 */
package app.core;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.exc.InvalidTypeIdException;
import com.fasterxml.jackson.databind.DeserializationContext;

public interface p67 {
    String a(Object value);

    String b();

    JavaType c(DeserializationContext context, String id) throws InvalidTypeIdException;

    String d(Class type, Object value);
}

/*
 * Base for factories that build an e01 for a reflected Type, its annotations and a
 * MediaSessionKey; getTypeConverter returns null unless a subclass overrides it.
 */
package app.core;

import app.core.e01;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {
    public abstract e01 createConverter(Type type, Annotation[] annotationArr, MediaSessionKey mediaSessionKey);

    public e01 getTypeConverter(Type type) {
        return null;
    }
}

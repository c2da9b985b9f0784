package app.core;

import java.lang.reflect.Type;

/**
 * Names the Java type it stands for.
 */
public interface TypeSource {
    Type getType();
}

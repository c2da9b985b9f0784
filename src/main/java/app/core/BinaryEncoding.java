/*
 * Annotation kept at runtime, so it can be read by reflection, naming an encoding that defaults to
 * "binary".
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BinaryEncoding {
    String encoding() default "binary";
}

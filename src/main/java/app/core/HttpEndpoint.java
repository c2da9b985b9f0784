/*
 * Runtime-retained annotation holding an HTTP method name, an optional path and a hasBody flag.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HttpEndpoint {
   boolean hasBody() default false;

   String method();

   String path() default "";
}

/*
 * Shared introspector that gives annotations no special meaning: none is ignorable, default
 * visibility is the empty group, and each property collector starts new.
 */
package app.core;

import java.lang.annotation.Annotation;

public final class NopAnnotationIntrospector extends ArrayUtils {
  public static final NopAnnotationIntrospector INSTANCE = new NopAnnotationIntrospector();


  public NopAnnotationIntrospector() {
  }

  @Override
  public final AnnotationTable newPropertyCollector() {
    return new AnnotationTable(0);
  }

  @Override
  public final AnnotationGroup getDefaultVisibility() {
    return ArrayUtils.EMPTY;
  }

  @Override
  public final boolean isIgnorable(Annotation annotation) {
    return false;
  }

  @Override
  public final ArrayUtils wrapAnnotation(Annotation a) {
    Class annotationType = a.annotationType();
    // Each annotation gets its own holder carrying both its type and the instance.
    SingleAnnotation holder = new SingleAnnotation();
    holder.annotationType = annotationType;
    holder.annotation = a;
    return holder;
  }
}

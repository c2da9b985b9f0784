/*
 * Bundles a constructor member, its property settings and a Jackson JacksonInject.Value into three
 * final fields, each set once in the constructor.
 */
package app.core;

import com.fasterxml.jackson.annotation.JacksonInject;

public final class InjectableProperty {
   public final AnnotatedConstructor member;
   public final BeanPropertyBase settings;
   public final JacksonInject.Value injectValue;

   public InjectableProperty(AnnotatedConstructor member, BeanPropertyBase settings, JacksonInject.Value injectValue) {
      this.member = member;
      this.settings = settings;
      this.injectValue = injectValue;
   }
}

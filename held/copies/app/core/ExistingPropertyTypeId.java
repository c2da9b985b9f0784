/*
 * A type-id serializer whose inclusion is Jackson's EXISTING_PROPERTY, where the type id comes
 * from a property the bean already has.
 */
package app.core;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

public final class ExistingPropertyTypeId extends AbstractTypeIdSerializer {
   public ExistingPropertyTypeId(TypeIdResolver idResolver, BeanProperty property, String typePropertyName) {
      super(idResolver, property, typePropertyName);
   }

   @Override
   public final TypeSerializer forPropertyName(BeanProperty property) {
      // Each with or for method returns this when given the same property object; otherwise it
      // builds a new instance with the same resolver and type property name, so rebinding to the
      // current property allocates nothing.
      return this.property == property ? this : new ExistingPropertyTypeId(this.idResolver, property, this.typePropertyName);
   }

   @Override
   public final JsonTypeInfo.As getInclusion() {
      return JsonTypeInfo.As.EXISTING_PROPERTY;
   }

   @Override
   public final ArrayTypeIdSerializer withDeserializerProperty(BeanProperty property) {
      return this.property == property ? this : new ExistingPropertyTypeId(this.idResolver, property, this.typePropertyName);
   }

   @Override
   public final AbstractTypeIdSerializer withTypeProperty(BeanProperty property) {
      return this.property == property ? this : new ExistingPropertyTypeId(this.idResolver, property, this.typePropertyName);
   }
}

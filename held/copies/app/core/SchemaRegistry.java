/*
 * Builds and caches one Serializer per message class. getSerializer reads the concurrent
 * serializers map first. On a miss it checks the class and asks the CompositeMessageFactory in
 * factoryHolder for its Schema. It then picks a y0 or x0.k construction from the schema's flag
 * bits and whether the class is assignable to w0, and publishes the result through putIfAbsent.
 * The static instance gives callers one shared registry.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
   public static final SchemaRegistry instance = new SchemaRegistry();
   public final ConcurrentHashMap serializers;
   public final TypedHolder factoryHolder;

   public SchemaRegistry() {
      this.serializers = new ConcurrentHashMap<>();
      this.factoryHolder = new TypedHolder(2);
   }

   /**
    * A null messageType throws before any lookup. A cache hit returns without touching the
    * factory, while every miss repeats the class check and the schema lookup.
    */
   public final Serializer getSerializer(Class messageType) {
      if (messageType == null) {
         throw new NullPointerException("messageType");
      }
      ConcurrentHashMap serializers = this.serializers;
      Serializer cached = (Serializer) serializers.get(messageType);
      if (cached == null) {
         TypedHolder holder = this.factoryHolder;
         // Classes not assignable to w0 must be assignable to z0.a_4. When that field is null the
         // check is skipped and any class passes.
         if (!com.google.android.gms.internal.cast.w0.class.isAssignableFrom(messageType)) {
            Class messageBase = com.google.android.gms.internal.cast.z0.a_4;
            if (messageBase != null && !messageBase.isAssignableFrom(messageType)) {
               throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
         }

         Schema schema = ((CompositeMessageFactory) holder.value).getSchema(messageType);
         Serializer created;
         // Bit 2 of the flags selects a y0 built from an extension schema and an instance factory;
         // every other schema goes through x0.k.
         if ((schema.flags & 2) == 2) {
            if (com.google.android.gms.internal.cast.w0.class.isAssignableFrom(messageType)) {
               ExtensionSchema extensionSchema = com.google.android.gms.internal.cast.z0.d;
               ProtoInstanceFactory factory = ProviderHolder3.LITE;
               created = new com.google.android.gms.internal.cast.y0(extensionSchema, factory);
            } else {
               ExtensionSchema extensionSchema = com.google.android.gms.internal.cast.z0.b;
               ProtoInstanceFactory factory = ProviderHolder3.FULL;
               // Only the paths that use ProviderHolder3.FULL check for null; the LITE paths pass
               // their factory unchecked.
               if (factory == null) {
                  throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
               }
               created = new com.google.android.gms.internal.cast.y0(extensionSchema, factory);
            }
         } else if (com.google.android.gms.internal.cast.w0.class.isAssignableFrom(messageType)) {
            // Bit 1 decides whether an instance factory or null is passed to x0.k.
            if ((schema.flags & 1) == 1) {
               created = com.google.android.gms.internal.cast.x0.k(schema, ListSchema2.LITE,
                     com.google.android.gms.internal.cast.z0.d, ProviderHolder3.LITE, ProtoMessageMode.LITE);
            } else {
               created = com.google.android.gms.internal.cast.x0.k(schema, ListSchema2.LITE,
                     com.google.android.gms.internal.cast.z0.d, null, ProtoMessageMode.LITE);
            }
         } else if ((schema.flags & 1) == 1) {
            ListSchema listSchema = ListSchema2.FULL;
            ExtensionSchema extensionSchema = com.google.android.gms.internal.cast.z0.b;
            ProtoInstanceFactory factory = ProviderHolder3.FULL;
            if (factory == null) {
               throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
            }
            created = com.google.android.gms.internal.cast.x0.k(schema, listSchema, extensionSchema, factory, ProtoMessageMode.FULL);
         } else {
            created = com.google.android.gms.internal.cast.x0.k(schema, ListSchema2.FULL,
                  com.google.android.gms.internal.cast.z0.c, null, ProtoMessageMode.FULL);
         }

         // Another thread may have registered a serializer in the meantime.
         Serializer existing = (Serializer) serializers.putIfAbsent(messageType, created);
         // putIfAbsent returns null when this call stored created. Otherwise another thread's
         // serializer is returned and created is dropped, so concurrent first calls all get the
         // same object.
         if (existing == null) {
            return created;
         }
         return existing;
      }
      return cached;
   }
}

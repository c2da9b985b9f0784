/*
 * Protobuf map entry holding one key and one value, plus a MapEntryMetadata that supplies the
 * defaults, the parser and the value type. Parsing, sizing and writing are all delegated to
 * AppSettings together with that metadata. Builders are com.google.protobuf.p instances seeded
 * either with the defaults or with this entry's own key and value.
 */
package app.core;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.Map;
import java.util.TreeMap;

public final class LiteMapEntry extends com.google.protobuf.a_2 {
   /**
    * Cached serialized size, which stays -1 until it is first computed. Key, value and type are
    * final, so once the value is cached it never has to be recomputed.
    */
   public volatile int memoizedSize = -1;
   public final Object key;
   public final Object value;
   public final MapEntryMetadata type;

   public LiteMapEntry(MapEntryMetadata type, Object key, Object value) {
      this.key = key;
      this.value = value;
      this.type = type;
   }

   public static boolean isInitialized2(MapEntryMetadata metadata, Object value) {
      // Only message-typed values carry required-field state to check. Every other value type
      // counts as initialized.
      return metadata.valueType.javaType == FieldJavaType.MESSAGE?((InitializableMessage)value).isInitialized():true;
   }

   public LiteMapEntry(ProtoInput inputStream, ProtoExtensionRegistry extensionRegistry, MapEntryMetadata metadata) {
      try {
         this.type = metadata;
         // Reads the key and value as one pair, using the key and value types from the metadata.
         AbstractMap.SimpleImmutableEntry entry = AppSettings.parseEntry(inputStream, extensionRegistry, metadata);
         this.key = entry.getKey();
         this.value = entry.getValue();
      } catch (InvalidProtocolBufferException exception) {
         throw sneakyThrow(exception);
      } catch (IOException exception) {
         // Wraps any other I/O failure as InvalidProtocolBufferException, so callers only see a
         // single parse error type.
         throw sneakyThrow(new InvalidProtocolBufferException(exception));
      }
   }

   // Ném lại ngoại lệ checked mà constructor không khai báo throws.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates unchanged. The
      // RuntimeException return type exists only so callers can write throw.
      throw (T) thrown;
   }

   @Override
   public final void a() {
      this.type.getClass();
   }

   @Override
   public final UnknownFieldData b() {
      return UnknownFieldData.EMPTY;
   }

   public final Map getMap() {
      new TreeMap<>();
      this.type.getClass();
      throw null;
   }

   @Override
   public final ProtoMessage getDefaultInstanceForType() {
      MapEntryMetadata metadata = this.type;
      return new LiteMapEntry(metadata, metadata.defaultKey, metadata.defaultValue);
   }

   @Override
   public final ProtoParser getParserForType() {
      return this.type.parser;
   }

   @Override
   public final int getSerializedSize() {
      if(this.memoizedSize != -1) {
         return this.memoizedSize;
      } else {
         this.memoizedSize = AppSettings.computeSerializedSize(this.type, this.key, this.value);
         return this.memoizedSize;
      }
   }

   @Override
   public final boolean isInitialized() {
      return isInitialized2(this.type, this.value);
   }

   @Override
   public final ProtoMessageBuilder newBuilderForType() {
      MapEntryMetadata metadata = this.type;
      return new com.google.protobuf.p(metadata, metadata.defaultKey, metadata.defaultValue, false, false);
   }

   @Override
   public final ProtoBuilder toBuilder() {
      // Seeds the builder with this entry's key and value and sets both flags true.
      // newBuilderForType instead passes the defaults with both flags false.
      return new com.google.protobuf.p(this.type, this.key, this.value, true, true);
   }

   @Override
   public final void writeTo(com.google.protobuf.l output) {
      AppSettings.writeTo(output, this.type, this.key, this.value);
   }
}

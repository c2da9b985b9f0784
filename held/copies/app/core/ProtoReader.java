/*
 * Declares a field-at-a-time reader for protobuf-encoded data, using the protobuf library's
 * exception types. A caller asks for the current field's tag or number, then calls the read method
 * for that field's type, or skipField to pass over it. Each scalar type has two forms: a
 * single-value read declared to throw InvalidWireTypeException, and a ListInto form that adds to a
 * list the caller owns and may throw the wider InvalidProtocolBufferException. Nested messages,
 * groups and maps are read with a target class or a ParseSchema, plus an ExtensionLookup.
 */
package app.core;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

public interface ProtoReader {
    int getFieldNumber();

    int getTag();

    boolean readBool() throws InvalidProtocolBufferException.InvalidWireTypeException;

    /**
     * The ListInto methods return nothing, so values reach the caller only through the list it
     * passes in.
     */
    void readBoolListInto(List result) throws InvalidProtocolBufferException;

    ByteString3 readBytes() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readBytesListInto(List result) throws InvalidProtocolBufferException;

    double readDouble() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readDoubleListInto(List result) throws InvalidProtocolBufferException;

    int readEnum() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readEnumListInto(List result) throws InvalidProtocolBufferException;

    int readFixed32() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readFixed32ListInto(List result) throws InvalidProtocolBufferException;

    long readFixed64() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readFixed64ListInto(List result) throws InvalidProtocolBufferException;

    float readFloat() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readFloatListInto(List result) throws InvalidProtocolBufferException;

    /**
     * readGroup and readMessage take a Class and return an Object that the caller casts.
     * readGroupInto and readMessageInto instead fill an object the caller already holds, using a
     * ParseSchema.
     */
    Object readGroup(Class clazz, ExtensionLookup extensionLookup) throws InvalidProtocolBufferException;

    void readGroupInto(Object obj, ParseSchema schema, ExtensionLookup extensionLookup) throws InvalidProtocolBufferException;

    /**
     * The list forms for groups and messages take a single ParseSchema and ExtensionLookup for all
     * the elements they add.
     */
    void readGroupListInto(List result, ParseSchema schema, ExtensionLookup extensionLookup) throws InvalidProtocolBufferException;

    int readInt32() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readInt32ListInto(List result) throws InvalidProtocolBufferException;

    long readInt64() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readInt64ListInto(List result) throws InvalidProtocolBufferException;

    /**
     * readMapInto adds to the map passed in, guided by MapEntryMetadata, and like the other Into
     * forms it returns nothing.
     */
    void readMapInto(Map map, MapEntryMetadata metadata, ExtensionLookup extensionLookup) throws InvalidProtocolBufferException;

    Object readMessage(Class clazz, ExtensionLookup extensionLookup) throws InvalidProtocolBufferException;

    void readMessageInto(Object obj, ParseSchema schema, ExtensionLookup extensionLookup) throws InvalidProtocolBufferException;

    void readMessageListInto(List result, ParseSchema schema, ExtensionLookup extensionLookup) throws InvalidProtocolBufferException;

    int readSFixed32() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readSFixed32ListInto(List result) throws InvalidProtocolBufferException;

    long readSFixed64() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readSFixed64ListInto(List result) throws InvalidProtocolBufferException;

    int readSInt32() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readSInt32ListInto(List result) throws InvalidProtocolBufferException;

    long readSInt64() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readSInt64ListInto(List result) throws InvalidProtocolBufferException;

    String readString() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readStringListInto(List result) throws InvalidProtocolBufferException;

    int readUInt32() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readUInt32ListInto(List result) throws InvalidProtocolBufferException;

    long readUInt64() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readUInt64ListInto(List result) throws InvalidProtocolBufferException;

    /**
     * Unlike readString, readUtf8String declares the general InvalidProtocolBufferException, so
     * its callers need the wider catch.
     */
    String readUtf8String() throws InvalidProtocolBufferException;

    void readUtf8StringListInto(List result) throws InvalidProtocolBufferException;

    void resetState();

    /**
     * skipField returns a boolean that the caller can test after each skip.
     */
    boolean skipField() throws InvalidProtocolBufferException;
}

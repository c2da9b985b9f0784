/*
 * Describes messages whose content lives in the FieldStore of a GeneratedMessageBase, keeping the
 * default instance and a SessionConfigs. Size, hash and equality all read that store.
 * getSerializedSize walks its entries and caches the total in store.cachedSize. hashCodeOf and
 * contentEquals defer to the store's own hashCode and equals, and mergeMessages hands both objects
 * to MergeHelper. parseInto, makeImmutable, writeTo and isInitialized end by throwing the error
 * from ArgCode.unsupported. mergeFrom throws ClassCastException after passing its argument to
 * SessionConfigs.checkMessage.
 */
package app.core;

public final class MessageSchema2 implements Schema {
    public final LiteMessage defaultInstance;
    public final SessionConfigs unknownFields;

    public MessageSchema2(SessionConfigs sessionConfigs, LiteMessage message) {
        RuntimeSupport support = LiteRuntime.INSTANCE;
        this.unknownFields = sessionConfigs;
        this.defaultInstance = message;
    }

    public static MessageSchema2 create(SessionConfigs sessionConfigs, LiteMessage message) {
        RuntimeSupport support = LiteRuntime.INSTANCE;
        return new MessageSchema2(sessionConfigs, message);
    }

    @Override // app.core.Schema
    public final void parseInto(Object obj, byte[] bytes, int offset, int limit, ParseState state) {
        GeneratedMessageBase generatedMessageBase = (GeneratedMessageBase) obj;
        // A message still pointing at FieldStore.EMPTY gets a store of its own from
        // FieldStore.create(), so the shared empty store is left as it is.
        if (generatedMessageBase.fieldStore == FieldStore.EMPTY) {
            generatedMessageBase.fieldStore = FieldStore.create();
        }
        throw ArgCode.unsupported(obj);
    }

    @Override // app.core.Schema
    public final int getSerializedSize(LiteMessage message) {
        FieldStore store = ((GeneratedMessageBase) message).fieldStore;
        // -1 marks a size not yet computed; any other value is returned at once without walking
        // the entries.
        int size = store.cachedSize;
        if (size == -1) {
            size = 0;
            for (int index = 0; index < store.count; index++) {
                // Dropping the low three bits of the tag gives the field number; for tag 42 that
                // is 42 >>> 3 = 5.
                int fieldNumber = store.tags[index] >>> 3;
                ByteSequence value = (ByteSequence) store.values[index];
                // Each entry adds, through ArgCode.sum onto the running size, the encoded sizes of
                // two 8s, of the field number and 16, and of the value's length, its bytes and 24.
                // Every value must be a ByteSequence or the cast throws.
                size = ArgCode.sum(CodedWriter.computeInt32Size(8) + CodedWriter.computeInt32Size(8), CodedWriter.computeInt32Size(fieldNumber) + CodedWriter.computeInt32Size(16), CodedWriter.computeInt32Size(value.size()) + value.size() + CodedWriter.computeInt32Size(24), size);
            }
            store.cachedSize = size;
        }
        return size;
    }

    @Override // app.core.Schema
    public final int hashCodeOf(GeneratedMessageBase generatedMessageBase) {
        return generatedMessageBase.fieldStore.hashCode();
    }

    @Override // app.core.Schema
    public final void makeImmutable(Object obj) {
        this.unknownFields.getClass();
        FieldStore store = ((GeneratedMessageBase) obj).fieldStore;
        // The flag is checked first so a store that is already frozen is not written again.
        if (store.mutable) {
            store.mutable = false;
        }
        RuntimeSupport support = LiteRuntime.INSTANCE;
        throw ArgCode.unsupported(obj);
    }

    @Override // app.core.Schema
    public final void writeTo(Object obj, OutputWriter writer) {
        throw ArgCode.unsupported(obj);
    }

    @Override // app.core.Schema
    public final void mergeFrom(Object obj, InputReader reader, ExtensionLookup extensions) {
        this.unknownFields.getClass();
        SessionConfigs.checkMessage(obj);
        throw new ClassCastException();
    }

    @Override // app.core.Schema
    public final void mergeMessages(Object obj, Object obj2) {
        MergeHelper.merge(obj, obj2);
    }

    @Override // app.core.Schema
    public final boolean contentEquals(GeneratedMessageBase first, GeneratedMessageBase second) {
        return first.fieldStore.equals(second.fieldStore);
    }

    @Override // app.core.Schema
    public final boolean isInitialized(Object obj) {
        throw ArgCode.unsupported(obj);
    }

    @Override // app.core.Schema
    public final GeneratedMessageBase newMessage() {
        LiteMessage message = this.defaultInstance;
        // When the default is a GeneratedMessageBase, the new message comes from its
        // newInstance().
        return message instanceof GeneratedMessageBase ? ((GeneratedMessageBase) message).newInstance() : ((MessageBuilder) ((GeneratedMessageBase) message).dynamicMethod(5)).build();
    }
}

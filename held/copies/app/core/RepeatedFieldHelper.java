package app.core;

public final class RepeatedFieldHelper
{
    /**
     * Returns the list stored at the given offset, replacing it with a
     * larger mutable copy first if it cannot be modified.
     */
    public static ProtoList mutableListAt(final long offset, final Object target) {
        final ProtoList list = (ProtoList)MemoryAccess.ACCESSOR.getObject(offset, target);
        if (!((AbstractProtoList)list).isMutable) {
            final int size = ((ResizableProtoList)list).size;
            final ProtoList copy = ((ResizableProtoList)list).copyWithCapacity((size == 0) ? 10 : (size * 2));
            MemoryAccess.putObject(offset, target, (Object)copy);
            return copy;
        }
        return list;
    }
}

/*
 * Connects a FieldSet unknown-field model to protobuf's schema hooks. Each add hook wraps one int,
 * long, group or byte-string value in a fresh single-value entry and hands its snapshot to the
 * builder under the field number. h reports the full serialized size, while i counts only byte
 * values with extra tag overhead; r writes those byte values as messages and s writes the whole
 * set. k merges two sets through a new builder. Several hooks that would mutate messages throw
 * unsupported instead.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FieldSetSchema extends com.google.protobuf.t {
  @Override
  public final void a(int fieldNumber, int value, Object dest) {
    com.google.protobuf.u builder = (com.google.protobuf.u) dest;
    FieldEntryBuilder entryBuilder = new FieldEntryBuilder();
    FieldEntry entry = entryBuilder.data;
    if (entry.intValues == null) {
      entry.intValues = new ArrayList<>();
    }
    entryBuilder.data.intValues.add(Integer.valueOf(value));
    builder.e(fieldNumber, entryBuilder.snapshot());
  }

  @Override
  public final void b(long value, Object dest, int fieldNumber) {
    com.google.protobuf.u builder = (com.google.protobuf.u) dest;
    FieldEntryBuilder entryBuilder = new FieldEntryBuilder();
    FieldEntry entry = entryBuilder.data;
    if (entry.longValues == null) {
      entry.longValues = new ArrayList<>();
    }
    entryBuilder.data.longValues.add(Long.valueOf(value));
    builder.e(fieldNumber, entryBuilder.snapshot());
  }

  @Override
  public final void c(int fieldNumber, Object dest, Object srcValue) {
    com.google.protobuf.u builder = (com.google.protobuf.u) dest;
    FieldSet group = (FieldSet) srcValue;
    FieldEntryBuilder entryBuilder = new FieldEntryBuilder();
    FieldEntry entry = entryBuilder.data;
    if (entry.groupValues == null) {
      entry.groupValues = new ArrayList<>();
    }
    entryBuilder.data.groupValues.add(group);
    builder.e(fieldNumber, entryBuilder.snapshot());
  }

  @Override
  public final void d(Object dest, int fieldNumber, ByteString3 srcValue) {
    com.google.protobuf.u builder = (com.google.protobuf.u) dest;
    FieldEntryBuilder entryBuilder = new FieldEntryBuilder();
    FieldEntry entry = entryBuilder.data;
    if (entry.byteValues == null) {
      entry.byteValues = new ArrayList<>();
    }
    entryBuilder.data.byteValues.add(srcValue);
    builder.e(fieldNumber, entryBuilder.snapshot());
  }

  @Override
  public final void e(long value, Object dest, int fieldNumber) {
    com.google.protobuf.u builder = (com.google.protobuf.u) dest;
    FieldEntryBuilder entryBuilder = new FieldEntryBuilder();
    // Unlike the other add hooks, the entry's own addValue picks which list receives the long.
    entryBuilder.addValue(value);
    builder.e(fieldNumber, entryBuilder.snapshot());
  }

  @Override
  public final Object f(Object message) {
    throw SchemaErrors.unsupported(message);
  }

  @Override
  public final Object g(Object builder) {
    throw SchemaErrors.unsupported(builder);
  }

  @Override
  public final int h(Object unknowns) {
    // h gives the full serialized size of every kind of value in the set.
    return ((FieldSet) unknowns).getSerializedSize();
  }

  @Override
  public final int i(Object unknowns) {
    int total = 0;
    // Only byteValues add to this size; int, long and group values contribute nothing.
    for (Map.Entry entry : (Set<Map.Entry>) ((FieldSet) unknowns).fields.entrySet()) {
      FieldEntry value = (FieldEntry) entry.getValue();
      int fieldNumber = (Integer) entry.getKey();
      int fieldSize = 0;
      for (ByteString3 bytes : (List<ByteString3>) value.byteValues) {
        // For each byte value, the size adds two tag sizes for field 1, one for field 2, l.g of
        // the field number, and l.b for field 3 holding the bytes.
        int tagsSize = com.google.protobuf.l.f(1) * 2;
        int typeIdTagSize = com.google.protobuf.l.f(2);
        int headerSize = com.google.protobuf.l.g(fieldNumber) + typeIdTagSize + tagsSize;
        fieldSize += com.google.protobuf.l.b(3, bytes) + headerSize;
      }
      total += fieldSize;
    }
    return total;
  }

  /**
   * j leaves the message unchanged.
   */
  @Override
  public final void j(Object message) {
  }

  @Override
  public final Object k(Object message, Object unknowns) {
    // The first set's fields go in before the second's, and the merged result is a new set built
    // from both.
    FieldSet first = (FieldSet) message;
    FieldSet second = (FieldSet) unknowns;
    com.google.protobuf.u builder = FieldSet.newBuilder();
    builder.g(first);
    builder.g(second);
    return builder.build();
  }

  @Override
  public final Object m() {
    return FieldSet.newBuilder();
  }

  @Override
  public final void n(Object message, Object newValue) {
    com.google.protobuf.u builder = (com.google.protobuf.u) newValue;
    // n never returns normally: a null message leads to a build and then a NullPointerException,
    // and any other message throws ClassCastException.
    if (message == null) {
      builder.build();
      throw null;
    }
    throw new ClassCastException();
  }

  @Override
  public final void o(Object message, Object newValue) {
    throw SchemaErrors.unsupported(message);
  }

  @Override
  public final boolean p(FieldReader reader) {
    // p checks the reader's discard flag and always returns false.
    reader.checkDiscardFlag();
    return false;
  }

  @Override
  public final Object q(Object builder) {
    return ((com.google.protobuf.u) builder).build();
  }

  @Override
  public final void r(Object message, MultiTypeHolder writer) {
    FieldSet set = (FieldSet) message;
    for (Map.Entry entry : (Set<Map.Entry>) set.fields.entrySet()) {
      FieldEntry value = (FieldEntry) entry.getValue();
      int fieldNumber = (Integer) entry.getKey();
      // Only byte values are written, each as a message under its field number, whereas s writes
      // every kind of value.
      for (ByteString3 bytes : (List<ByteString3>) value.byteValues) {
        writer.writeMessage(fieldNumber, bytes);
      }
    }
  }

  @Override
  public final void s(Object message, MultiTypeHolder writer) {
    ((FieldSet) message).writeTo(writer);
  }
}

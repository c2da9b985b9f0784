/*
 * Serializable holder for one DataExporter, with a static FieldDescriptor describing its single
 * field, listener.
 */
package app.core;

import java.io.Serializable;

public final class ListenerStruct implements Serializable {
   public DataExporter listener;
   public static final FieldDescriptor FIELD_DESC = new FieldDescriptor("listener", (byte)12, (short)1);

   public ListenerStruct() {
   }

   public ListenerStruct(DataExporter listener) {
      this.listener = listener;
   }
}

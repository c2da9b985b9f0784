/*
 * Serializable holder for one DeviceServices value, described by SUCCESS_FIELD_DESC as field
 * "success" with type byte 12 and id 0.
 */
package app.core;

import java.io.Serializable;

public final class SuccessResult2 implements Serializable {
   public static final FieldDescriptor SUCCESS_FIELD_DESC = new FieldDescriptor("success", (byte)12, (short)0);
   public DeviceServices success;

   public SuccessResult2() {
   }

   public SuccessResult2(DeviceServices success) {
      this.success = success;
   }

}

/*
 * Holds a Thrift struct with an optional sid string, an optional Device and an optional
 * unavailable flag, and reads and writes it field by field over a protocol. A null sid or device
 * means that field is absent. The boolean's presence is kept in issetBitfield instead, which read
 * sets and which write, toString, equals and hashCode all check. Reading loops until a stop field
 * and skips unknown ids and fields whose wire type does not match, so a stream with extra fields
 * still parses.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;

import app.core.i43;
import org.apache.thrift.protocol.TProtocolUtil;

public class DescriptionFilter implements Serializable {

  public static final FieldDescriptor SID_FIELD_DESC = new FieldDescriptor("", (byte) 11, (short) 1);
  public String sid;

  public static final FieldDescriptor DEVICE_FIELD_DESC = new FieldDescriptor("device", (byte) 12, (short) 2);
  public Device device;

  public static final FieldDescriptor UNAVAILABLE_FIELD_DESC = new FieldDescriptor("unavailable", (byte) 2, (short) 3);
  public boolean unavailable;

  /**
   * Slot 0 records whether unavailable was set, because a plain boolean cannot tell an unset value
   * from false.
   */
  public final boolean[] issetBitfield = new boolean[1];

  public final void read(ProtoInput protocol) throws IOException, TException {
    protocol.readStructBegin();

    while (true) {
      FieldDescriptor field = protocol.readFieldBegin();
      // Type 0 is Thrift's stop marker. Returning here skips readFieldEnd, because no field was
      // opened.
      if (field.type == 0) {
        protocol.readStructEnd();
        return;
      }

      switch (field.id) {
        case 1: {
          // A field 1 whose wire type is not string (11) is skipped and leaves sid unchanged.
          if (field.type != 11) {
            TProtocolUtil.skip(protocol, field.type);
          } else {
            sid = protocol.readString();
          }
          break;
        }
        case 2: {
          if (field.type != 12) {
            TProtocolUtil.skip(protocol, field.type);
          } else {
            // A repeated field 2 replaces the earlier device, so the last one wins.
            device = new Device();
            device.read(protocol);
          }
          break;
        }
        case 3: {
          if (field.type != 2) {
            TProtocolUtil.skip(protocol, field.type);
          } else {
            unavailable = protocol.readBool();
            issetBitfield[0] = true;
          }
          break;
        }
        default: {
          TProtocolUtil.skip(protocol, field.type);
          break;
        }
      }
      protocol.readFieldEnd();
    }
  }

  /**
   * Writes only the fields that are present, in id order, and always ends with a stop field so
   * that read's loop ends.
   */
  public final void write(ProtoInput protocol) throws TException {
    ThriftUtil.writeStructBegin("DescriptionFilter", protocol);
    if (sid != null) {
      protocol.writeFieldBegin(SID_FIELD_DESC);
      protocol.writeString(sid);
      protocol.writeFieldEnd();
    }
    if (device != null) {
      protocol.writeFieldBegin(DEVICE_FIELD_DESC);
      device.write(protocol);
      protocol.writeFieldEnd();
    }
    if (issetBitfield[0]) {
      protocol.writeFieldBegin(UNAVAILABLE_FIELD_DESC);
      protocol.writeBool(unavailable);
      protocol.writeFieldEnd();
    }
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }

  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer("DescriptionFilter(");
    buffer.append("sid:");
    if (sid == null) {
      buffer.append("null");
    } else {
      buffer.append(sid);
    }
    buffer.append(", ");
    buffer.append("device:");
    if (device == null) {
      buffer.append("null");
    } else {
      buffer.append(device);
    }
    // sid and device are always printed, as null when absent, but unavailable is printed only when
    // it is set.
    if (issetBitfield[0]) {
      buffer.append(", ");
      buffer.append("unavailable:");
      buffer.append(unavailable);
    }
    buffer.append(")");
    return buffer.toString();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }

    if (obj instanceof DescriptionFilter) {
      DescriptionFilter that = (DescriptionFilter) obj;
      boolean thisPresent = sid != null;
      boolean thatPresent = that.sid != null;
      // Fails when exactly one side has a sid or when both have different sids. Two absent sids
      // count as equal.
      if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && sid.equals(that.sid))) {
        return false;
      }

      thisPresent = device != null;
      thatPresent = that.device != null;
      if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && device.equalsDevice(that.device))) {
        return false;
      }

      boolean thisUnavailableSet = issetBitfield[0];
      boolean thatUnavailableSet = that.issetBitfield[0];
      // If the flag is set on one side only, the objects are unequal even when both values are
      // false.
      if (thisUnavailableSet || thatUnavailableSet) {
        if (thisUnavailableSet && thatUnavailableSet) {
          if (unavailable != that.unavailable) {
            return false;
          }
        } else {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Feeds each presence flag before the value it guards, following the same order as the checks
    // in equals.
    i43 builder = new i43();
    builder.c(sid != null);
    if (sid != null) {
      builder.b(sid);
    }
    builder.c(device != null);
    if (device != null) {
      builder.b(device);
    }
    builder.c(issetBitfield[0]);
    if (issetBitfield[0]) {
      builder.c(unavailable);
    }
    return builder.b;
  }

  public DescriptionFilter() {
  }

  /**
   * Leaves unavailable unset.
   */
  public DescriptionFilter(String sid, Device device) {
    this();
    this.sid = sid;
    this.device = device;
  }

  /**
   * Copies the set-flags first, shares the sid string and builds a new Device from the source's
   * device instead of sharing that reference.
   */
  public DescriptionFilter(DescriptionFilter other) {
    boolean[] otherIsset = other.issetBitfield;
    System.arraycopy(otherIsset, 0, issetBitfield, 0, otherIsset.length);
    String sid = other.sid;
    if (sid != null) {
      this.sid = sid;
    }
    Device device = other.device;
    if (device != null) {
      this.device = new Device(device);
    }
    unavailable = other.unavailable;
  }
}

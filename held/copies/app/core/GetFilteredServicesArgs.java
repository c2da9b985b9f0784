/*
 * Holds the single optional filter argument of a getFilteredServices call and moves it to and from
 * a Thrift-style protocol. read walks field headers until the stop marker, builds a
 * DescriptionFilter for field 1 only when it arrives as a struct, and skips every other field.
 * Unknown or mistyped fields therefore do not stop decoding. write emits field 1 only when filter
 * is non-null, then the stop marker and the struct end.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;

public final class GetFilteredServicesArgs implements Serializable {
  public DescriptionFilter filter;

  public GetFilteredServicesArgs() {
  }

  public GetFilteredServicesArgs(DescriptionFilter filter) {
    this.filter = filter;
  }

  public final void read(ProtoInput iprot) throws IOException, TException {
    FieldDescriptor descriptor;
    iprot.readStructBegin();
    while (true)
    {
      descriptor = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (descriptor.type == 0) {
        break;
      }
      switch (descriptor.id)
      {
        case 1:
          // type 12 is a nested struct
          if (descriptor.type == 12) {
                this.filter = new DescriptionFilter();
                this.filter.read(iprot);
          } else {
            ProtocolUtil.skip(iprot, descriptor.type);
          }
          break;
        default:
            ProtocolUtil.skip(iprot, descriptor.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public final void write(ProtoInput oprot) throws TException {
    CommonOps.writeStructBegin("getFilteredServices_args", oprot);
    if (filter != null) {
      oprot.writeFieldBegin(FILTER_FIELD_DESC);
      filter.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Name, wire type 12 and id 1 must agree with the case 1 branch and its type check in read, or
   * written data would be skipped when read back.
   */
  public static final FieldDescriptor FILTER_FIELD_DESC = new FieldDescriptor("filter", (byte) 12, (short)1);
}

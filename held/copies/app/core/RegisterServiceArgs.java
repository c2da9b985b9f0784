/*
 * Carries the arguments of a registerService call, a Description2 and a list of transport name
 * strings, and converts them to and from a Thrift-style protocol. read loops over incoming fields
 * until the stop field arrives and skips any field whose id or type it does not expect. write
 * emits only the fields that are not null and then a stop marker, so what write produces can be
 * read back by read.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TException;

public final class RegisterServiceArgs implements Serializable {

    public Description2 description;
    public List internalTransportsSupported;
    /**
     * Each descriptor holds the field name, the Thrift type code (12 struct, 15 list) and the
     * field id that read matches on.
     */
    public static final FieldDescriptor DESCRIPTION_DESC = new FieldDescriptor("description", (byte) 12, (short) 1);
    public static final FieldDescriptor INTERNAL_TRANSPORTS_DESC = new FieldDescriptor("internalTransportsSupported", (byte) 15, (short) 2);

    public RegisterServiceArgs() {
    }

    public RegisterServiceArgs(Description2 description, List<String> internalTransportsSupported) {
        this.description = description;
        this.internalTransportsSupported = internalTransportsSupported;
    }

    public final void read(ProtoInput iprot) throws IOException, TException {
        iprot.readStructBegin();
        while (true) {
            FieldDescriptor field = iprot.readFieldBegin();
            // Type 0 is the stop field; it ends the loop after readStructEnd.
            if (field.type != 0) {
                switch (field.id) {
                    case (short) 1:
                        // A field with the right id but an unexpected type is skipped, not parsed,
                        // so the reader stays aligned with the stream.
                        if (field.type != 12) {
                            ProtocolUtil.skip(iprot, field.type);
                            break;
                        } else {
                            this.description = new Description2();
                            this.description.read(iprot);
                            break;
                        }
                    case (short) 2:
                        if (field.type != 15) {
                            ProtocolUtil.skip(iprot, field.type);
                            break;
                        } else {
                            ListHeader readListBegin = iprot.readListBegin();
                            // The list is sized from the header count and replaces any list read
                            // earlier; each element is read as a string.
                            this.internalTransportsSupported = new ArrayList(readListBegin.size);
                            for (int i = 0; i < readListBegin.size; i++) {
                                this.internalTransportsSupported.add(iprot.readString());
                            }
                            iprot.readListEnd();
                            break;
                        }
                    default:
                        ProtocolUtil.skip(iprot, field.type);
                        break;
                }
                // readFieldEnd follows every field, including skipped and unknown ones.
                iprot.readFieldEnd();
            } else {
                iprot.readStructEnd();
                return;
            }
        }
    }

    public final void write(ProtoInput oprot) throws TException {
        Strings.writeStructBegin("registerService_args", oprot);
        // Null fields are left out entirely, and a reader then leaves them null.
        if (this.description != null) {
            oprot.writeFieldBegin(DESCRIPTION_DESC);
            this.description.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.internalTransportsSupported != null) {
            oprot.writeFieldBegin(INTERNAL_TRANSPORTS_DESC);
            // Element type 11 is the Thrift string type, and the count is the list's current size.
            oprot.writeListBegin(new ListHeader((byte) 11, this.internalTransportsSupported.size()));
            Iterator it = this.internalTransportsSupported.iterator();
            while (it.hasNext()) {
                oprot.writeString((String) it.next());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker is what makes read leave its loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

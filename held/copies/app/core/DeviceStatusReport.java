/*
 * Holds a device UUID, a SimplePlayerStatus and a position, and can fill them from a Thrift struct
 * through read(ProtoInput). read loops over fields until the STOP marker, keeps fields 1 to 3 when
 * their wire types match, and skips everything else.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;

public final class DeviceStatusReport implements Serializable {
     public String deviceUuid;
     public SimplePlayerStatus status;
     public long position;
     /**
      * There is only one slot: it marks position as assigned, either by the full constructor or by
      * reading field 3; the two object fields have no flag.
      */
     public final boolean[] isSet;

    static {
        new TField("deviceUuid", (byte) 11, (short) 1);
        new TField("status", (byte) 12, (short) 2);
        new TField("position", (byte) 10, (short) 3);
    }

    public DeviceStatusReport() {
        this.isSet = new boolean[1];
    }

    public DeviceStatusReport(String deviceUuid, SimplePlayerStatus status, long position) {
        this();
        this.deviceUuid = deviceUuid;
        this.status = status;
        this.position = position;
        this.isSet[0] = true;
    }

    public void read(ProtoInput input) throws IOException, TException {
        input.readStructBegin();

        while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            // Type 0 is the Thrift STOP marker, so the struct is closed and reading ends here.
            if (fieldType == 0) {
                input.readStructEnd();
                return;
            }

            short fieldId = field.id;
            // An id other than 1, 2 or 3, or a known id arriving with an unexpected type, is
            // skipped so the remaining fields can still be read. For example, field 3 sent as type
            // 8 leaves position and isSet unchanged.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        ProtocolUtil.skip(input, fieldType);
                    } else {
                        if (fieldType == 10) {
                            this.position = input.readI64();
                            this.isSet[0] = true;
                        } else {
                            ProtocolUtil.skip(input, fieldType);
                        }
                    }
                } else if (fieldType == 12) {
                    // Each occurrence of field 2 creates a fresh SimplePlayerStatus, replacing any
                    // earlier one.
                    this.status = new SimplePlayerStatus();
                    this.status.readFrom(input);
                } else {
                    ProtocolUtil.skip(input, fieldType);
                }
            } else if (fieldType == 11) {
                this.deviceUuid = input.readString();
            } else {
                ProtocolUtil.skip(input, fieldType);
            }

            // Runs after every field, skipped ones included, before the next field header is read.
            input.readFieldEnd();
        }
    }
}

/*
 * Carries the single optional result struct of a Thrift call and moves it to and from a
 * ThriftProtocol. read loops over fields until it meets stop type 0, and it fills success only
 * from field id 0 carrying struct type 12. write emits that field only when success is non-null,
 * and then writes the stop marker and ends the struct.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;

public final class ConnectionInfo2Result implements Serializable {
    /**
     * Descriptor for field id 0 with struct type 12, written ahead of the success payload.
     */
    public static final TField STRUCT_DESC = new TField("success", (byte) 12, (short) 0);
    public ConnectionInfo success;

    public ConnectionInfo2Result() {
    }

    public ConnectionInfo2Result(ConnectionInfo success) {
        this.success = success;
    }

    public final void read(ThriftProtocol protocol) throws IOException, TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            byte type = field.type;
            if (type == (byte) 0) {
                protocol.readStructEnd();
                return;
            }
            // Both an unknown field id and a field 0 with the wrong type are skipped, so a
            // mismatched payload leaves success as it was instead of failing.
            if (field.id != (short) 0) {
                ThriftProtocolUtil.skip(protocol, type);
            } else if (type == (byte) 12) {
                this.success = new ConnectionInfo();
                this.success.read(protocol);
            } else {
                ThriftProtocolUtil.skip(protocol, type);
            }
            protocol.readFieldEnd();
        }
    }

    public final void write(ThriftProtocol protocol) throws TException {
        ThriftUtil.writeStructBegin("getConnectionInfo2_result", protocol);
        if (this.success != null) {
            protocol.writeFieldBegin(STRUCT_DESC);
            this.success.write(protocol);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}

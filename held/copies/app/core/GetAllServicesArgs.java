/*
 * Reads and writes an empty Thrift argument struct. read() consumes fields until the stop marker
 * and skips each one it meets, while write() emits only a struct begin, a field stop and a struct
 * end.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public final class GetAllServicesArgs implements Serializable {
    public static void read(ProtoInput protocol) throws TException, IOException {
        protocol.readStructBegin();
        while (true) {
            byte fieldType = protocol.readFieldBegin().type;
            // Field type 0 is Thrift's stop marker and ends the loop. Any other field is skipped
            // whole, so unexpected fields are consumed rather than misread.
            if (fieldType == 0) {
                break;
            }
            ProtocolUtil.skip(protocol, fieldType);
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    public static void write(ProtoInput protocol) throws TTransportException {
        new ThriftStruct("getAllServices_args");
        protocol.writeStructBegin();
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}

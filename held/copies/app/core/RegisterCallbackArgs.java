/*
 * Thrift argument struct for a registerCallback call, holding two strings and three numbers that
 * read() fills from a protocol stream and write() emits in field-id order. Strings count as absent
 * when null, while the three primitives record presence in isSet. Both directions rely on the
 * field ids and type codes in the static descriptors matching what the peer uses.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;

public final class RegisterCallbackArgs implements Serializable {
    /**
     * Each descriptor gives a name, a Thrift wire type (11 string, 8 i32, 6 i16) and a field id;
     * read() checks incoming ids and types against the same numbers.
     */
    public static final FieldDescriptor CB_ID_PREFIX_FIELD = new FieldDescriptor("cbIdPrefix", (byte)11, (short)1);
    public static final FieldDescriptor INTERNAL_TRANSPORT_FIELD = new FieldDescriptor("internalTransport", (byte)11, (short)2);
    public static final FieldDescriptor ACCESS_LEVEL_FIELD = new FieldDescriptor("accessLevel", (byte)8, (short)3);
    public static final FieldDescriptor VERSION_FIELD = new FieldDescriptor("version", (byte)6, (short)4);
    public static final FieldDescriptor SECURITY_FIELD = new FieldDescriptor("security", (byte)8, (short)5);
    /**
     * Presence flags for the primitives only: index 0 is accessLevel, 1 is version, 2 is security.
     */
    public final boolean[] isSet = new boolean[3];
    public String cbIdPrefix;
    public String internalTransport;
    public int accessLevel;
    public short version;
    public int security;

    /**
     * Leaves both strings null and every isSet flag false until read() or direct assignment fills
     * them.
     */
    public RegisterCallbackArgs() {
    }

    public RegisterCallbackArgs(String cbIdPrefix, String internalTransport, int accessLevel, short version, int security) {
        this.cbIdPrefix = cbIdPrefix;
        this.internalTransport = internalTransport;
        this.accessLevel = accessLevel;
        this.isSet[0] = true;
        this.version = version;
        this.isSet[1] = true;
        this.security = security;
        this.isSet[2] = true;
    }

    /**
     * Loops field by field until the stop marker; fields absent from the stream keep whatever
     * value they already held, since nothing is reset first.
     */
    public final void read(ProtoInput protocol) throws IOException, TException {
        protocol.readStructBegin();

        while(true) {
            FieldDescriptor field = protocol.readFieldBegin();
            byte type = field.type;
            // Type 0 is Thrift's stop marker, which ends the struct.
            if (type == 0) {
                protocol.readStructEnd();
                return;
            }

            short id = field.id;
            switch (id) {
                case 1:
                    // A known id with an unexpected wire type is skipped rather than misread; e.g.
                    // id 1 arriving as type 8 leaves cbIdPrefix unchanged.
                    if (type == 11) {
                        this.cbIdPrefix = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, type);
                    }
                    break;
                case 2:
                    if (type == 11) {
                        this.internalTransport = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, type);
                    }
                    break;
                case 3:
                    if (type == 8) {
                        this.accessLevel = protocol.readI32();
                        this.isSet[0] = true;
                    } else {
                        ProtocolUtil.skip(protocol, type);
                    }
                    break;
                case 4:
                    if (type == 6) {
                        this.version = protocol.readI16();
                        this.isSet[1] = true;
                    } else {
                        ProtocolUtil.skip(protocol, type);
                    }
                    break;
                case 5:
                    if (type == 8) {
                        this.security = protocol.readI32();
                        this.isSet[2] = true;
                    } else {
                        ProtocolUtil.skip(protocol, type);
                    }
                    break;
                // Unknown ids are skipped, so a peer can send extra fields without breaking the
                // read.
                default:
                    ProtocolUtil.skip(protocol, type);
            }

            protocol.readFieldEnd();
        }
    }

    /**
     * Opens the struct under the name registerCallback_args, leaves out null strings, and closes
     * with a stop field.
     */
    public final void write(ProtoInput protocol) throws TException {
        ThriftHelper.beginStruct("registerCallback_args", protocol);
        if (this.cbIdPrefix != null) {
            protocol.writeFieldBegin(CB_ID_PREFIX_FIELD);
            protocol.writeString(this.cbIdPrefix);
            protocol.writeFieldEnd();
        }

        if (this.internalTransport != null) {
            protocol.writeFieldBegin(INTERNAL_TRANSPORT_FIELD);
            protocol.writeString(this.internalTransport);
            protocol.writeFieldEnd();
        }

        // The three primitives are always written, even when their isSet flag is false, so a field
        // never set goes out as 0.
        protocol.writeFieldBegin(ACCESS_LEVEL_FIELD);
        protocol.writeI32(this.accessLevel);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(VERSION_FIELD);
        protocol.writeI16(this.version);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(SECURITY_FIELD);
        protocol.writeI32(this.security);
        protocol.writeFieldEnd();
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}

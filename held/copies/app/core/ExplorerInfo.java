/*
 * Holds a remote device, its list of service descriptions and an explorer id, and fills them from
 * a field-tagged protocol stream. read walks the struct one field at a time and matches each
 * field's id and wire type against the descriptors declared at the top. It skips anything it does
 * not recognise.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public final class ExplorerInfo implements Serializable {
    /**
     * Each descriptor carries the name, wire type and field id that read checks against: ids 1, 2
     * and 3 with types 12, 15 and 11.
     */
    public static final FieldDescriptor remoteDeviceField = new FieldDescriptor("remoteDevice", (byte) 12, (short) 1);
    public static final FieldDescriptor serviceDescriptionsField = new FieldDescriptor("serviceDescriptions", (byte) 15, (short) 2);
    public static final FieldDescriptor explorerIdField = new FieldDescriptor("explorerId", (byte) 11, (short) 3);
    public Device remoteDevice;
    public List serviceDescriptions;
    public String explorerId;

    public ExplorerInfo() {
    }

    public ExplorerInfo(Device remoteDevice, List<Description2> serviceDescriptions, String explorerId) {
        this();
        this.remoteDevice = remoteDevice;
        this.serviceDescriptions = serviceDescriptions;
        this.explorerId = explorerId;
    }

    public void read(ProtoInput iproto) throws IOException, TException {
        iproto.readStructBegin();
        while (true) {
            FieldDescriptor field = iproto.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) {
                break;
            }
            // A field whose id is unknown, or whose type differs from the expected one, is skipped
            // with ProtocolUtil.skip, so extra or retyped fields do not break the parse, and
            // fields that never appear keep their current values.
            switch (field.id) {
                case 1:
                    if (field.type == 12) {
                        this.remoteDevice = new Device();
                        this.remoteDevice.read(iproto);
                        break;
                    } else {
                        ProtocolUtil.skip(iproto, field.type);
                        break;
                    }

                case 2:
                    if (field.type == 15) {
                        TList _list = iproto.readListBegin();
                        // The list is presized to the element count from the list header and then
                        // filled with one Description2 read per element.
                        this.serviceDescriptions = new ArrayList < Description2 > (_list.size);
                        for (int _i = 0; _i < _list.size; ++_i) {
                            Description2 _elem;
                            _elem = new Description2();
                            _elem.read(iproto);
                            this.serviceDescriptions.add(_elem);
                        }
                        iproto.readListEnd();
                        break;
                    } else {
                        ProtocolUtil.skip(iproto, field.type);
                        break;
                    }

                case 3:
                    if (field.type == 11) {
                        this.explorerId = iproto.readString();
                        break;
                    } else {
                        ProtocolUtil.skip(iproto, field.type);
                        break;
                    }

                default:
                    ProtocolUtil.skip(iproto, field.type);
                    break;
            }
            iproto.readFieldEnd();
        }
        iproto.readStructEnd();
    }

}

/*
 * Synchronous Apache Thrift client: each public method writes one call message to the output
 * protocol, flushes it, then blocks reading the reply from the input protocol. Each send
 * increments the shared sequenceId, and a reply is rejected unless it carries that same id, so one
 * instance cannot run two calls at once. An exception-type reply becomes a thrown
 * TApplicationException. Void calls skip every reply field, while value calls keep the struct at
 * field id 0 or throw a missing-result error. ClientFactory builds a client that uses one protocol
 * for both directions.
 */
package app.core;

import java.util.List;

import org.apache.thrift.TApplicationException;

public class RemoteServiceClient implements Marker5, DeviceServiceApi {

    /**
     * Starts at 0, so the first call carries id 1. Every send pre-increments it and the matching
     * receive compares the reply's id against it.
     */
    public int sequenceId;
    /**
     * Protocol that every reply is read from.
     */
    public final ProtoInput inputProtocol;
    /**
     * Protocol that every call is written to; its transport is flushed at the end of each send.
     */
    public final ProtoInput outputProtocol;

    /**
     * The two protocols may be the same object, as ClientFactory passes them.
     */
    public RemoteServiceClient(ProtoInput inputProtocol, ProtoInput outputProtocol) {
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }

    @Override
    public final void registerUserListener(DataExporter listener, boolean connectd)  {
        try {
            // The send must complete before the receive, because the receive checks the reply
            // against the id this send just took.
            send_registerUserListener(listener, connectd);
            recv_registerUserListener();
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw keyword only tells the compiler the method
            // ends here; the original throwable, checked or not, reaches the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Writes the argument struct: the listener only when non-null, then the flag, which is
     * primitive and so always written, then the stop marker. The final flush pushes the whole
     * message out before any reply is read.
     */
    private void send_registerUserListener(DataExporter listener, boolean connectd) throws Exception {
        ProtoInput oprot = outputProtocol;
        // Type 1 marks a call. The pre-increment makes the id in sequenceId the one this message
        // carries.
        oprot.writeMessageBegin(new Message2("registerUserListener", (byte)1, ++sequenceId));
        RegisterUserListenerArgs args = new RegisterUserListenerArgs(listener, connectd);
        Structs.writeStructBegin("registerUserListener_args", oprot);
        if (args.listener != null) {
            oprot.writeFieldBegin(RegisterUserListenerArgs.LISTENER_FIELD_DESC);
            args.listener.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(RegisterUserListenerArgs.FLAG_FIELD_DESC);
        oprot.writeBool(args.flag);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
    }

    private void recv_registerUserListener() throws Exception {
        ProtoInput iprot = inputProtocol;
        // Blocks until the server's reply arrives on the input protocol.
        Message2 msg = iprot.readMessageBegin();
        // Message type 3: the server replied with an exception
        if (msg.type == 3) {
            TApplicationException x = TApplicationException.a(iprot);
            iprot.readMessageEnd();
            throw x;
        }
        // A different id means replies and calls are out of step; the rest of that reply is left
        // unread.
        if (msg.seqId != sequenceId) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerUserListener failed: out of sequence response");
        }
        new RegisterUserListenerResult();
        iprot.readStructBegin();
        while (true) {
            byte type = iprot.readFieldBegin().type;
            if (type == 0) {
                iprot.readStructEnd();
                iprot.readMessageEnd();
                return;
            }
            // This reply holds no value to keep, so every field is passed to ProtocolUtil.skip
            // with its type and then closed, until the stop field (type 0) ends the struct.
            ProtocolUtil.skip(iprot, type);
            iprot.readFieldEnd();
        }
    }

    @Override
    public final Description2 getLocalService(String serviceName)  {
        try {
            send_getLocalService(serviceName);
            return recv_getLocalService();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void send_getLocalService(String serviceName) throws Exception {
        ProtoInput oprot = outputProtocol;
        oprot.writeMessageBegin(new Message2("getLocalService", (byte)1, ++sequenceId));
        GetLocalServiceArgs args = new GetLocalServiceArgs(serviceName);
        Structs.writeStructBegin("getLocalService_args", oprot);
        // A null name is left out entirely, not written as an empty string, so the server sees the
        // field as absent.
        if (args.serviceName != null) {
            oprot.writeFieldBegin(GetLocalServiceArgs.SERVICE_NAME_FIELD_DESC);
            oprot.writeString(args.serviceName);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
    }

    private Description2 recv_getLocalService() throws Exception {
        ProtoInput iprot = inputProtocol;
        // The exception check comes before the id check, so an exception reply with any id is
        // still decoded and thrown.
        Message2 msg = iprot.readMessageBegin();
        if (msg.type == 3) {
            TApplicationException x = TApplicationException.a(iprot);
            iprot.readMessageEnd();
            throw x;
        }
        if (msg.seqId != sequenceId) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getLocalService failed: out of sequence response");
        }
        GetLocalServiceResult result = new GetLocalServiceResult();
        iprot.readStructBegin();
        while (true) {
            FieldHeader field = iprot.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                iprot.readStructEnd();
                iprot.readMessageEnd();
                // The value is returned only after the stop field and the message end are read, so
                // the whole reply is consumed even when success was set early.
                if (result.success != null) {
                    return result.success;
                }
                // A reply that ends without a usable field 0, such as an empty struct, lands here.
                throw new TApplicationException(TApplicationException.MISSING_RESULT, "getLocalService failed: unknown result");
            }
            // Only field id 0 with type 12 (a struct) fills success. Any other id, or field 0 with
            // another type, is skipped, so a reply with the wrong type ends as MISSING_RESULT.
            if (field.id != 0) {
                ProtocolUtil.skip(iprot, type);
            } else if (type == 12) {
                (result.success = new Description2()).read(iprot);
            } else {
                ProtocolUtil.skip(iprot, type);
            }
            iprot.readFieldEnd();
        }
    }

    @Override
    public final DeviceServices getDeviceServicesBySid(String sid)  {
        try {
            send_getDeviceServicesBySid(sid);
            return recv_getDeviceServicesBySid();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void send_getDeviceServicesBySid(String sid) throws Exception {
        ProtoInput oprot = outputProtocol;
        oprot.writeMessageBegin(new Message2("getDeviceServicesBySid", (byte)1, ++sequenceId));
        GetDeviceServicesBySidArgs args = new GetDeviceServicesBySidArgs(sid);
        Structs.writeStructBegin("getDeviceServicesBySid_args", oprot);
        // A null sid leaves the field out, so the request is then just the stop marker.
        if (args.sid != null) {
            oprot.writeFieldBegin(GetDeviceServicesBySidArgs.SID_FIELD_DESC);
            oprot.writeString(args.sid);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
    }

    private DeviceServices recv_getDeviceServicesBySid() throws Exception {
        ProtoInput iprot = inputProtocol;
        Message2 msg = iprot.readMessageBegin();
        if (msg.type == 3) {
            TApplicationException x = TApplicationException.a(iprot);
            iprot.readMessageEnd();
            throw x;
        }
        if (msg.seqId != sequenceId) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDeviceServicesBySid failed: out of sequence response");
        }
        // SuccessResult2 holds this call's field 0 until the stop field arrives.
        SuccessResult2 result = new SuccessResult2();
        iprot.readStructBegin();
        while (true) {
            FieldHeader field = iprot.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                iprot.readStructEnd();
                iprot.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDeviceServicesBySid failed: unknown result");
            }
            if (field.id != 0) {
                ProtocolUtil.skip(iprot, type);
            } else if (type == 12) {
                (result.success = new DeviceServices()).read(iprot);
            } else {
                ProtocolUtil.skip(iprot, type);
            }
            iprot.readFieldEnd();
        }
    }

    @Override
    public final void deregisterUserListener(DataExporter listener)  {
        try {
            send_deregisterUserListener(listener);
            recv_deregisterUserListener();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void send_deregisterUserListener(DataExporter listener) throws Exception {
        ProtoInput oprot = outputProtocol;
        oprot.writeMessageBegin(new Message2("deregisterUserListener", (byte)1, ++sequenceId));
        // ListenerStruct wraps the listener as the sole argument field, written only when
        // non-null.
        ListenerStruct args = new ListenerStruct(listener);
        Structs.writeStructBegin("deregisterUserListener_args", oprot);
        if (args.listener != null) {
            oprot.writeFieldBegin(ListenerStruct.LISTENER_FIELD_DESC);
            args.listener.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
    }

    private void recv_deregisterUserListener() throws Exception {
        ProtoInput iprot = inputProtocol;
        Message2 msg = iprot.readMessageBegin();
        if (msg.type == 3) {
            TApplicationException x = TApplicationException.a(iprot);
            iprot.readMessageEnd();
            throw x;
        }
        if (msg.seqId != sequenceId) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "deregisterUserListener failed: out of sequence response");
        }
        // As with registerUserListener, each reply field is read and dropped until the stop field.
        new DeregisterUserListenerResult();
        iprot.readStructBegin();
        while (true) {
            byte type = iprot.readFieldBegin().type;
            if (type == 0) {
                iprot.readStructEnd();
                iprot.readMessageEnd();
                return;
            }
            ProtocolUtil.skip(iprot, type);
            iprot.readFieldEnd();
        }
    }

    @Override
    public final DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String ignored)  {
        try {
            send_exchangeDeviceServices(deviceServices, ignored);
            return recv_exchangeDeviceServices();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void send_exchangeDeviceServices(DeviceServices deviceServices, String ignored) throws Exception {
        ProtoInput oprot = outputProtocol;
        oprot.writeMessageBegin(new Message2("exchangeDeviceServices", (byte)1, ++sequenceId));
        ExchangeDeviceServicesArgs args = new ExchangeDeviceServicesArgs(deviceServices, ignored);
        Structs.writeStructBegin("exchangeDeviceServices_args", oprot);
        // Both fields are written only when set, so passing two nulls sends an empty struct
        // holding only the stop marker.
        if (args.deviceServices != null) {
            oprot.writeFieldBegin(ExchangeDeviceServicesArgs.DEVICE_SERVICES_FIELD_DESC);
            args.deviceServices.write(oprot);
            oprot.writeFieldEnd();
        }
        if (args.sid != null) {
            oprot.writeFieldBegin(ExchangeDeviceServicesArgs.SID_FIELD_DESC);
            oprot.writeString(args.sid);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
    }

    private DeviceServices recv_exchangeDeviceServices() throws Exception {
        ProtoInput iprot = inputProtocol;
        Message2 msg = iprot.readMessageBegin();
        if (msg.type == 3) {
            TApplicationException x = TApplicationException.a(iprot);
            iprot.readMessageEnd();
            throw x;
        }
        if (msg.seqId != sequenceId) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "exchangeDeviceServices failed: out of sequence response");
        }
        // Field 0 decodes into a fresh DeviceServices through its own read method.
        ExchangeDeviceServicesResult result = new ExchangeDeviceServicesResult();
        iprot.readStructBegin();
        while (true) {
            FieldHeader field = iprot.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                iprot.readStructEnd();
                iprot.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(TApplicationException.MISSING_RESULT, "exchangeDeviceServices failed: unknown result");
            }
            if (field.id != 0) {
                ProtocolUtil.skip(iprot, type);
            } else if (type == 12) {
                (result.success = new DeviceServices()).read(iprot);
            } else {
                ProtocolUtil.skip(iprot, type);
            }
            iprot.readFieldEnd();
        }
    }

    @Override
    public final void remoteServicesFound(Device param1, List param2, String param3)  {
        try {
            send_remoteServicesFound(param1, param2, param3);
            recv_remoteServicesFound();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void send_remoteServicesFound(Device param1, List param2, String param3) throws Exception {
        ProtoInput oprot = outputProtocol;
        oprot.writeMessageBegin(new Message2("remoteServicesFound", (byte)1, ++sequenceId));
        // ExplorerInfo holds the device, the list and the explorer id; each one is written only
        // when non-null.
        ExplorerInfo args = new ExplorerInfo(param1, param2, param3);
        Structs.writeStructBegin("remoteServicesFound_args", oprot);
        if (args.remoteDevice != null) {
            oprot.writeFieldBegin(ExplorerInfo.REMOTE_DEVICE_FIELD_DESC);
            args.remoteDevice.write(oprot);
            oprot.writeFieldEnd();
        }
        if (args.serviceDescriptions != null) {
            oprot.writeFieldBegin(ExplorerInfo.SERVICE_DESCRIPTIONS_FIELD_DESC);
            // The header records element type 12 and the count before the elements, so the list
            // must keep its size while the loop runs. An empty list still writes a header with
            // count 0.
            oprot.writeListBegin(new ListHeader((byte) 12, args.serviceDescriptions.size()));
            // Each element is cast to Description2 as it is reached, so an element of another type
            // throws ClassCastException partway through the message.
            for (Description2 description : (List<Description2>) args.serviceDescriptions) {
                description.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (args.explorerId != null) {
            oprot.writeFieldBegin(ExplorerInfo.EXPLORER_ID_FIELD_DESC);
            oprot.writeString(args.explorerId);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
    }

    private void recv_remoteServicesFound() throws Exception {
        ProtoInput iprot = inputProtocol;
        Message2 msg = iprot.readMessageBegin();
        if (msg.type == 3) {
            TApplicationException x = TApplicationException.a(iprot);
            iprot.readMessageEnd();
            throw x;
        }
        if (msg.seqId != sequenceId) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "remoteServicesFound failed: out of sequence response");
        }
        // No value comes back; every field is skipped until the stop field.
        new RemoteServicesFoundResult();
        iprot.readStructBegin();
        while (true) {
            byte type = iprot.readFieldBegin().type;
            if (type == 0) {
                iprot.readStructEnd();
                iprot.readMessageEnd();
                return;
            }
            ProtocolUtil.skip(iprot, type);
            iprot.readFieldEnd();
        }
    }

    @Override
    public final DataExporter getDataExporterFor(String sid)  {
        try {
            send_getDataExporterFor(sid);
            return recv_getDataExporterFor();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void send_getDataExporterFor(String sid) throws Exception {
        ProtoInput oprot = outputProtocol;
        oprot.writeMessageBegin(new Message2("getDataExporterFor", (byte)1, ++sequenceId));
        GetDataExporterForArgs args = new GetDataExporterForArgs(sid);
        Structs.writeStructBegin("getDataExporterFor_args", oprot);
        if (args.sid != null) {
            oprot.writeFieldBegin(GetDataExporterForArgs.SID_FIELD_DESC);
            oprot.writeString(args.sid);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
    }

    private DataExporter recv_getDataExporterFor() throws Exception {
        ProtoInput iprot = inputProtocol;
        Message2 msg = iprot.readMessageBegin();
        if (msg.type == 3) {
            TApplicationException x = TApplicationException.a(iprot);
            iprot.readMessageEnd();
            throw x;
        }
        if (msg.seqId != sequenceId) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDataExporterFor failed: out of sequence response");
        }
        GetDataExporterForResult result = new GetDataExporterForResult();
        iprot.readStructBegin();
        while (true) {
            FieldHeader field = iprot.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                iprot.readStructEnd();
                iprot.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDataExporterFor failed: unknown result");
            }
            if (field.id != 0) {
                ProtocolUtil.skip(iprot, type);
            } else if (type == 12) {
                (result.success = new DataExporter()).read(iprot);
            } else {
                ProtocolUtil.skip(iprot, type);
            }
            iprot.readFieldEnd();
        }
    }

    @Override
    public final Device getFullDeviceInfo()  {
        try {
            send_getFullDeviceInfo();
            return recv_getFullDeviceInfo();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void send_getFullDeviceInfo() throws Exception {
        ProtoInput oprot = outputProtocol;
        oprot.writeMessageBegin(new Message2("getFullDeviceInfo", (byte)1, ++sequenceId));
        new GetFullDeviceInfoArgs();
        new StructHeader("getFullDeviceInfo_args");
        // The argument struct has no fields, so only the stop marker sits between struct begin and
        // struct end.
        oprot.writeStructBegin();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
    }

    private Device recv_getFullDeviceInfo() throws Exception {
        ProtoInput iprot = inputProtocol;
        Message2 msg = iprot.readMessageBegin();
        if (msg.type == 3) {
            TApplicationException x = TApplicationException.a(iprot);
            iprot.readMessageEnd();
            throw x;
        }
        if (msg.seqId != sequenceId) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getFullDeviceInfo failed: out of sequence response");
        }
        GetFullDeviceInfoResult result = new GetFullDeviceInfoResult();
        iprot.readStructBegin();
        while (true) {
            FieldHeader field = iprot.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                iprot.readStructEnd();
                iprot.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(TApplicationException.MISSING_RESULT, "getFullDeviceInfo failed: unknown result");
            }
            if (field.id != 0) {
                ProtocolUtil.skip(iprot, type);
            } else if (type == 12) {
                (result.success = new Device()).read(iprot);
            } else {
                ProtocolUtil.skip(iprot, type);
            }
            iprot.readFieldEnd();
        }
    }

    @Override
    public final void remoteServicesLost(Device param1, List param2, String param3)  {
        try {
            send_remoteServicesLost(param1, param2, param3);
            recv_remoteServicesLost();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void send_remoteServicesLost(Device param1, List param2, String param3) throws Exception {
        ProtoInput oprot = outputProtocol;
        oprot.writeMessageBegin(new Message2("remoteServicesLost", (byte)1, ++sequenceId));
        RemoteServicesLostArgs args = new RemoteServicesLostArgs(param1, param2, param3);
        Structs.writeStructBegin("remoteServicesLost_args", oprot);
        if (args.remoteDevice != null) {
            oprot.writeFieldBegin(RemoteServicesLostArgs.REMOTE_DEVICE_FIELD_DESC);
            args.remoteDevice.write(oprot);
            oprot.writeFieldEnd();
        }
        if (args.serviceDescriptions != null) {
            oprot.writeFieldBegin(RemoteServicesLostArgs.SERVICE_DESCRIPTIONS_FIELD_DESC);
            // Same list encoding as remoteServicesFound: element type 12 and the count, then each
            // Description2 in order.
            oprot.writeListBegin(new ListHeader((byte) 12, args.serviceDescriptions.size()));
            for (Description2 description : (List<Description2>) args.serviceDescriptions) {
                description.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (args.explorerId != null) {
            oprot.writeFieldBegin(RemoteServicesLostArgs.EXPLORER_ID_FIELD_DESC);
            oprot.writeString(args.explorerId);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
    }

    private void recv_remoteServicesLost() throws Exception {
        ProtoInput iprot = inputProtocol;
        Message2 msg = iprot.readMessageBegin();
        if (msg.type == 3) {
            TApplicationException x = TApplicationException.a(iprot);
            iprot.readMessageEnd();
            throw x;
        }
        if (msg.seqId != sequenceId) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "remoteServicesLost failed: out of sequence response");
        }
        new RemoteServicesLostResult();
        iprot.readStructBegin();
        while (true) {
            byte type = iprot.readFieldBegin().type;
            if (type == 0) {
                iprot.readStructEnd();
                iprot.readMessageEnd();
                return;
            }
            ProtocolUtil.skip(iprot, type);
            iprot.readFieldEnd();
        }
    }

    @Override
    public final UserInfo getCurrentUserInfo(boolean refresh)  {
        try {
            send_getCurrentUserInfo(refresh);
            return recv_getCurrentUserInfo();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void send_getCurrentUserInfo(boolean refresh) throws Exception {
        ProtoInput oprot = outputProtocol;
        oprot.writeMessageBegin(new Message2("getCurrentUserInfo", (byte)1, ++sequenceId));
        GetCurrentUserInfoArgs args = new GetCurrentUserInfoArgs(refresh);
        Structs.writeStructBegin("getCurrentUserInfo_args", oprot);
        // The refresh flag is always sent, even when false, because a primitive field has no null
        // to leave out.
        oprot.writeFieldBegin(GetCurrentUserInfoArgs.REFRESH_FIELD_DESC);
        oprot.writeBool(args.refresh);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
    }

    private UserInfo recv_getCurrentUserInfo() throws Exception {
        ProtoInput iprot = inputProtocol;
        Message2 msg = iprot.readMessageBegin();
        if (msg.type == 3) {
            TApplicationException x = TApplicationException.a(iprot);
            iprot.readMessageEnd();
            throw x;
        }
        if (msg.seqId != sequenceId) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getCurrentUserInfo failed: out of sequence response");
        }
        GetCurrentUserInfoResult result = new GetCurrentUserInfoResult();
        iprot.readStructBegin();
        while (true) {
            FieldHeader field = iprot.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                iprot.readStructEnd();
                iprot.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(TApplicationException.MISSING_RESULT, "getCurrentUserInfo failed: unknown result");
            }
            if (field.id != 0) {
                ProtocolUtil.skip(iprot, type);
            } else if (type == 12) {
                // Read the user info struct: three string fields with ids 1 to 3
                UserInfo info = new UserInfo();
                // success is set before any inner field is read. A struct with no known fields
                // therefore still returns a UserInfo with null properties instead of throwing.
                result.success = info;
                iprot.readStructBegin();
                while (true) {
                    FieldHeader infoField = iprot.readFieldBegin();
                    byte infoType = infoField.type;
                    if (infoType == 0) {
                        iprot.readStructEnd();
                        // break leaves only the inner loop; the outer readFieldEnd then closes
                        // field 0 of the result.
                        break;
                    }
                    short id = infoField.id;
                    // A property is taken only when both its id and type 11 (string) match. A
                    // known id with another type is skipped and the property stays null.
                    if (id == 1 && infoType == 11) {
                        info.userId = iprot.readString();
                    } else if (id == 2 && infoType == 11) {
                        info.userName = iprot.readString();
                    } else if (id == 3 && infoType == 11) {
                        info.userData = iprot.readString();
                    } else {
                        // Unknown ids and mismatched types are consumed by type, so extra fields
                        // from the server do not break parsing.
                        ProtocolUtil.skip(iprot, infoType);
                    }
                    iprot.readFieldEnd();
                }
            } else {
                ProtocolUtil.skip(iprot, type);
            }
            iprot.readFieldEnd();
        }
    }

    @Override
    public final DeviceServices getDeviceServices()  {
        try {
            send_getDeviceServices();
            return recv_getDeviceServices();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void send_getDeviceServices() throws Exception {
        ProtoInput oprot = outputProtocol;
        oprot.writeMessageBegin(new Message2("getDeviceServices", (byte)1, ++sequenceId));
        new GetDeviceServicesArgs();
        new StructHeader("getDeviceServices_args");
        // Only the stop marker is written inside the struct, since there are no arguments.
        oprot.writeStructBegin();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
    }

    private DeviceServices recv_getDeviceServices() throws Exception {
        ProtoInput iprot = inputProtocol;
        Message2 msg = iprot.readMessageBegin();
        if (msg.type == 3) {
            TApplicationException x = TApplicationException.a(iprot);
            iprot.readMessageEnd();
            throw x;
        }
        if (msg.seqId != sequenceId) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDeviceServices failed: out of sequence response");
        }
        GetDeviceServicesResult result = new GetDeviceServicesResult();
        iprot.readStructBegin();
        while (true) {
            FieldHeader field = iprot.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                iprot.readStructEnd();
                iprot.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDeviceServices failed: unknown result");
            }
            if (field.id != 0) {
                ProtocolUtil.skip(iprot, type);
            } else if (type == 12) {
                (result.success = new DeviceServices()).read(iprot);
            } else {
                ProtocolUtil.skip(iprot, type);
            }
            iprot.readFieldEnd();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause,
        // and the cast is erased at runtime so it never fails.
        throw (T) thrown;
    }

    /**
     * Builds clients that read and write on the same protocol, so requests and replies share one
     * transport.
     */
    public static class ClientFactory implements Transformer {

        @Override
        public final Marker5 transform(ProtoInput protocol) {
            return new RemoteServiceClient(protocol, protocol);
        }
    }
}

/*
 * Reads one incoming message and, when it is an "onStatusChanged" call, decodes a status report
 * and passes the converted status and value to each listener of the player registered under the
 * report's device id. Any other method name gets an invalid-method exception reply, and a protocol
 * error while reading gets a protocol-error reply.
 */
package app.core;

import android.util.Log;

import java.io.IOException;
import java.util.Iterator;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

/**
 * Handles incoming "onStatusChanged" calls and forwards the reported status to the
 * status listeners of the matching player.
 */
public class OnStatusChangedProcessor implements Processor {

    public final DeviceService2 deviceService;

    public OnStatusChangedProcessor(DeviceService2 deviceService) {
        this.deviceService = deviceService;
    }

    @Override
    public final boolean process(Protocol iprot, Protocol oprot) throws IOException, TException {
        Message onStatusChanged = iprot.readMessageBegin();
        // Kept in a local so the catch block can echo it in the error reply.
        int seqid = onStatusChanged.seqid;
        try {
            if (onStatusChanged.name.equals("onStatusChanged")) {
                DeviceStatusReport deviceStatusReport = new DeviceStatusReport();
                deviceStatusReport.read(iprot);
                iprot.readMessageEnd();
                String deviceId = deviceStatusReport.deviceId;
                RemoteStatus status = deviceStatusReport.status;
                long value = deviceStatusReport.value;
                // If no player is registered under this id, the report is dropped, yet the call
                // still counts as handled.
                RemotePlayer player = (RemotePlayer) PlayerRegistry.players.get(deviceId);
                if (player != null) {
                    Iterator iterator = player.statusListeners.iterator();
                    while (iterator.hasNext()) {
                        StatusListener listener = (StatusListener) iterator.next();
                        // A failing listener must not stop the others from being notified
                        try {
                            listener.onStatusChange(RemotePlayer.convertStatus(status), value);
                        } catch (Exception e) {
                            Log.e("PlayerDeviceImpl", "Error calling status listener", e);
                        }
                    }
                }
                return true;
            }
            // Type 12 is a Thrift struct, so this skips the unread argument struct and leaves the
            // input aligned at the message end.
            ProtocolUtil.skip(iprot, (byte) 12);
            iprot.readMessageEnd();
            TApplicationException appException = new TApplicationException(1, "Invalid method name: '" + onStatusChanged.name + "'");
            // Message type 3 marks an exception reply, and reusing the caller's name and seqid
            // lets the caller match it to its request.
            oprot.writeMessageBegin(new Message(onStatusChanged.name, (byte) 3, onStatusChanged.seqid));
            appException.b(oprot);
            oprot.writeMessageEnd();
            // Flushing sends the reply now rather than leaving it in the transport buffer.
            oprot.transport.flush();
            return true;
        } catch (TProtocolException ex) {
            iprot.readMessageEnd();
            TApplicationException te = new TApplicationException(TApplicationException.PROTOCOL_ERROR, ex.getMessage());
            oprot.writeMessageBegin(new Message(onStatusChanged.name, (byte) 3, seqid));
            te.b(oprot);
            oprot.writeMessageEnd();
            oprot.transport.flush();
        }
        // Reached only after a protocol error.
        return false;
    }
}

/*
 * Dispatches incoming Thrift calls for a service registry to a RegistrarHandler, chosen by method
 * name. For each call it reads the message header and that method's argument struct, ends the
 * input message, invokes the handler, then writes a reply carrying the same sequence id, a result
 * struct and a flush. An unrecognized name gets an exception reply and no handler call. A
 * TProtocolException thrown inside the dispatch becomes an exception reply and a false return. The
 * processor holds no state besides the handler.
 */
package app.core;

import java.io.IOException;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

public class ServiceRegistryProcessor implements Processor {
    /**
     * Each recognized method is delegated to this handler; the processor only translates between
     * wire messages and handler calls.
     */
    public final RegistrarHandler handler;

    public ServiceRegistryProcessor(RegistrarHandler handler) {
        this.handler = handler;
    }

    /**
     * Delegates to processInvocation, so both entry points behave the same: true after a normal or
     * unknown-method reply, false after a protocol error.
     */
    @Override
    public final boolean process(MessageProtocol in, MessageProtocol out) throws IOException, TException {
        return processInvocation(in, out);
    }

    /**
     * Consumes one message from in and, in the normal and unknown-method paths, writes exactly one
     * reply to out per call.
     */
    public final boolean processInvocation(MessageProtocol in, MessageProtocol out) throws IOException, TException {
        // The header supplies the name used for dispatch and the sequence id that each reply
        // echoes back, so the caller can match the reply to its request.
        Message2 message = in.readMessageBegin();
        int seqId = message.seqId;

        try {
            // Names are matched exactly with equals, one branch per method; a name matching none
            // falls through to the unknown-method branch at the end.
            if (message.name.equals("registerService")) {
                RegisterServiceArgs args = new RegisterServiceArgs();
                // Arguments are read and the message end consumed before the handler runs, so the
                // input is already at the next message boundary before any handler work or output
                // happens.
                args.read(in);
                in.readMessageEnd();
                RegisterServiceResult result = new RegisterServiceResult();
                // The handler's return value goes into the success field, which result.write then
                // serializes as the reply body.
                result.success = this.handler.registerService(args.description, args.internalTransportsSupported);
                // Type byte 2 is Thrift's reply message type; the method name and the incoming
                // seqId are sent back unchanged.
                out.writeMessageBegin(new Message2("registerService", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                // Flushing after writeMessageEnd pushes the buffered reply onto the transport;
                // without it the caller could keep waiting for bytes still held in the buffer.
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("deregisterService")) {
                DeregisterServiceArgs args = new DeregisterServiceArgs();
                args.read(in);
                in.readMessageEnd();
                DeregisterServiceResult result = new DeregisterServiceResult();
                this.handler.deregisterService(args.description);
                out.writeMessageBegin(new Message2("deregisterService", (byte) 2, seqId));
                // When the handler result is not kept, the reply body is written by the result
                // type's static write, which takes no instance; every such method below uses the
                // same pattern.
                DeregisterServiceResult.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("registerCallback")) {
                RegisterCallbackArgs args = new RegisterCallbackArgs();
                args.read(in);
                in.readMessageEnd();
                RegisterCallbackResult result = new RegisterCallbackResult();
                result.success = this.handler.registerCallback(args.cbIdPrefix, args.internalTransport, args.accessLevel, args.version, args.security);
                out.writeMessageBegin(new Message2("registerCallback", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("deregisterCallback")) {
                DeregisterCallbackArgs args = new DeregisterCallbackArgs();
                args.read(in);
                in.readMessageEnd();
                DeregisterCallbackResult result = new DeregisterCallbackResult();
                this.handler.deregisterCallback(args.callback);
                out.writeMessageBegin(new Message2("deregisterCallback", (byte) 2, seqId));
                DeregisterCallbackResult.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("getLocalRegisteredServices")) {
                GetLocalRegisteredServicesArgs args = new GetLocalRegisteredServicesArgs();
                // getLocalRegisteredServices passes no arguments to the handler, so its argument
                // struct is read through a static read; getAllServices,
                // getDevicesAndAllExplorerRoutes, clearDiscoveredCache and getAvailableExplorers
                // do the same.
                GetLocalRegisteredServicesArgs.read(in);
                in.readMessageEnd();
                GetLocalRegisteredServicesResult result = new GetLocalRegisteredServicesResult();
                result.success = this.handler.getLocalRegisteredServices();
                out.writeMessageBegin(new Message2("getLocalRegisteredServices", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("search")) {
                SearchArgs args = new SearchArgs();
                args.read(in);
                in.readMessageEnd();
                SearchResultCodec result = new SearchResultCodec();
                // The handler receives the request's filter and callback; the reply only
                // acknowledges the call and carries nothing from the handler.
                this.handler.search(args.filter, args.callback);
                out.writeMessageBegin(new Message2("search", (byte) 2, seqId));
                SearchResultCodec.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("searchAll")) {
                SearchAllArgs args = new SearchAllArgs();
                args.read(in);
                in.readMessageEnd();
                SearchAllResult result = new SearchAllResult();
                // Like search, but it also passes the requested explorers to the handler, and the
                // reply is again an empty acknowledgement.
                this.handler.searchAll(args.filter, args.callback, args.explorers);
                out.writeMessageBegin(new Message2("searchAll", (byte) 2, seqId));
                SearchAllResult.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("cancelSearch")) {
                CancelSearchArgs args = new CancelSearchArgs();
                args.read(in);
                in.readMessageEnd();
                CancelSearchResult result = new CancelSearchResult();
                this.handler.cancelSearch(args.callback);
                out.writeMessageBegin(new Message2("cancelSearch", (byte) 2, seqId));
                CancelSearchResult.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("addRegistrarListener")) {
                AddRegistrarListenerArgs args = new AddRegistrarListenerArgs();
                args.read(in);
                in.readMessageEnd();
                AddRegistrarListenerResult result = new AddRegistrarListenerResult();
                // addRegistrarListener and removeRegistrarListener pass the listener object from
                // the request as it stands; any pairing between an add and its removal is left to
                // the handler.
                this.handler.addRegistrarListener(args.listener);
                out.writeMessageBegin(new Message2("addRegistrarListener", (byte) 2, seqId));
                AddRegistrarListenerResult.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("removeRegistrarListener")) {
                RemoveRegistrarListenerArgs args = new RemoveRegistrarListenerArgs();
                args.read(in);
                in.readMessageEnd();
                RemoveRegistrarListenerResult result = new RemoveRegistrarListenerResult();
                this.handler.removeRegistrarListener(args.listener);
                out.writeMessageBegin(new Message2("removeRegistrarListener", (byte) 2, seqId));
                RemoveRegistrarListenerResult.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("getKnownDevices")) {
                GetKnownDevicesArgs args = new GetKnownDevicesArgs();
                args.read(in);
                in.readMessageEnd();
                GetKnownDevicesResult result = new GetKnownDevicesResult();
                result.success = this.handler.getKnownDevices(args.filter);
                out.writeMessageBegin(new Message2("getKnownDevices", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("verifyConnectivity")) {
                VerifyConnectivityArgs args = new VerifyConnectivityArgs();
                args.read(in);
                in.readMessageEnd();
                VerifyConnectivityResult result = new VerifyConnectivityResult();
                this.handler.verifyConnectivity(args.device);
                out.writeMessageBegin(new Message2("verifyConnectivity", (byte) 2, seqId));
                VerifyConnectivityResult.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("getFilteredServices")) {
                GetFilteredServicesArgs args = new GetFilteredServicesArgs();
                args.read(in);
                in.readMessageEnd();
                GetFilteredServicesResult result = new GetFilteredServicesResult();
                result.success = this.handler.getFilteredServices(args.filter);
                out.writeMessageBegin(new Message2("getFilteredServices", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("getAllServices")) {
                GetAllServicesArgs args = new GetAllServicesArgs();
                GetAllServicesArgs.read(in);
                in.readMessageEnd();
                GetAllServicesResult result = new GetAllServicesResult();
                result.success = this.handler.getAllServices();
                out.writeMessageBegin(new Message2("getAllServices", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("getServicesByDevice")) {
                GetServicesByDeviceArgs args = new GetServicesByDeviceArgs();
                args.read(in);
                in.readMessageEnd();
                GetServicesByDeviceResult result = new GetServicesByDeviceResult();
                result.success = this.handler.getServicesByDevice(args.device);
                out.writeMessageBegin(new Message2("getServicesByDevice", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("getDevice")) {
                GetDeviceArgs args = new GetDeviceArgs();
                args.read(in);
                in.readMessageEnd();
                GetDeviceResult result = new GetDeviceResult();
                // getDevice looks the device up by the request's deviceId, and whatever the
                // handler returns is written back as the success field.
                result.success = this.handler.getDevice(args.deviceId);
                out.writeMessageBegin(new Message2("getDevice", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("getDevicesAndAllExplorerRoutes")) {
                GetDevicesAndAllExplorerRoutesArgs args = new GetDevicesAndAllExplorerRoutesArgs();
                GetDevicesAndAllExplorerRoutesArgs.read(in);
                in.readMessageEnd();
                GetDevicesAndAllExplorerRoutesResult result = new GetDevicesAndAllExplorerRoutesResult();
                result.success = this.handler.getDevicesAndAllExplorerRoutes();
                out.writeMessageBegin(new Message2("getDevicesAndAllExplorerRoutes", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("getConnectionInfo")) {
                GetConnectionInfoArgs args = new GetConnectionInfoArgs();
                args.read(in);
                in.readMessageEnd();
                GetConnectionInfoResult result = new GetConnectionInfoResult();
                result.success = this.handler.getConnectionInfo(args.target);
                out.writeMessageBegin(new Message2("getConnectionInfo", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("getConnectionInfo2")) {
                GetConnectionInfo2Args args = new GetConnectionInfo2Args();
                args.read(in);
                in.readMessageEnd();
                ConnectionInfo2Result result = new ConnectionInfo2Result();
                result.success = this.handler.getConnectionInfo2(args.target);
                out.writeMessageBegin(new Message2("getConnectionInfo2", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("clearDiscoveredCache")) {
                ClearDiscoveredCacheArgs args = new ClearDiscoveredCacheArgs();
                ClearDiscoveredCacheArgs.read(in);
                in.readMessageEnd();
                ClearDiscoveredCacheResult result = new ClearDiscoveredCacheResult();
                this.handler.clearDiscoveredCache();
                out.writeMessageBegin(new Message2("clearDiscoveredCache", (byte) 2, seqId));
                ClearDiscoveredCacheResult.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("getAvailableExplorers")) {
                GetAvailableExplorersArgs args = new GetAvailableExplorersArgs();
                GetAvailableExplorersArgs.read(in);
                in.readMessageEnd();
                GetAvailableExplorersResult result = new GetAvailableExplorersResult();
                result.success = this.handler.getAvailableExplorers();
                out.writeMessageBegin(new Message2("getAvailableExplorers", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("setDiscoverable")) {
                SetDiscoverableArgs args = new SetDiscoverableArgs();
                args.read(in);
                in.readMessageEnd();
                SetDiscoverableResult result = new SetDiscoverableResult();
                // The flag, the explorer list and the duration go to the handler together; this
                // layer does not check the duration, so any range rules belong to the handler.
                this.handler.setDiscoverable(args.discoverable, args.explorers, args.duration);
                out.writeMessageBegin(new Message2("setDiscoverable", (byte) 2, seqId));
                SetDiscoverableResult.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("registerDataExporter")) {
                RegisterDataExporterArgs args = new RegisterDataExporterArgs();
                args.read(in);
                in.readMessageEnd();
                RegisterDataExporterResult result = new RegisterDataExporterResult();
                this.handler.registerDataExporter(args.description, args.exporter);
                out.writeMessageBegin(new Message2("registerDataExporter", (byte) 2, seqId));
                RegisterDataExporterResult.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("deregisterDataExporter")) {
                DeregisterDataExporterArgs args = new DeregisterDataExporterArgs();
                args.read(in);
                in.readMessageEnd();
                DeregisterDataExporterResult result = new DeregisterDataExporterResult();
                this.handler.deregisterDataExporter(args.description);
                out.writeMessageBegin(new Message2("deregisterDataExporter", (byte) 2, seqId));
                DeregisterDataExporterResult.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("whisperlinkConsumerInit")) {
                WhisperlinkConsumerInitArgs args = new WhisperlinkConsumerInitArgs();
                args.read(in);
                in.readMessageEnd();
                WhisperlinkConsumerInitResult result = new WhisperlinkConsumerInitResult();
                this.handler.whisperlinkConsumerInit(args.consumer);
                out.writeMessageBegin(new Message2("whisperlinkConsumerInit", (byte) 2, seqId));
                WhisperlinkConsumerInitResult.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else if (message.name.equals("getAppId")) {
                GetAppIdArgs args = new GetAppIdArgs();
                args.read(in);
                in.readMessageEnd();
                GetAppIdResult result = new GetAppIdResult();
                result.success = this.handler.getAppId(args.request);
                out.writeMessageBegin(new Message2("getAppId", (byte) 2, seqId));

                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            } else {
                // The arguments of an unknown method are skipped as one struct, Thrift type 12, so
                // that readMessageEnd still finds the input at a message boundary.
                ProtocolUtil.skip(in, (byte) 12);
                in.readMessageEnd();
                // Exception type 1 is Thrift's unknown-method code; for a call named foo the text
                // reads Invalid method name: 'foo'.
                TApplicationException error = new TApplicationException(1, "Invalid method name: '" + message.name + "'");
                // Message type 3 marks a Thrift exception reply; it keeps the caller's name and
                // seqId, and this branch still returns true, unlike the protocol-error path.
                out.writeMessageBegin(new Message2(message.name, (byte) 3, message.seqId));
                error.b(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
        } catch (TProtocolException e) {
            // Only TProtocolException is caught here, whether it comes from decoding, the handler
            // or writing; any other exception leaves the method with no error reply. The input
            // message is closed before the error is answered.
            in.readMessageEnd();
            // Type 7 is Thrift's protocol-error code, and it carries the exception's message text.
            TApplicationException error = new TApplicationException(7, e.getMessage());
            // The name and seqId come from the header read before the failure, so the caller can
            // still match the error to its call.
            out.writeMessageBegin(new Message2(message.name, (byte) 3, seqId));
            error.b(out);
            out.writeMessageEnd();
            out.getTransport().flush();
            // False, unlike the unknown-method branch, reports the failed decode to the caller of
            // process.
            return false;
        }
    }
}

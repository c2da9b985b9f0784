/*
 * Holds a Thrift struct of destination and source endpoints, a services hash string and an int
 * version, and converts it to and from a TProtocol stream. write emits fields 1 to 4 in id order
 * and ends with a stop field, which read treats as its end marker, so read stops where write
 * ended. Endpoint2 instances handle their own nested encoding through their own read and write
 * methods. equals and hashCode cover the same four fields and leave isSet out.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;

public class ConnectionInfo implements Serializable {
    /**
     * Descriptors pair each field name with its Thrift type code (12 struct, 11 string, 8 i32) and
     * ids 1 to 4; read checks the same codes and ids when dispatching.
     */
    public static final TField DESTINATION_FIELD_DESC = new TField("destination", (byte) 12, (short) 1);
    public static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 12, (short) 2);
    public static final TField SOURCE_SERVICES_HASH_FIELD_DESC = new TField("sourceServicesHash", (byte) 11, (short) 3);
    public static final TField CONNECTION_INFO_VERSION_FIELD_DESC = new TField("connectionInfoVersion", (byte) 8, (short) 4);
    /**
     * isSet[0] becomes true when connectionInfoVersion is assigned by the four-argument
     * constructor or by read, and the copy constructor copies it; write, equals and hashCode do
     * not consult it.
     */
    public final boolean[] isSet = new boolean[1];
    public Endpoint2 destination;
    public Endpoint2 source;
    public String sourceServicesHash;
    public int connectionInfoVersion;

    public ConnectionInfo() {
    }

    /**
     * Endpoints are rebuilt through Endpoint2's copy constructor, so the copy gets its own
     * endpoint objects, while the immutable hash string is shared; a null field in the source
     * stays null.
     */
    public ConnectionInfo(ConnectionInfo connectionInfo) {
        boolean[] isSetFlags = connectionInfo.isSet;
        System.arraycopy(isSetFlags, 0, isSet, 0, isSetFlags.length);
        if (connectionInfo.destination != null) {
            this.destination = new Endpoint2(connectionInfo.destination);
        }
        if (connectionInfo.source != null) {
            this.source = new Endpoint2(connectionInfo.source);
        }
        if (connectionInfo.sourceServicesHash != null) {
            this.sourceServicesHash = connectionInfo.sourceServicesHash;
        }
        this.connectionInfoVersion = connectionInfo.connectionInfoVersion;
    }

    /**
     * Calling this() first keeps the same field initialisation as the empty constructor; the
     * version flag is set even when the version passed is 0.
     */
    public ConnectionInfo(Endpoint2 destination, Endpoint2 source, String sourceServicesHash, int connectionInfoVersion) {
        this();
        this.destination = destination;
        this.source = source;
        this.sourceServicesHash = sourceServicesHash;
        this.connectionInfoVersion = connectionInfoVersion;
        isSet[0] = true;
    }

    /**
     * Fields may arrive in any order. Type 0 marks the end of the struct, so the loop returns only
     * on that marker. Unknown ids and type mismatches go to TProtocolUtil.skip rather than being stored. No
     * field is checked as required, so absent fields stay null or keep their prior value.
     */
    public final void read(TProtocol tProtocol) throws IOException, TException {
        tProtocol.readStructBegin();
        while (true) {
            TField field = tProtocol.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                tProtocol.readStructEnd();
                return;
            }
            short id = field.id;
            if (id == 1) {
                if (type == 12) {
                    this.destination = new Endpoint2();
                    this.destination.read(tProtocol);
                } else {
                    TProtocolUtil.skip(tProtocol, type);
                }
            } else if (id != 2) {
                if (id != 3) {
                    if (id != 4) {
                        TProtocolUtil.skip(tProtocol, type);
                    } else if (type == 8) {
                        this.connectionInfoVersion = tProtocol.readI32();
                        this.isSet[0] = true;
                    } else {
                        TProtocolUtil.skip(tProtocol, type);
                    }
                } else if (type == 11) {
                    this.sourceServicesHash = tProtocol.readString();
                } else {
                    TProtocolUtil.skip(tProtocol, type);
                }
            } else if (type == 12) {
                this.source = new Endpoint2();
                this.source.read(tProtocol);
            } else {
                TProtocolUtil.skip(tProtocol, type);
            }
            // readFieldEnd runs after every stored or skipped field, so the next readFieldBegin
            // starts at the following field header.
            tProtocol.readFieldEnd();
        }
    }

    /**
     * Null endpoints and a null hash are left out of the stream entirely, so read on the other
     * side leaves them null; the version is always written, giving 0 when it was never set.
     */
    public final void write(TProtocol tProtocol) throws TException {
        ThriftUtil.writeStructBegin("ConnectionInfo", tProtocol);
        if (this.destination != null) {
            tProtocol.writeFieldBegin(DESTINATION_FIELD_DESC);
            this.destination.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        if (this.source != null) {
            tProtocol.writeFieldBegin(SOURCE_FIELD_DESC);
            this.source.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        if (this.sourceServicesHash != null) {
            tProtocol.writeFieldBegin(SOURCE_SERVICES_HASH_FIELD_DESC);
            tProtocol.writeString(this.sourceServicesHash);
            tProtocol.writeFieldEnd();
        }
        tProtocol.writeFieldBegin(CONNECTION_INFO_VERSION_FIELD_DESC);
        tProtocol.writeI32(this.connectionInfoVersion);
        tProtocol.writeFieldEnd();
        // The stop field is the type-0 header that ends read's loop; without it a reader would run
        // on into whatever data follows.
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }

    /**
     * Each nullable field matches only when both sides are null or both are present and equal;
     * endpoints compare with equalsDevice rather than equals. Two default instances are equal,
     * since all three references are null and both versions are 0.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean thatHasDestination;
        boolean thisHasSource;
        boolean thatHasSource;
        boolean thisHasHash;
        boolean thatHasHash;
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ConnectionInfo)) {
            return false;
        }
        ConnectionInfo connectionInfo = (ConnectionInfo) obj;
        Endpoint2 thisDestination = this.destination;
        boolean thisHasDestination = thisDestination != null;
        Endpoint2 thatDestination = connectionInfo.destination;
        if (thatDestination != null) {
            thatHasDestination = true;
        } else {
            thatHasDestination = false;
        }
        if (!((!thisHasDestination && !thatHasDestination) || (thisHasDestination && thatHasDestination && thisDestination.equalsDevice(thatDestination)))) {
            return false;
        }
        Endpoint2 thisSource = this.source;
        if (thisSource != null) {
            thisHasSource = true;
        } else {
            thisHasSource = false;
        }
        Endpoint2 thatSource = connectionInfo.source;
        if (thatSource != null) {
            thatHasSource = true;
        } else {
            thatHasSource = false;
        }
        if (!((!thisHasSource && !thatHasSource) || (thisHasSource && thatHasSource && thisSource.equalsDevice(thatSource)))) {
            return false;
        }
        String thisHash = this.sourceServicesHash;
        if (thisHash != null) {
            thisHasHash = true;
        } else {
            thisHasHash = false;
        }
        String thatHash = connectionInfo.sourceServicesHash;
        if (thatHash != null) {
            thatHasHash = true;
        } else {
            thatHasHash = false;
        }
        if (!((!thisHasHash && !thatHasHash) || (thisHasHash && thatHasHash && thisHash.equals(thatHash)))) {
            return false;
        }
        if (this.connectionInfoVersion != connectionInfo.connectionInfoVersion) {
            return false;
        }
        return true;
    }

    /**
     * Feeds a presence flag before each optional value, in the same field order as equals, then a
     * true flag and the version; isSet does not contribute, matching equals. The result is read
     * from the builder's b field.
     */
    @Override
    public final int hashCode() {
        i43 hashCodeBuilder = new i43();
        boolean hasDestination = this.destination != null;
        hashCodeBuilder.c(hasDestination);
        if (hasDestination) {
            hashCodeBuilder.b(this.destination);
        }
        boolean hasSource = this.source != null;
        hashCodeBuilder.c(hasSource);
        if (hasSource) {
            hashCodeBuilder.b(this.source);
        }
        boolean hasHash = this.sourceServicesHash != null;
        hashCodeBuilder.c(hasHash);
        if (hasHash) {
            hashCodeBuilder.b(this.sourceServicesHash);
        }
        hashCodeBuilder.c(true);
        hashCodeBuilder.a(this.connectionInfoVersion);
        return hashCodeBuilder.b;
    }

    @Override
    public final String toString() {
        // A default instance prints ConnectionInfo(destination:null, source:null,
        // sourceServicesHash:null, connectionInfoVersion:0); present endpoints print through their
        // own toString.
        StringBuffer stringBuffer = new StringBuffer("ConnectionInfo(");
        stringBuffer.append("destination:");
        if (this.destination == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.destination);
        }
        stringBuffer.append(", ");
        stringBuffer.append("source:");
        if (this.source == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.source);
        }
        stringBuffer.append(", ");
        stringBuffer.append("sourceServicesHash:");
        if (this.sourceServicesHash == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.sourceServicesHash);
        }
        stringBuffer.append(", ");
        stringBuffer.append("connectionInfoVersion:").append(this.connectionInfoVersion);
        stringBuffer.append(")");
        return stringBuffer.toString();
    }
}

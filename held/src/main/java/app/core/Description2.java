/*
 * Holds a description record made of two strings, four always-written numbers, an optional short
 * and an optional string, and moves it through a Thrift-style protocol. read fills fields from the
 * input by id and type code, and write emits them in ascending id order, so output from write can
 * be read back. Presence is tracked in two ways: strings are absent when null, and numbers go
 * through __isset_vector, of which only the minSupportedVersion slot changes equals, hashCode,
 * write or toString. Equality and hashing follow the same presence rules, so equal records hash
 * alike.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;

public class Description2 implements Serializable {
    /**
     * Each descriptor carries the same type code and id that read's switch tests for that field,
     * e.g. sid with 11 and 1; the ids run from 1 to 4 and from 6 to 9.
     */
    public static final FieldDescriptor SID_FIELD = new FieldDescriptor("sid", (byte) 11, (short) 1);
    public static final FieldDescriptor FRIENDLY_NAME_FIELD = new FieldDescriptor("friendlyName", (byte) 11, (short) 2);
    public static final FieldDescriptor ACCESS_LEVEL_FIELD = new FieldDescriptor("accessLevel", (byte) 8, (short) 3);
    public static final FieldDescriptor SECURITY_FIELD = new FieldDescriptor("security", (byte) 8, (short) 6);
    public static final FieldDescriptor FLAGS_FIELD = new FieldDescriptor("flags", (byte) 8, (short) 7);
    public static final FieldDescriptor VERSION_FIELD = new FieldDescriptor("version", (byte) 6, (short) 4);
    public static final FieldDescriptor MIN_SUPPORTED_VERSION_FIELD = new FieldDescriptor("minSupportedVersion", (byte) 6, (short) 8);
    public static final FieldDescriptor APP_DATA_FIELD = new FieldDescriptor("appData", (byte) 11, (short) 9);
    /**
     * Flag slots are 0 for accessLevel, 1 for security, 2 for flags, 3 for version and 4 for
     * minSupportedVersion. Strings have no slot and count as present when non-null.
     */
    public final boolean[] __isset_vector = new boolean[5];
    public int accessLevel = 0;

    public String appData;

    public int flags = 0;

    public String friendlyName;

    /**
     * This is the only field whose flag matters: when slot 4 is clear, equals, hashCode, write and
     * toString all act as if the field were absent, whatever value it holds.
     */
    public short minSupportedVersion;

    public int security = 0;

    public String sid;

    public short version = 0;

    public Description2() {
    }

    /**
     * Compares field by field and returns false at the first difference; a null argument is never
     * equal.
     */
    public final boolean isEqualTo(Description2 rhs) {
        if (rhs == null) {
            return false;
        }
        boolean this_present_mystring = this.sid != null;
        boolean that_present_mystring = rhs.sid != null;
        // If either side has the string, both must have it and the two must match; two nulls
        // match.
        if (this_present_mystring || that_present_mystring) {
            if (!(this_present_mystring && that_present_mystring)) {
                return false;
            }
            if (!this.sid.equals(rhs.sid)) {
                return false;
            }
        }
        boolean this_present_mym21 = this.friendlyName != null;
        boolean that_present_mym21 = rhs.friendlyName != null;
        if (this_present_mym21 || that_present_mym21) {
            if (!(this_present_mym21 && that_present_mym21)) {
                return false;
            }
            if (!this.friendlyName.equals(rhs.friendlyName)) {
                return false;
            }
        }
        // The four always-written numbers compare by value alone and their flags are ignored, so a
        // no-arg instance equals new Description2(null, null, 0, 0, 0, (short) 0).
        if (this.accessLevel != rhs.accessLevel) {
            return false;
        }
        if (this.security != rhs.security) {
            return false;
        }
        if (this.flags != rhs.flags) {
            return false;
        }
        if (this.version != rhs.version) {
            return false;
        }
        // With slot 4 clear on both sides the stored values are not compared, so values of 3 and 5
        // still count as equal.
        boolean this_present_minSupportedVersion = this.__isset_vector[4];
        boolean that_present_minSupportedVersion = rhs.__isset_vector[4];
        if (this_present_minSupportedVersion || that_present_minSupportedVersion) {
            if (!(this_present_minSupportedVersion && that_present_minSupportedVersion)) {
                return false;
            }
            if (this.minSupportedVersion != rhs.minSupportedVersion) {
                return false;
            }
        }
        boolean this_present_appData = this.appData != null;
        boolean that_present_appData = rhs.appData != null;
        if (this_present_appData || that_present_appData) {
            if (!(this_present_appData && that_present_appData)) {
                return false;
            }
            if (!this.appData.equals(rhs.appData)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Marks slots 0 to 3 but leaves slot 4 clear and appData null, so write omits both until they
     * are set elsewhere.
     */
    public Description2(String sid, String friendlyName, int accessLevel, int security, int flags, short version) {
        this();
        this.sid = sid;
        this.friendlyName = friendlyName;
        this.accessLevel = accessLevel;
        this.__isset_vector[0] = true;
        this.security = security;
        this.__isset_vector[1] = true;
        this.flags = flags;
        this.__isset_vector[2] = true;
        this.version = version;
        this.__isset_vector[3] = true;
    }

    public Description2(Description2 other) {
        // The flag array is copied first, so slot 4 and its value carry over together and the copy
        // equals the source.
        System.arraycopy(other.__isset_vector, 0, this.__isset_vector, 0, other.__isset_vector.length);
        if (other.sid != null) {
            this.sid = other.sid;
        }
        if (other.friendlyName != null) {
            this.friendlyName = other.friendlyName;
        }
        this.accessLevel = other.accessLevel;
        this.security = other.security;
        this.flags = other.flags;
        this.version = other.version;
        this.minSupportedVersion = other.minSupportedVersion;
        if (other.appData != null) {
            this.appData = other.appData;
        }
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof Description2) {
            return isEqualTo((Description2) that);
        }
        return false;
    }

    /**
     * Loops over fields until one with type 0 arrives, dispatching on id and then checking the
     * type code. A known id with an unexpected type, and any unknown id such as 5, is skipped
     * rather than failing the parse. Fields missing from the input keep their current values and
     * flags.
     */
    public final void read(ProtoInput input) throws IOException, TException {
        input.readStructBegin();
        while (true) {
            FieldDescriptor descriptor = input.readFieldBegin();
            if (descriptor.type == 0) {
                input.readStructEnd();
                return;
            }
            switch (descriptor.id) {
                case 1: {
                    // The string cases set no flag, because the non-null value itself marks the
                    // field as present.
                    if (descriptor.type == 11) {
                        this.sid = input.readString();
                    }
                    else {
                        ProtocolUtil.skip(input, descriptor.type);
                    }
                    break;
                }
                case 2: {
                    if (descriptor.type == 11) {
                        this.friendlyName = input.readString();
                    }
                    else {
                        ProtocolUtil.skip(input, descriptor.type);
                    }
                    break;
                }
                case 3: {
                    if (descriptor.type == 8) {
                        this.accessLevel = input.readI32();
                        // The flag is set only when the type matches, so a mistyped field 3 leaves
                        // accessLevel and slot 0 as they were.
                        this.__isset_vector[0] = true;
                    }
                    else {
                        ProtocolUtil.skip(input, descriptor.type);
                    }
                    break;
                }
                case 6: {
                    if (descriptor.type == 8) {
                        this.security = input.readI32();
                        this.__isset_vector[1] = true;
                    }
                    else {
                        ProtocolUtil.skip(input, descriptor.type);
                    }
                    break;
                }
                case 7: {
                    if (descriptor.type == 8) {
                        this.flags = input.readI32();
                        this.__isset_vector[2] = true;
                    }
                    else {
                        ProtocolUtil.skip(input, descriptor.type);
                    }
                    break;
                }
                case 4: {
                    if (descriptor.type == 6) {
                        this.version = input.readI16();
                        this.__isset_vector[3] = true;
                    }
                    else {
                        ProtocolUtil.skip(input, descriptor.type);
                    }
                    break;
                }
                case 8: {
                    if (descriptor.type == 6) {
                        this.minSupportedVersion = input.readI16();
                        this.__isset_vector[4] = true;
                    }
                    else {
                        ProtocolUtil.skip(input, descriptor.type);
                    }
                    break;
                }
                case 9: {
                    if (descriptor.type == 11) {
                        this.appData = input.readString();
                    }
                    else {
                        ProtocolUtil.skip(input, descriptor.type);
                    }
                    break;
                }
                // Unknown ids are consumed through ProtocolUtil.skip by their declared type,
                // letting the loop go on to the next field.
                default: {
                    ProtocolUtil.skip(input, descriptor.type);
                    break;
                }
            }
            // Runs after every field, whether read or skipped, so each readFieldBegin gets its
            // matching end.
            input.readFieldEnd();
        }
    }

    /**
     * Writes fields in ascending id order 1, 2, 3, 4, 6, 7, 8, 9, then the stop marker. The four
     * numbers are always written, even at 0, so reading the output sets slots 0 to 3 whatever they
     * were here. Strings go out only when non-null, and minSupportedVersion only when slot 4 is
     * set.
     */
    public final void write(ProtoInput oprot) throws TException {
        StructHelper.writeStructBegin("Description", oprot);
        if (this.sid != null) {
            oprot.writeFieldBegin(SID_FIELD);
            oprot.writeString(this.sid);
            oprot.writeFieldEnd();
        }
        if (this.friendlyName != null) {
            oprot.writeFieldBegin(FRIENDLY_NAME_FIELD);
            oprot.writeString(this.friendlyName);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(ACCESS_LEVEL_FIELD);
        oprot.writeI32(this.accessLevel);
        oprot.writeFieldEnd();
        // Version (id 4) goes before security (id 6) to keep the ids ascending, even though its
        // descriptor is declared later.
        oprot.writeFieldBegin(VERSION_FIELD);
        oprot.writeI16(this.version);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SECURITY_FIELD);
        oprot.writeI32(this.security);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FLAGS_FIELD);
        oprot.writeI32(this.flags);
        oprot.writeFieldEnd();
        if (this.__isset_vector[4]) {
            oprot.writeFieldBegin(MIN_SUPPORTED_VERSION_FIELD);
            oprot.writeI16(this.minSupportedVersion);
            oprot.writeFieldEnd();
        }
        if (this.appData != null) {
            oprot.writeFieldBegin(APP_DATA_FIELD);
            oprot.writeString(this.appData);
            oprot.writeFieldEnd();
        }
        // Ends the field list before the struct is closed; read's loop needs such an end in order
        // to return.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public final int hashCode() {
        // Follows equals: each field adds a presence boolean, then its value when present, so
        // equal records hash alike. The four always-compared numbers add a constant true, matching
        // the way equals ignores their flags.
        HashAccumulator builder = new HashAccumulator();
        boolean present_sid = this.sid != null;
        builder.appendBoolean(present_sid);
        if (present_sid) {
            builder.appendObject(this.sid);
        }
        boolean present_friendlyName = this.friendlyName != null;
        builder.appendBoolean(present_friendlyName);
        if (present_friendlyName) {
            builder.appendObject(this.friendlyName);
        }
        builder.appendBoolean(true);
        builder.appendInt(this.accessLevel);
        builder.appendBoolean(true);
        builder.appendInt(this.security);
        builder.appendBoolean(true);
        builder.appendInt(this.flags);
        builder.appendBoolean(true);
        // Shorts are folded in directly with hash = multiplier * hash + value; for a hash of 10
        // and a multiplier of 3, a version of 2 gives 32.
        short s = this.version;
        builder.hash = builder.multiplier * builder.hash + s;
        // A clear slot 4 adds only false, so a leftover value behind it never changes the hash.
        boolean present_minSupportedVersion = this.__isset_vector[4];
        builder.appendBoolean(present_minSupportedVersion);
        if (present_minSupportedVersion) {
            short s2 = this.minSupportedVersion;
            builder.hash = builder.multiplier * builder.hash + s2;
        }
        boolean present_appData = this.appData != null;
        builder.appendBoolean(present_appData);
        if (present_appData) {
            builder.appendObject(this.appData);
        }
        return builder.hash;
    }

    @Override
    public final String toString() {
        // Always prints the six leading fields and writes null strings as null;
        // minSupportedVersion and appData appear only when present, e.g. Description(sid:null,
        // friendlyName:a, accessLevel:0, security:0, flags:0, version:0).
        StringBuffer msg = new StringBuffer("Description");
        msg.append("(");
        msg.append("sid:");
        if (this.sid == null) {
            msg.append("null");
        }
        else {
            msg.append(this.sid);
        }
        msg.append(", ");
        msg.append("friendlyName:");
        if (this.friendlyName == null) {
            msg.append("null");
        }
        else {
            msg.append(this.friendlyName);
        }
        msg.append(", ");
        msg.append("accessLevel:");
        msg.append(this.accessLevel);
        msg.append(", ");
        msg.append("security:");
        msg.append(this.security);
        msg.append(", ");
        msg.append("flags:");
        msg.append(this.flags);
        msg.append(", ");
        msg.append("version:");
        msg.append(this.version);
        if (this.__isset_vector[4]) {
            msg.append(", ");
            msg.append("minSupportedVersion:");
            msg.append(this.minSupportedVersion);
        }
        if (this.appData != null) {
            msg.append(", ");
            msg.append("appData:");
            if (this.appData == null) {
                msg.append("null");
            }
            else {
                msg.append(this.appData);
            }
        }
        msg.append(")");
        return msg.toString();
    }
}

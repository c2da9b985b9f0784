/*
 * Holds a device record of nine numbered fields and reads and writes it by hand through the Apache
 * Thrift protocol. read() parses a struct from a TProtocol, including an inline ExtendedInfo with
 * its nested Dictionary and a map of Route structs, skipping unknown ids and mistyped fields.
 * write() emits the fields in id order, leaving out null references and an unset
 * extProtocolVersion. fieldIsSet records whether the two int fields were assigned, and equality,
 * hashing, write() and toString() consult slot 1 to decide whether extProtocolVersion counts.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public class Device implements Serializable {
    /**
     * Each descriptor pairs a field name with its Thrift type code (11 string, 8 i32, 12 struct,
     * 13 map) and the field id that read() switches on; write() passes them to writeFieldBegin.
     */
    public static final TField FRIENDLY_NAME_FIELD = new TField("friendlyName", (byte) 11, (short) 1);
    public static final TField UUID_FIELD = new TField("uuid", (byte) 11, (short) 2);
    public static final TField DEVICE_TYPE_FIELD = new TField("deviceType", (byte) 8, (short) 3);
    public static final TField EX_INFO_FIELD = new TField("exInfo", (byte) 12, (short) 4);
    public static final TField ROUTES_FIELD = new TField("routes", (byte) 13, (short) 5);
    public static final TField ACCOUNT_HINT_FIELD = new TField("accountHint", (byte) 11, (short) 6);
    public static final TField FAMILY_HINT_FIELD = new TField("familyHint", (byte) 11, (short) 7);
    public static final TField CDS_ID_FIELD = new TField("cdsId", (byte) 11, (short) 8);
    public static final TField EXT_PROTOCOL_VERSION_FIELD = new TField("extProtocolVersion", (byte) 8, (short) 9);
    /**
     * Field 4; null means absent, and write() and toString() then leave it out.
     */
    public ExtendedInfo exInfo;
    public String accountHint;
    public String cdsId;
    /**
     * Always written, compared and hashed, even if never assigned, so an unset value goes out as
     * 0.
     */
    public int deviceType;
    public String familyHint;
    public String friendlyName;
    /**
     * Counts as present only while fieldIsSet[1] is true; a value with the flag clear is neither
     * written, compared nor hashed.
     */
    public int extProtocolVersion;
    public String uuid;
    /**
     * Field 5, keyed by string; null and empty differ, since null is left out of write() while an
     * empty map is written with a size of 0.
     */
    public Map<String,Route> routes;
    /**
     * Slot 0 marks deviceType as assigned and slot 1 extProtocolVersion; int fields can't be null,
     * so these flags record their presence.
     */
    public final boolean[] fieldIsSet = new boolean[2];

    public Device() {
    }

    /**
     * Copies the presence flags first, then every field. Strings are shared, while exInfo and each
     * Route value are built anew through their one-argument constructors, and the routes map is a
     * new HashMap, so adding or removing routes on the copy leaves other's map unchanged. A null
     * other throws at the first line.
     */
    public Device(Device other) {
        System.arraycopy(other.fieldIsSet, 0, fieldIsSet, 0, other.fieldIsSet.length);
        // Skipping null strings changes nothing, because a new object's reference fields already
        // start as null.
        if (other.friendlyName != null) {
            this.friendlyName = other.friendlyName;
        }
        if (other.uuid != null) {
            this.uuid = other.uuid;
        }
        this.deviceType = other.deviceType;
        if (other.exInfo != null) {
            this.exInfo = new ExtendedInfo(other.exInfo);
        }
        if (other.routes != null) {
            Map<String,Route> __this__routes = new HashMap<String,Route>();
            for (Map.Entry<String, Route> other_element : other.routes.entrySet()) {

                String other_element_key = other_element.getKey();
                Route other_element_value = other_element.getValue();

                String __this__routes_copy_key = other_element_key;

                // Keys are reused as they are; each value gets a new Route built from the source
                // value.
                Route __this__routes_copy_value = new Route(other_element_value);

                __this__routes.put(__this__routes_copy_key, __this__routes_copy_value);
            }
            this.routes = __this__routes;
        }
        if (other.accountHint != null) {
            this.accountHint = other.accountHint;
        }
        if (other.familyHint != null) {
            this.familyHint = other.familyHint;
        }
        if (other.cdsId != null) {
            this.cdsId = other.cdsId;
        }
        this.extProtocolVersion = other.extProtocolVersion;
    }

    /**
     * Sets both strings and deviceType and marks deviceType as assigned; extProtocolVersion stays
     * unset, so write() omits it until setExtProtocolVersion is called.
     */
    public Device(String friendlyName, String uuid, int i) {
        this();
        this.friendlyName = friendlyName;
        this.uuid = uuid;
        this.deviceType = i;
        this.fieldIsSet[0] = true;
    }

    /**
     * Compares field by field in id order and returns false at the first mismatch. Each nullable
     * field passes when both sides are null or both are non-null and equal; exInfo is compared
     * with exInfo.a(), routes with Map.equals. deviceType is compared by value alone, whatever the
     * flags say.
     */
    public final boolean equalsDevice(Device that) {
        if (that == null) {
            return false;
        }
        boolean this_present_friendlyName = this.friendlyName != null;
        boolean that_present_friendlyName = that.friendlyName != null;
        // If either side is present, both must be present and equal: null against "TV" fails, null
        // against null moves on, "TV" against "TV" moves on.
        if ((this_present_friendlyName || that_present_friendlyName) && !(this_present_friendlyName && that_present_friendlyName && this.friendlyName.equals(that.friendlyName))) {
            return false;
        }
        boolean this_present_uuid = this.uuid != null;
        boolean that_present_uuid = that.uuid != null;
        if ((this_present_uuid || that_present_uuid) && !(this_present_uuid && that_present_uuid && this.uuid.equals(that.uuid))) {
            return false;
        }
        if (deviceType != that.deviceType) {
            return false;
        }
        boolean this_present_exInfo = this.exInfo != null;
        boolean that_present_exInfo = that.exInfo != null;
        if ((this_present_exInfo || that_present_exInfo) && !(this_present_exInfo && that_present_exInfo && this.exInfo.a(that.exInfo))) {
            return false;
        }
        boolean this_present_routes = this.routes != null;
        boolean that_present_routes = that.routes != null;
        if ((this_present_routes || that_present_routes) && !(this_present_routes && that_present_routes && this.routes.equals(that.routes))) {
            return false;
        }
        boolean this_present_accountHint = this.accountHint != null;
        boolean that_present_accountHint = that.accountHint != null;
        if ((this_present_accountHint || that_present_accountHint) && !(this_present_accountHint && that_present_accountHint && this.accountHint.equals(that.accountHint))) {
            return false;
        }
        boolean this_present_familyHint = this.familyHint != null;
        boolean that_present_familyHint = that.familyHint != null;
        if ((this_present_familyHint || that_present_familyHint) && !(this_present_familyHint && that_present_familyHint && this.familyHint.equals(that.familyHint))) {
            return false;
        }
        boolean this_present_cdsId = this.cdsId != null;
        boolean that_present_cdsId = that.cdsId != null;
        if ((this_present_cdsId || that_present_cdsId) && !(this_present_cdsId && that_present_cdsId && this.cdsId.equals(that.cdsId))) {
            return false;
        }
        // Presence comes from the flags, not the value: with both flags clear, values 3 and 5
        // still match, while a set 0 against a clear 0 fails.
        boolean this_present_extProtocolVersion = this.fieldIsSet[1];
        boolean that_present_extProtocolVersion = that.fieldIsSet[1];
        return (!(this_present_extProtocolVersion || that_present_extProtocolVersion) || (this_present_extProtocolVersion && that_present_extProtocolVersion && this.extProtocolVersion == that.extProtocolVersion));
    }

    public final int routesCount() {
        // Treats a null map as zero routes.
        return this.routes == null ? 0 : this.routes.size();
    }

    /**
     * Stores key, a Route, under element, a String, creating the map on first use; a repeated
     * element replaces the earlier Route.
     */
    public final void addRoute( Route key, String element) {
        if (this.routes == null) {
            this.routes = new HashMap<String,Route>();
        }
        this.routes.put(element, key);
    }

    /**
     * Reads one struct by looping over field headers until a STOP, dispatching on the field id. A
     * known id with an unexpected wire type is skipped like an unknown id, so that field keeps its
     * current value. Fields absent from the input are not cleared, so reading into a used Device
     * leaves older values in place.
     */
    public final void read(TProtocol iprot) throws IOException, TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker; readStructEnd pairs with the readStructBegin above
            // before returning.
            if (schemeField.type == 0) {
                iprot.readStructEnd();
                return;
            }
            switch (schemeField.id) {
                case 1:
                    // Any type other than string on id 1 is skipped rather than read, leaving
                    // friendlyName unchanged.
                    if (schemeField.type != 11) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.friendlyName = iprot.readString();
                        break;
                    }
                case 2:
                    if (schemeField.type != 11) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.uuid = iprot.readString();
                        break;
                    }
                case 3:
                    if (schemeField.type != 8) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        // The flag records that deviceType came from the input, as setDeviceType
                        // does.
                        this.deviceType = iprot.readI32();
                        this.fieldIsSet[0] = true;
                        break;
                    }

                case 4:
                    if (schemeField.type != 12) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        // exInfo is replaced before parsing, so an earlier ExtendedInfo is dropped
                        // even when the incoming nested struct holds no fields.
                        this.exInfo = new ExtendedInfo();
                        ExtendedInfo struct = this.exInfo;
                        iprot.readStructBegin();
                        while (true) {
                            TField schemeField2 = iprot.readFieldBegin();
                            if (schemeField2.type == 0) {
                                iprot.readStructEnd();
                                break;
                            }
                            // Ids 1 to 6 are strings stored in X through c0, id 7 is a nested
                            // Dictionary, and any other id is skipped; each ends with readFieldEnd
                            // after the switch.
                            switch (schemeField2.id) {
                                case 1:
                                    if (schemeField2.type != 11) {
                                        TProtocolUtil.skip(iprot, schemeField2.type);
                                        break;
                                    } else {
                                        struct.X = iprot.readString();
                                        break;
                                    }
                                case 2:
                                    if (schemeField2.type != 11) {
                                        TProtocolUtil.skip(iprot, schemeField2.type);
                                        break;
                                    } else {
                                        struct.Y = iprot.readString();
                                        break;
                                    }
                                case 3:
                                    if (schemeField2.type != 11) {
                                        TProtocolUtil.skip(iprot, schemeField2.type);
                                        break;
                                    } else {
                                        struct.Z = iprot.readString();
                                        break;
                                    }
                                case 4:
                                    if (schemeField2.type != 11) {
                                        TProtocolUtil.skip(iprot, schemeField2.type);
                                        break;
                                    } else {
                                        struct.a0 = iprot.readString();
                                        break;
                                    }
                                case 5:
                                    if (schemeField2.type != 11) {
                                        TProtocolUtil.skip(iprot, schemeField2.type);
                                        break;
                                    } else {
                                        struct.b0 = iprot.readString();
                                        break;
                                    }
                                case 6:
                                    if (schemeField2.type != 11) {
                                        TProtocolUtil.skip(iprot, schemeField2.type);
                                        break;
                                    } else {
                                        struct.c0 = iprot.readString();
                                        break;
                                    }
                                case 7:
                                    if (schemeField2.type != 12) {
                                        TProtocolUtil.skip(iprot, schemeField2.type);
                                        break;
                                    } else {
                                        // Inside the Dictionary, id 1 must be an i16 (type 6) and
                                        // sets Z[0] when read, and id 2 must be a map; anything
                                        // else is skipped.
                                        struct.d0 = new Dictionary();
                                        Dictionary struct2 = struct.d0;
                                        iprot.readStructBegin();
                                        while (true) {
                                            TField schemeField3 = iprot.readFieldBegin();
                                            if (schemeField3.type == 0) {
                                                iprot.readStructEnd();
                                                break;
                                            } else {
                                                switch (schemeField3.id) {
                                                    case 1:
                                                        if (schemeField3.type != 6) {
                                                            TProtocolUtil.skip(iprot, schemeField3.type);
                                                            break;
                                                        } else {
                                                            struct2.X = iprot.readI16();
                                                            struct2.Z[0] = true;
                                                            break;
                                                        }
                                                    case 2:
                                                        if (schemeField3.type != 13) {
                                                            TProtocolUtil.skip(iprot, schemeField3.type);
                                                            break;
                                                        } else {
                                                            TMap _map47 = iprot.readMapBegin();
                                                            // Capacity is twice the declared entry count: 4
                                                            // entries give capacity 8 and a resize threshold of
                                                            // 6 at the default load factor, so filling the map
                                                            // needs no resize.
                                                            struct2.Y = new HashMap<String, String>(_map47.size * 2);
                                                            for (int _i48 = 0; _i48 < _map47.size; ++_i48) {
                                                                String _key49 = iprot.readString();
                                                                String _val50 = iprot.readString();
                                                                // A repeated key on the wire overwrites the earlier
                                                                // value.
                                                                struct2.Y.put(_key49, _val50);
                                                            }
                                                            iprot.readMapEnd();
                                                            break;
                                                        }
                                                    default:
                                                        TProtocolUtil.skip(iprot, schemeField3.type);
                                                        break;
                                                }
                                                iprot.readFieldEnd();
                                            }
                                        }
                                        // Leaves the id 7 case once the Dictionary's STOP is read;
                                        // the readFieldEnd after the switch then closes field 7 of
                                        // ExtendedInfo.
                                        break;
                                    }
                                default:
                                    TProtocolUtil.skip(iprot, schemeField2.type);
                                    break;
                            }
                            iprot.readFieldEnd();
                        }
                        // Leaves case 4 after the ExtendedInfo STOP; the readFieldEnd at the
                        // bottom of the outer loop closes field 4.
                        break;
                    }

                case 5:
                    if (schemeField.type != 13) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        TMap _map37 = iprot.readMapBegin();
                        // routes is replaced, not merged, so routes from an earlier read are lost.
                        this.routes = new HashMap<String, Route>(_map37.size * 2);
                        for (int _i38 = 0; _i38 < _map37.size; ++_i38) {
                           String _key39 = iprot.readString();
                            Route _val40 = new Route();
                            iprot.readStructBegin();
                            while (true) {
                                TField schemeField4 = iprot.readFieldBegin();
                                if (schemeField4.type == 0) {
                                    iprot.readStructEnd();
                                    // A Route enters the map only after its STOP is read, so a
                                    // parse that throws midway adds nothing; a repeated key
                                    // replaces the earlier Route.
                                    routes.put((_key39), _val40);
                                    break;
                                } else {
                                    // is_set slots 0 and 1 flag b0 and c0, which write() checks
                                    // before emitting them.
                                    boolean[] is_set = _val40.d0;
                                    switch (schemeField4.id) {
                                        case 1:
                                            if (schemeField4.type != 11) {
                                                TProtocolUtil.skip(iprot, schemeField4.type);
                                                break;
                                            } else {
                                                _val40.X = iprot.readString();
                                                break;
                                            }
                                        case 2:
                                            if (schemeField4.type != 11) {
                                                TProtocolUtil.skip(iprot, schemeField4.type);
                                                break;
                                            } else {
                                                _val40.Y = iprot.readString();
                                                break;
                                            }
                                        case 3:
                                            if (schemeField4.type != 11) {
                                                TProtocolUtil.skip(iprot, schemeField4.type);
                                                break;
                                            } else {
                                                _val40.Z = iprot.readString();
                                                break;
                                            }
                                        case 4:
                                            if (schemeField4.type != 11) {
                                                TProtocolUtil.skip(iprot, schemeField4.type);
                                                break;
                                            } else {
                                                _val40.a0 = iprot.readString();
                                                break;
                                            }
                                        case 5:
                                            if (schemeField4.type != 8) {
                                                TProtocolUtil.skip(iprot, schemeField4.type);
                                                break;
                                            } else {
                                                _val40.b0 = iprot.readI32();
                                                is_set[0] = true;
                                                break;
                                            }
                                        case 6:
                                            if (schemeField4.type != 8) {
                                                TProtocolUtil.skip(iprot, schemeField4.type);
                                                break;
                                            } else {
                                                _val40.c0 = iprot.readI32();
                                                is_set[1] = true;
                                                break;
                                            }
                                        default:
                                            TProtocolUtil.skip(iprot, schemeField4.type);
                                            break;
                                    }
                                    iprot.readFieldEnd();
                                }

                            }
                        }

                        // Pairs with readMapBegin once every declared entry has been read.
                        iprot.readMapEnd();
                        break;
                    }
                case 6:
                    if (schemeField.type != 11) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.accountHint = iprot.readString();
                        break;
                    }
                case 7:
                    if (schemeField.type != 11) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.familyHint = iprot.readString();
                        break;
                    }
                case 8:
                    if (schemeField.type != 11) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.cdsId = iprot.readString();
                        break;
                    }
                case 9:
                    if (schemeField.type != 8) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.extProtocolVersion = iprot.readI32();
                        // Without this flag, write(), equals and hashCode would ignore the value
                        // just read.
                        this.fieldIsSet[1] = true;
                        break;
                    }
                default:
                    // Unknown ids are skipped whole, so newer senders with extra fields can still
                    // be read.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Runs after every field, read or skipped, to match each readFieldBegin.
            iprot.readFieldEnd();
        }
    }



    /**
     * Assigns deviceType and marks it as set.
     */
    public final void setDeviceType(int i) {
        this.deviceType = i;
        this.fieldIsSet[0] = true;
    }

    @Override
    public boolean equals(Object that) {
        // instanceof already rejects null, so this check only returns early.
        if (that == null) {
            return false;
        }
        if (that instanceof Device) {
            return equalsDevice((Device) that);
        }
        return false;
    }

    /**
     * Setting the flag is what makes write(), equals, hashCode and toString include the value;
     * assigning extProtocolVersion directly skips that.
     */
    public final void setExtProtocolVersion(int j) {
        this.extProtocolVersion = j;
        this.fieldIsSet[1] = true;
    }

    /**
     * Writes fields in id order 1 to 9, leaving out null references and extProtocolVersion while
     * fieldIsSet[1] is clear; deviceType is always written. ExtendedInfo, its Dictionary and each
     * Route are written inline, each closed by its own STOP and struct end.
     */
    public final void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("Device"));
        if (this.friendlyName != null) {
            oprot.writeFieldBegin(FRIENDLY_NAME_FIELD);
            oprot.writeString(this.friendlyName);
            oprot.writeFieldEnd();
        }
        if (this.uuid != null) {
            oprot.writeFieldBegin(UUID_FIELD);
            oprot.writeString(this.uuid);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(DEVICE_TYPE_FIELD);
        oprot.writeI32(this.deviceType);
        oprot.writeFieldEnd();
        if (this.exInfo != null) {
            oprot.writeFieldBegin(EX_INFO_FIELD);
            ExtendedInfo struct = this.exInfo;
            oprot.writeStructBegin(new TStruct("ExtendedInfo"));
            // Each non-null string goes out under its matching ExtendedInfo descriptor; null ones
            // are left out.
            if (struct.X != null) {
                oprot.writeFieldBegin(ExtendedInfo.e0);
                oprot.writeString(struct.X);
                oprot.writeFieldEnd();
            }
            if (struct.Y != null) {
                oprot.writeFieldBegin(ExtendedInfo.f0);
                oprot.writeString(struct.Y);
                oprot.writeFieldEnd();
            }
            if (struct.Z != null) {
                oprot.writeFieldBegin(ExtendedInfo.g0);
                oprot.writeString(struct.Z);
                oprot.writeFieldEnd();
            }
            if (struct.a0 != null) {
                oprot.writeFieldBegin(ExtendedInfo.h0);
                oprot.writeString(struct.a0);
                oprot.writeFieldEnd();
            }
            if (struct.b0 != null) {
                oprot.writeFieldBegin(ExtendedInfo.i0);
                oprot.writeString(struct.b0);
                oprot.writeFieldEnd();
            }
            if (struct.c0 != null) {
                oprot.writeFieldBegin(ExtendedInfo.j0);
                oprot.writeString(struct.c0);
                oprot.writeFieldEnd();
            }
            if (struct.d0 != null) {
                oprot.writeFieldBegin(ExtendedInfo.k0);
                Dictionary struct3 = struct.d0;
                oprot.writeStructBegin(new TStruct("Dictionary"));
                // The Dictionary's i16 is always written, even if Z[0] was never set.
                oprot.writeFieldBegin(Dictionary.a0);
                oprot.writeI16(struct3.X);
                oprot.writeFieldEnd();
                if (struct3.Y != null) {
                    oprot.writeFieldBegin(Dictionary.b0);
                    // The header declares string keys and values and the entry count, which must
                    // match the number of pairs written after it.
                    oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, struct3.Y.size()));
                    for (Map.Entry<String, String> _iter184 : struct3.Y.entrySet()) {
                        oprot.writeString(_iter184.getKey());
                        oprot.writeString(_iter184.getValue());
                    }
                    oprot.writeMapEnd();
                    oprot.writeFieldEnd();
                }
                // Each nested struct needs its own STOP before writeStructEnd, or a reader would
                // go on reading the parent's fields as the child's.
                oprot.writeFieldStop();
                oprot.writeStructEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeFieldEnd();
        }
        if (this.routes != null) {
            oprot.writeFieldBegin(ROUTES_FIELD);
            // The header declares string keys and struct values, with one Route written inline
            // after each key.
            oprot.writeMapBegin(new TMap((byte) 11, (byte) 12, this.routes.size()));
            for (Map.Entry<String, Route> _iter186 : this.routes.entrySet()) {
                oprot.writeString(_iter186.getKey());
                Route _iter187 = _iter186.getValue();
                boolean[] is_set = _iter187.d0;
                oprot.writeStructBegin(new TStruct("Route"));

                if (_iter187.X != null) {
                    oprot.writeFieldBegin(Route.e0);
                    oprot.writeString(_iter187.X);
                    oprot.writeFieldEnd();
                }
                if (_iter187.Y != null) {
                    oprot.writeFieldBegin(Route.f0);
                    oprot.writeString(_iter187.Y);
                    oprot.writeFieldEnd();
                }
                if (_iter187.Z != null) {
                    oprot.writeFieldBegin(Route.g0);
                    oprot.writeString(_iter187.Z);
                    oprot.writeFieldEnd();
                }
                if (_iter187.a0 != null) {
                    oprot.writeFieldBegin(Route.h0);
                    oprot.writeString(_iter187.a0);
                    oprot.writeFieldEnd();
                }
                // b0 and c0 are written only when their is_set slots are true, matching how read()
                // sets them.
                if (is_set[0]) {
                    oprot.writeFieldBegin(Route.i0);
                    oprot.writeI32(_iter187.b0);
                    oprot.writeFieldEnd();
                }
                if (is_set[1]) {
                    oprot.writeFieldBegin(Route.j0);
                    oprot.writeI32(_iter187.c0);
                    oprot.writeFieldEnd();
                }
                oprot.writeFieldStop();
                oprot.writeStructEnd();
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        if (this.accountHint != null) {
            oprot.writeFieldBegin(ACCOUNT_HINT_FIELD);
            oprot.writeString(this.accountHint);
            oprot.writeFieldEnd();
        }
        if (this.familyHint != null) {
            oprot.writeFieldBegin(FAMILY_HINT_FIELD);
            oprot.writeString(this.familyHint);
            oprot.writeFieldEnd();
        }
        if (this.cdsId != null) {
            oprot.writeFieldBegin(CDS_ID_FIELD);
            oprot.writeString(this.cdsId);
            oprot.writeFieldEnd();
        }
        // extProtocolVersion goes out only when flagged, so a value assigned without the setter is
        // dropped.
        if (this.fieldIsSet[1]) {
            oprot.writeFieldBegin(EXT_PROTOCOL_VERSION_FIELD);
            oprot.writeI32(this.extProtocolVersion);
            oprot.writeFieldEnd();
        }
        // Ends the Device struct; read() stops at this marker.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public int hashCode() {
        // Appends a presence flag before each nullable field, so a device with only friendlyName
        // set and one with only uuid set feed different sequences into the builder. Fields go in
        // the same order as equalsDevice, and extProtocolVersion is hashed only when its flag is
        // set, as in equality.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean hashCodePresent = this.friendlyName != null;
        hashCodeBuilder.appendBoolean(hashCodePresent);
        if (hashCodePresent) {
            hashCodeBuilder.appendObject(this.friendlyName);
        }
        boolean hashCodePresent2 = this.uuid != null;
        hashCodeBuilder.appendBoolean(hashCodePresent2);
        if (hashCodePresent2) {
            hashCodeBuilder.appendObject(this.uuid);
        }
        // Starts true because deviceType is always counted, then is reused for cdsId and turns
        // false only when cdsId is null.
        boolean hashCodePresent3 = true;
        hashCodeBuilder.appendBoolean(true);
        hashCodeBuilder.appendInt(this.deviceType);
        boolean hashCodePresent4 = this.exInfo != null;
        hashCodeBuilder.appendBoolean(hashCodePresent4);
        if (hashCodePresent4) {
            hashCodeBuilder.appendObject(this.exInfo);
        }
        boolean hashCodePresent5 = this.routes != null;
        hashCodeBuilder.appendBoolean(hashCodePresent5);
        if (hashCodePresent5) {
            hashCodeBuilder.appendObject(this.routes);
        }
        boolean hashCodePresent6 = this.accountHint != null;
        hashCodeBuilder.appendBoolean(hashCodePresent6);
        if (hashCodePresent6) {
            hashCodeBuilder.appendObject(this.accountHint);
        }
        boolean hashCodePresent7 = this.familyHint != null;
        hashCodeBuilder.appendBoolean(hashCodePresent7);
        if (hashCodePresent7) {
            hashCodeBuilder.appendObject(this.familyHint);
        }
        if (this.cdsId == null) {
            hashCodePresent3 = false;
        }
        hashCodeBuilder.appendBoolean(hashCodePresent3);
        if (hashCodePresent3) {
            hashCodeBuilder.appendObject(this.cdsId);
        }
        // Uses the flag rather than the value, as equalsDevice does.
        boolean boolValue = this.fieldIsSet[1];
        hashCodeBuilder.appendBoolean(boolValue);
        if (boolValue) {
            hashCodeBuilder.appendInt(this.extProtocolVersion);
        }
        return hashCodeBuilder.iTotal;
    }

    @Override
    public final String toString() {
        // friendlyName, uuid and deviceType are always printed, null strings as "null"; later
        // fields appear only when present, and extProtocolVersion only when flagged. A device
        // named "TV" with no uuid, type 2 and nothing else prints Device(friendlyName:TV,
        // uuid:null, deviceType:2).
        StringBuffer ret = new StringBuffer("Device(");
        ret.append("friendlyName:");
        if (this.friendlyName == null) {
            ret.append("null");
        } else {
            ret.append(this.friendlyName);
        }
        ret.append(", ");
        ret.append("uuid:");
        if (this.uuid == null) {
            ret.append("null");
        } else {
            ret.append(this.uuid);
        }
        ret.append(", ");
        ret.append("deviceType:");
        ret.append(this.deviceType);
        if (this.exInfo != null) {
            ret.append(", ");
            ret.append("exInfo:");
            if (this.exInfo == null) {
                ret.append("null");
            } else {
                ret.append(this.exInfo);
            }
        }
        if (this.routes != null) {
            ret.append(", ");
            ret.append("routes:");
            if (this.routes == null) {
                ret.append("null");
            } else {
                ret.append(this.routes);
            }
        }
        if (this.accountHint != null) {
            ret.append(", ");
            ret.append("accountHint:");
            if (this.accountHint == null) {
                ret.append("null");
            } else {
                ret.append(this.accountHint);
            }
        }
        if (this.familyHint != null) {
            ret.append(", ");
            ret.append("familyHint:");
            if (this.familyHint == null) {
                ret.append("null");
            } else {
                ret.append(this.familyHint);
            }
        }
        if (this.cdsId != null) {
            ret.append(", ");
            ret.append("cdsId:");
            if (this.cdsId == null) {
                ret.append("null");
            } else {
                ret.append(this.cdsId);
            }
        }
        if (this.fieldIsSet[1]) {
            ret.append(", ");
            ret.append("extProtocolVersion:");
            ret.append(this.extProtocolVersion);
        }
        ret.append(")");
        return ret.toString();
    }

}

/*
 * Sizes one map entry as a key written under field number 1 and a value under field number 2. The
 * work is done in computeEntrySize, a static method with two switches keyed by each FieldType's
 * ordinal: the first adds up the key part and the second adds the value part and returns the
 * total. Each case adds either a fixed width, or a count taken from calls into the classes e and f
 * of the androidx datastore protobuf package. Only the key and value types of the FieldSchema
 * passed in are read; the schema built by the constructor is simply held in a public field.
 */
package app.core;

/**
 * Computes the encoded size of a single map entry (key tag + key bytes + value
 * tag + value bytes) under the given key and value field types.
 */
public final class WireSizer {
    /**
     * computeEntrySize reads only keyType and valueType from a FieldSchema, so the codec and the
     * constant 26 given to this one play no part in that method.
     */
    public final FieldSchema schema;

    public WireSizer(FieldType keyType, FieldType valueType, Codec codec) {
        this.schema = new FieldSchema(keyType, valueType, codec, 26);
    }

    // The key is sized as field number 1 and the value as field number 2; a
    // GROUP-typed field counts its tag twice. Cases follow the type's ordinal.
    public static int computeEntrySize(FieldSchema f, Object key, Object value) {
        // The cast throws ClassCastException if keyType is not a FieldType; a null keyType passes
        // the GROUP check and then fails at ordinal() with NullPointerException.
        FieldType keyType = (FieldType) f.keyType;
        int tagSize = WireConstants.tagSize;
        // The running total starts with e.R(1) for the key's field number, and each case adds the
        // key's own bytes to it.
        int size = androidx.datastore.preferences.protobuf.e.R(1);
        if (keyType == FieldType.GROUP) {
            size *= 2;
        }
        switch (keyType.ordinal()) {
            // Fixed-width cases (0, 1, 5, 6, 7, 14, 15) add a constant of 8, 4, 8, 4, 1, 4 and 8
            // bytes, whatever the value. The cast with getClass() still rejects a key of the wrong
            // boxed type with ClassCastException, and a null key with NullPointerException.
            case 0:
                ((Double) key).getClass();
                size += Double.BYTES;
                break;
            case 1:
                ((Float) key).getClass();
                size += Float.BYTES;
                break;
            // Cases 2, 3 and 4 size the key through e.T on its numeric value, so the count depends
            // on the value rather than being fixed.
            case 2:
                size += androidx.datastore.preferences.protobuf.e.T(((Long) key).longValue());
                break;
            case 3:
                size += androidx.datastore.preferences.protobuf.e.T(((Long) key).longValue());
                break;
            case 4:
                size += androidx.datastore.preferences.protobuf.e.T(((Integer) key).intValue());
                break;
            case 5:
                ((Long) key).getClass();
                size += Long.BYTES;
                break;
            case 6:
                ((Integer) key).getClass();
                size += Integer.BYTES;
                break;
            case 7:
                ((Boolean) key).getClass();
                size += 1;
                break;
            // A case 8 key may be a ByteString2, sized as e.S of its byte count plus that count,
            // or a String, sized wholly by e.Q. Any other non-null type throws ClassCastException.
            case 8:
                if (key instanceof ByteString2) {
                    int sz = ((ByteString2) key).size();
                    size += androidx.datastore.preferences.protobuf.e.S(sz) + sz;
                    break;
                } else {
                    size += androidx.datastore.preferences.protobuf.e.Q((String) key);
                    break;
                }
            case 9:
                // Cases 9 and 10 treat the key as an object of class f and use its a(null) result.
                // Case 10 also adds e.S of that result, while case 9 adds the result alone.
                size += ((androidx.datastore.preferences.protobuf.f) (androidx.datastore.preferences.protobuf.a_2) key).a(null);
                break;
            case 10:
                int sz2 = ((androidx.datastore.preferences.protobuf.f) (androidx.datastore.preferences.protobuf.a_2) key).a(null);
                size += androidx.datastore.preferences.protobuf.e.S(sz2) + sz2;
                break;
            case 11:
                // A case 11 key is either a ByteString2 or a byte[], and both are sized the same
                // way from their byte count.
                if (key instanceof ByteString2) {
                    int sz3 = ((ByteString2) key).size();
                    size += androidx.datastore.preferences.protobuf.e.S(sz3) + sz3;
                    break;
                } else {
                    int sz4 = ((byte[]) key).length;
                    size += androidx.datastore.preferences.protobuf.e.S(sz4) + sz4;
                    break;
                }
            case 12:
                // Case 12 sizes an Integer key through e.S and case 13 through e.T.
                size += androidx.datastore.preferences.protobuf.e.S(((Integer) key).intValue());
                break;
            case 13:
                size += androidx.datastore.preferences.protobuf.e.T(((Integer) key).intValue());
                break;
            case 14:
                ((Integer) key).getClass();
                size += Integer.BYTES;
                break;
            case 15:
                ((Long) key).getClass();
                size += Long.BYTES;
                break;
            case 16:
                // Zigzag mapping keeps small negatives small before sizing. For i_key = -1, -1 >>
                // 31 is -1 and -1 << 1 is -2, and -1 ^ -2 gives 1. For 1 the result is 0 ^ 2 = 2,
                // and -2 maps to 3.
                int i_key = ((Integer) key).intValue();
                size += androidx.datastore.preferences.protobuf.e.S((i_key >> 31) ^ (i_key << 1));
                break;
            case 17:
                long l_key = ((Long) key).longValue();
                size += androidx.datastore.preferences.protobuf.e.T((l_key >> 63) ^ (l_key << 1));
                break;
            // Any ordinal above 17 throws here. A FieldType constant past ordinal 17 therefore
            // needs a case in this switch and in the value switch.
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        FieldType valueType = (FieldType) f.valueType;
        // The value is counted under field number 2, and its switch mirrors the key switch case
        // for case. It returns the finished total directly instead of adding to a running total.
        int valueTagSize = androidx.datastore.preferences.protobuf.e.R(2);
        if (valueType == FieldType.GROUP) {
            valueTagSize *= 2;
        }
        // For example, an Integer key of case 6 and a Boolean value of case 7 give e.R(1) + 4 +
        // e.R(2) + 1.
        int keyAndValueSize = size + valueTagSize;
        switch (valueType.ordinal()) {
            case 0:
                ((Double) value).getClass();
                return keyAndValueSize + Double.BYTES;
            case 1:
                ((Float) value).getClass();
                return keyAndValueSize + Float.BYTES;
            case 2:
                return keyAndValueSize + androidx.datastore.preferences.protobuf.e.T(((Long) value).longValue());
            case 3:
                return keyAndValueSize + androidx.datastore.preferences.protobuf.e.T(((Long) value).longValue());
            case 4:
                return keyAndValueSize + androidx.datastore.preferences.protobuf.e.T(((Integer) value).intValue());
            case 5:
                ((Long) value).getClass();
                return keyAndValueSize + Long.BYTES;
            case 6:
                ((Integer) value).getClass();
                return keyAndValueSize + Integer.BYTES;
            case 7:
                ((Boolean) value).getClass();
                return keyAndValueSize + 1;
            case 8:
                if (value instanceof ByteString2) {
                    int sz5 = ((ByteString2) value).size();
                    return keyAndValueSize + androidx.datastore.preferences.protobuf.e.S(sz5) + sz5;
                }
                // A value here that is not a ByteString2 must be a String; any other non-null type
                // throws ClassCastException.
                return keyAndValueSize + androidx.datastore.preferences.protobuf.e.Q((String) value);
            case 9:
                return keyAndValueSize + ((androidx.datastore.preferences.protobuf.f) (androidx.datastore.preferences.protobuf.a_2) value).a(null);
            case 10:
                int sz6 = ((androidx.datastore.preferences.protobuf.f) (androidx.datastore.preferences.protobuf.a_2) value).a(null);
                return keyAndValueSize + androidx.datastore.preferences.protobuf.e.S(sz6) + sz6;
            case 11:
                if (value instanceof ByteString2) {
                    int sz7 = ((ByteString2) value).size();
                    return keyAndValueSize + androidx.datastore.preferences.protobuf.e.S(sz7) + sz7;
                }
                int sz8 = ((byte[]) value).length;
                return keyAndValueSize + androidx.datastore.preferences.protobuf.e.S(sz8) + sz8;
            case 12:
                return keyAndValueSize + androidx.datastore.preferences.protobuf.e.S(((Integer) value).intValue());
            case 13:
                return keyAndValueSize + androidx.datastore.preferences.protobuf.e.T(((Integer) value).intValue());
            case 14:
                ((Integer) value).getClass();
                return keyAndValueSize + Integer.BYTES;
            case 15:
                ((Long) value).getClass();
                return keyAndValueSize + Long.BYTES;
            case 16:
                int i_val = ((Integer) value).intValue();
                return keyAndValueSize + androidx.datastore.preferences.protobuf.e.S((i_val >> 31) ^ (i_val << 1));
            case 17:
                // The long form shifts by 63 rather than 31, so -1L maps to 1L and 1L to 2L, as in
                // the int case.
                long l_val = ((Long) value).longValue();
                return keyAndValueSize + androidx.datastore.preferences.protobuf.e.T((l_val >> 63) ^ (l_val << 1));
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
    }
}

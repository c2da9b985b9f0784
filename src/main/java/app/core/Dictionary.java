package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TField;

/**
 * Nested struct of ExtendedInfo, read and written inline by Device: an i16 value (field 1, flagged in
 * Z[0] once read) and a string-to-string map (field 2, present when non-null).
 */
public class Dictionary implements Serializable {
    public static final TField a0 = new TField("X", (byte) 6, (short) 1);
    public static final TField b0 = new TField("Y", (byte) 13, (short) 2);
    public short X;
    public Map<String, String> Y;
    public final boolean[] Z = new boolean[1];

    public Dictionary() {
    }

    /**
     * The map is copied, so the copy never shares it with other; its strings are shared.
     */
    public Dictionary(Dictionary other) {
        System.arraycopy(other.Z, 0, this.Z, 0, other.Z.length);
        this.X = other.X;
        if (other.Y != null) {
            this.Y = new HashMap<String, String>(other.Y);
        }
    }

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof Dictionary)) {
            return false;
        }
        Dictionary other = (Dictionary) that;
        if (this.X != other.X) {
            return false;
        }
        return this.Y == null ? other.Y == null : this.Y.equals(other.Y);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.appendInt(this.X);
        hashCodeBuilder.appendBoolean(this.Y != null);
        if (this.Y != null) {
            hashCodeBuilder.appendObject(this.Y);
        }
        return hashCodeBuilder.iTotal;
    }
}

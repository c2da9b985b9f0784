package app.core;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

/**
 * Struct held in Device.exInfo and read and written inline by Device: six string fields (IDs 1-6)
 * and a nested Dictionary (ID 7), each present when non-null.
 */
public class ExtendedInfo implements Serializable {
    public static final TField e0 = new TField("X", (byte) 11, (short) 1);
    public static final TField f0 = new TField("Y", (byte) 11, (short) 2);
    public static final TField g0 = new TField("Z", (byte) 11, (short) 3);
    public static final TField h0 = new TField("a0", (byte) 11, (short) 4);
    public static final TField i0 = new TField("b0", (byte) 11, (short) 5);
    public static final TField j0 = new TField("c0", (byte) 11, (short) 6);
    public static final TField k0 = new TField("d0", (byte) 12, (short) 7);
    public String X;
    public String Y;
    public String Z;
    public String a0;
    public String b0;
    public String c0;
    public Dictionary d0;

    public ExtendedInfo() {
    }

    /**
     * Strings are shared; the Dictionary goes through its copy constructor.
     */
    public ExtendedInfo(ExtendedInfo other) {
        this.X = other.X;
        this.Y = other.Y;
        this.Z = other.Z;
        this.a0 = other.a0;
        this.b0 = other.b0;
        this.c0 = other.c0;
        if (other.d0 != null) {
            this.d0 = new Dictionary(other.d0);
        }
    }

    /**
     * Field-by-field equality, as Device.equalsDevice uses it; a null field equals only null.
     */
    public final boolean a(ExtendedInfo that) {
        if (that == null) {
            return false;
        }
        return same(this.X, that.X) && same(this.Y, that.Y) && same(this.Z, that.Z) && same(this.a0, that.a0)
                && same(this.b0, that.b0) && same(this.c0, that.c0) && same(this.d0, that.d0);
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof ExtendedInfo && a((ExtendedInfo) that);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        for (Object value : new Object[]{this.X, this.Y, this.Z, this.a0, this.b0, this.c0, this.d0}) {
            hashCodeBuilder.appendBoolean(value != null);
            if (value != null) {
                hashCodeBuilder.appendObject(value);
            }
        }
        return hashCodeBuilder.iTotal;
    }
}

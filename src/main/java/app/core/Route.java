package app.core;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

/**
 * Value of Device.routes, read and written inline by Device: four string fields (IDs 1-4, present
 * when non-null) and two i32 fields (IDs 5 and 6, present when flagged in d0[0] and d0[1]).
 */
public class Route implements Serializable {
    public static final TField e0 = new TField("X", (byte) 11, (short) 1);
    public static final TField f0 = new TField("Y", (byte) 11, (short) 2);
    public static final TField g0 = new TField("Z", (byte) 11, (short) 3);
    public static final TField h0 = new TField("a0", (byte) 11, (short) 4);
    public static final TField i0 = new TField("b0", (byte) 8, (short) 5);
    public static final TField j0 = new TField("c0", (byte) 8, (short) 6);
    public String X;
    public String Y;
    public String Z;
    public String a0;
    public int b0;
    public int c0;
    public final boolean[] d0 = new boolean[2];

    public Route() {
    }

    public Route(Route other) {
        System.arraycopy(other.d0, 0, this.d0, 0, other.d0.length);
        this.X = other.X;
        this.Y = other.Y;
        this.Z = other.Z;
        this.a0 = other.a0;
        this.b0 = other.b0;
        this.c0 = other.c0;
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Like Device.equalsDevice: strings by value, and each int only when flagged on both sides
     * (flagged on one side only means unequal).
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof Route)) {
            return false;
        }
        Route other = (Route) that;
        if (!same(this.X, other.X) || !same(this.Y, other.Y) || !same(this.Z, other.Z) || !same(this.a0, other.a0)) {
            return false;
        }
        if (this.d0[0] != other.d0[0] || (this.d0[0] && this.b0 != other.b0)) {
            return false;
        }
        return this.d0[1] == other.d0[1] && (!this.d0[1] || this.c0 == other.c0);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        for (Object value : new Object[]{this.X, this.Y, this.Z, this.a0}) {
            hashCodeBuilder.appendBoolean(value != null);
            if (value != null) {
                hashCodeBuilder.appendObject(value);
            }
        }
        hashCodeBuilder.appendBoolean(this.d0[0]);
        if (this.d0[0]) {
            hashCodeBuilder.appendInt(this.b0);
        }
        hashCodeBuilder.appendBoolean(this.d0[1]);
        if (this.d0[1]) {
            hashCodeBuilder.appendInt(this.c0);
        }
        return hashCodeBuilder.iTotal;
    }
}

/*
 * Holder with final fields for an int type, a success flag and two byte arrays; the constructor
 * stores the array references as passed.
 */
package app.core;

public final class PacketResult {

    public final int type;
    public final boolean success;
    public final byte[] data1;
    public final byte[] data2;

    public PacketResult(int type, boolean success, byte[] data1, byte[] data2) {
        this.type = type;
        this.success = success;
        this.data1 = data1;
        this.data2 = data2;
    }
}

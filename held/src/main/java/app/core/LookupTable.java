/*
 * Holds a coder object and a 256-entry int table, plus an index, a finished flag and five int
 * slots that start at zero.
 */
package app.core;

public final class LookupTable {
    public final Object coder;
    public final int[] table;
    public int index;
    public boolean finished;
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;

    public LookupTable(int size) {
        // A size of 1 picks a ByteArrayScratch coder and any other value picks a ByteReader. The
        // table is 256 ints either way.
        switch (size) {
            case 1:
                this.coder = new ByteArrayScratch();
                this.table = new int[256];
                break;
            default: {
                this.coder = new ByteReader();
                this.table = new int[256];
                break;
            }
        }
    }
}

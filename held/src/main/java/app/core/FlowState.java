/*
 * Mutable holder of index bounds, jump data, sizes and an item list tied to a FlowContainer
 * parent. Its getters only return startIndex, endIndex, calculatedSize0 and calculatedSize2.
 */
package app.core;

import java.util.ArrayList;

public final class FlowState {
    public FlowContainer parent;
    public int startIndex;
    public int endIndex;
    public int jumpIndex;
    public boolean jumpOrNot;
    public int calculatedSize1;
    public int lineCount;
    /**
     * Stays null until something assigns it.
     */
    public int[] sizes = null;
    /**
     * The first and last offsets read 0 until they are assigned.
     */
    public int calculatedSize0 = 0;
    public int calculatedSize2 = 0;
    public final ArrayList items = new ArrayList();

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final int getEndIndex() {
        return this.endIndex;
    }


    public final int getFirstOffset() {
        return this.calculatedSize0;
    }

    public final int getLastOffset() {
        return this.calculatedSize2;
    }

}

/*
 * Int level exposed through IntValueProvider, with shared constants for 0 to 7 built once at class
 * load.
 */
package app.core;

import java.io.Serializable;

public final class Level2 implements IntValueProvider, Serializable {
    public static final Level2 VALUE_0;
    public static final Level2 VALUE_1;
    public static final Level2 VALUE_2;
    public static final Level2 VALUE_3;
    public static final Level2 VALUE_4;
    public static final Level2 VALUE_5;
    public static final Level2 VALUE_6;
    public static final Level2 VALUE_7;
    public final int value;

    static {
        VALUE_0 = new Level2(0);
        VALUE_1 = new Level2(1);
        VALUE_2 = new Level2(2);
        VALUE_3 = new Level2(3);
        VALUE_4 = new Level2(4);
        VALUE_5 = new Level2(5);
        VALUE_6 = new Level2(6);
        VALUE_7 = new Level2(7);
    }

    /**
     * Public, so other values and duplicate instances can exist; with no equals override, compare
     * getValue() rather than references.
     */
    public Level2(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}

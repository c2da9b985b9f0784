/*
 * Holds one shared, fixed array of integer attribute resource identifiers.
 */
package app.core;

public abstract class AttrIds {
    public static final int[] ATTRS = {16842948, 16842987, 16842993, 2130969188, 2130969189, 2130969190, 2130969191,
            2130969192, 2130969402, 2130969829, 2130969943, 2130969959};
}

/*
 * Static arrays of attribute resource ids. When one is passed to obtainStyledAttributes, an id's
 * position in it is its index in the returned TypedArray, so reordering or inserting shifts every
 * later index. The arrays are final references, but their elements can still be changed by any
 * caller, which would affect every later lookup.
 */
package app.core;

/**
 * Attribute id arrays for styleable lookups.
 */
public abstract class StyleableIds {
    public static final int[] attrsBase = {16843247, 16843248, 16843249, 2130969069, 2130970007, 2130970008};
    
    public static final int[] attrsLayout = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255,
            2130969062, 2130969063, 2130969064, 2130969068, 2130969709, 2130969775};

    /**
     * A single id, so only index 0 exists in the resulting TypedArray.
     */
    public static final int[] attrsShape = {2130970239};
    
    public static final int[] attrsBorder = {16842930, 16843256, 2130969130, 2130969131, 2130970239};
    
    /**
     * The same ids as attrsBorder without the last one, so the first four indices match between
     * the two.
     */
    public static final int[] attrsBorderSimple = {16842930, 16843256, 2130969130, 2130969131};
    
    public static final int[] attrsView = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238,
            16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124,
            16844129, 2130968630, 2130968632, 2130969055, 2130969059, 2130969114, 2130969116, 2130969260,
            2130969309, 2130969315, 2130969349, 2130969385, 2130969399, 2130969725, 2130969759, 2130969873,
            2130969902, 2130969935, 2130970006, 2130970167, 2130970268};
    
    public static final int[] attrsGroup = {16843239, 2130969342, 2130969726};
    
    public static final int[] attrsRange = {16843039, 16843040, 2130969608, 2130969613};
    
    public static final int[] attrsSlider = {16842994, 16843062, 2130968625, 2130969637, 2130969870,
            2130969911, 2130970235};
    
    public static final int[] attrsCompound = {16843247, 16843248, 16843249, 16843627, 16843628,
            2130969069, 2130970007, 2130970008, 2130970018, 2130970019};
    
    /**
     * Holds the same ids in the same order as attrsCompound, so indices are interchangeable.
     */
    public static final int[] attrsCompoundAlt = {16843247, 16843248, 16843249, 16843627, 16843628,
            2130969069, 2130970007, 2130970008, 2130970018, 2130970019};
    
}

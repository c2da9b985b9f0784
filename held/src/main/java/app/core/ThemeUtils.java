/*
 * Reads colors and color state lists from a Context's theme and works out a disabled variant of a
 * themed color. Lookups put the wanted attribute into a shared one-slot array, obtain a
 * ThemeTypedArray for it and recycle that array in a finally block. resolveDisabledColor prefers
 * the disabled entry of a stateful color list. Otherwise it scales the plain theme color's alpha
 * by a float read from the theme. The theme check only logs an error and does not throw.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    public static final int[] CHECKED_STATE_SET;
    public static final int[] DISABLED_STATE_SET;
    public static final int[] EMPTY_STATE_SET;
    public static final int[] FOCUSED_STATE_SET;
    public static final int[] PRESSED_STATE_SET;
    /**
     * Shared scratch array reused by every lookup, and each call overwrites slot 0 before reading
     * it.
     */
    public static final int[] TEMP_ARRAY;
    /**
     * Gives each thread its own TypedValue, created lazily on first use and then reused.
     */
    public static final ThreadLocal TL_TYPED_VALUE;

    static {
        TEMP_ARRAY = new int[1];
        DISABLED_STATE_SET = new int[]{-16842910};
        FOCUSED_STATE_SET = new int[]{16842908};
        PRESSED_STATE_SET = new int[]{16842919};
        CHECKED_STATE_SET = new int[]{16842912};
        EMPTY_STATE_SET = new int[0];
        TL_TYPED_VALUE = new ThreadLocal();
    }

    public static void checkAppCompatTheme(Context context, View view) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ThemeAttrs.APPCOMPAT_ATTRS);
        try {
            // A missing value only logs an error; the view keeps working and nothing is thrown.
            if (!obtainStyledAttributes.hasValue(117)) {
                Log.e("ThemeUtils", "View " + String.valueOf(view.getClass()) + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static int getThemeColor(Context context, int attr) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = attr;
        ThemeTypedArray obtain = ThemeTypedArray.obtain(context, null, attrs);
        try {
            // Returns 0 when the attribute resolves to no color.
            return ((TypedArray) obtain.typedArray).getColor(0, 0);
        } finally {
            obtain.recycle();
        }
    }

    public static ColorStateList getThemeColorStateList(Context context, int attr) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = attr;
        ThemeTypedArray obtain = ThemeTypedArray.obtain(context, null, attrs);
        try {
            return obtain.getColorStateList(0);
        } finally {
            obtain.recycle();
        }
    }

    public static int resolveDisabledColor(Context context, int attr) {
        ColorStateList themeColorStateList = getThemeColorStateList(context, attr);
        // A stateful list already defines a disabled color, which is returned with the list's
        // default as fallback when no state matches.
        if (themeColorStateList != null && themeColorStateList.isStateful()) {
            return themeColorStateList.getColorForState(DISABLED_STATE_SET, themeColorStateList.getDefaultColor());
        }
        ThreadLocal threadLocal = TL_TYPED_VALUE;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        context.getTheme().resolveAttribute(16842803, typedValue, true);
        float f = typedValue.getFloat();
        int themeColor = getThemeColor(context, attr);
        // Keeps the RGB and scales only the alpha, e.g. alpha 255 with a float of 0.5 gives
        // Math.round(127.5) = 128.
        return ColorMath.setAlphaComponent(themeColor, Math.round(Color.alpha(themeColor) * f));
    }
}

package app.core;

import android.content.Context;
import android.util.TypedValue;

/** Small helpers of the app's own views. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A size in dp as whole pixels on this screen (30 dp at density 2 is 60 px). */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

/*
 * Adds display cutout support to WindowInsetsImplBase by delegating to the platform insets it
 * holds. Consuming the cutout builds a new WindowInsetsCompat from the platform's consumed copy,
 * and the cutout itself is wrapped into a DisplayCutoutCompat.
 */
package app.core;

import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends WindowInsetsImplBase {

    public DisplayCutoutWindowInsets(WindowInsetsCompat windowInsetsCompat,
            WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public WindowInsetsCompat consumeDisplayCutout() {
        return WindowInsetsCompat.createFrom(platformInsets.consumeDisplayCutout(),
                null); // WindowInsets -> WindowInsetsCompat
    }

    @Override
    public DisplayCutoutCompat getDisplayCutout() {
        return DisplayCutoutCompat.wrap(platformInsets.getDisplayCutout()); // DisplayCutout -> DisplayCutoutCompat
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        DisplayCutoutWindowInsets ln = (DisplayCutoutWindowInsets) o;
        return Objects.equals(platformInsets, ln.platformInsets)
                && Objects.equals(cachedInsets, ln.cachedInsets)
                && equalsSafe(typeMask, ln.typeMask);
    }

    @Override
    public int hashCode() {
        // Hashing only the platform insets stays consistent with equals, because equal objects
        // must already have equal platform insets.
        return platformInsets.hashCode();
    }
}

/*
 * Thin wrapper over a platform DisplayCutout that forwards its four safe insets and bases
 * equality, hashing and text on the wrapped cutout.
 */
package app.core;

import android.view.DisplayCutout;

import java.util.Objects;

public final class DisplayCutoutCompat {
	public final DisplayCutout displayCutout;

	public DisplayCutoutCompat(DisplayCutout displayCutout) {
		this.displayCutout = displayCutout;
	}

	/**
	 * A null cutout gives a null result rather than a wrapper around null.
	 */
	public static DisplayCutoutCompat wrap(DisplayCutout value) {
		if (value == null) return null;
		return new DisplayCutoutCompat(value);
	}

	public final int getSafeInsetBottom() {
		return displayCutout.getSafeInsetBottom();
	}

	public final int getSafeInsetLeft() {
		return displayCutout.getSafeInsetLeft();
	}

	public final int getSafeInsetRight() {
		return displayCutout.getSafeInsetRight();
	}

	public final int getSafeInsetTop() {
		return displayCutout.getSafeInsetTop();
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		// Requires the exact same class; subclasses and other types are never equal.
		if (o == null || DisplayCutoutCompat.class != o.getClass()) {
			return false;
		}
		DisplayCutoutCompat that = (DisplayCutoutCompat) o;
		return Objects.equals(displayCutout, that.displayCutout);
	}

	@Override
	public final int hashCode() {
		DisplayCutout displayCutout = this.displayCutout;
		// A null cutout hashes to 0, consistent with Objects.equals treating two nulls as equal.
		return displayCutout == null ? 0 : displayCutout.hashCode();
	}

	@Override
	public final String toString() {
		return "DisplayCutoutCompat{" + this.displayCutout + "}";
	}
}

/*
 * Result of a font load: either a typeface with status 0, or a status code with no typeface.
 */
package app.core;

import android.graphics.Typeface;

public final class FontResult {
	public final int statusCode;
	public final Typeface typeface;

	public FontResult(int statusCode) {
		typeface = null;
		this.statusCode = statusCode;
	}

	public FontResult(Typeface typeface) {
		this.typeface = typeface;
		statusCode = 0;
	}
}

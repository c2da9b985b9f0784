/*
 * Text span that puts one typeface on the paint both when text is measured and when it is drawn,
 * so layout widths match the glyphs that are rendered.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import kotlin.jvm.internal.Intrinsics;

public final class TypefaceSpan extends MetricAffectingSpan {
    
    public final Typeface typeface;
    
    public TypefaceSpan(Typeface typeface) {
        super();
        // A null typeface is stored as given and passed to setTypeface unchanged.
        this.typeface = typeface;
    }
    
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        textPaint.setTypeface(typeface);
    }
    
    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "paint");
        textPaint.setTypeface(typeface);
    }
}

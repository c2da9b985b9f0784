/*
 * Measures a string's width and ascent with one TextPaint and caches both values until they are
 * marked dirty. setStyle loads a new style into the paint, marks the cache dirty and notifies the
 * weakly held view. The getters measure only while dirty.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextStyleMeasurer {
    public TextStyleSpec style;
    public float textAscent;
    public float textWidth;
    /**
     * Flag 1 turns on anti-aliasing.
     */
    public final TextPaint paint = new TextPaint(1);
    public final MeasureCallback paintCallback = new MeasureCallback(1, this);
    public boolean dirty = true;
    /**
     * Held weakly so the measurer does not keep the view alive, and every use checks it for null.
     */
    public WeakReference viewRef = new WeakReference(null);

    public TextStyleMeasurer(StatefulView statefulView) {
        this.viewRef = new WeakReference(statefulView);
    }

    /**
     * The argument is read only while dirty, so passing a different string returns the old cached
     * value until invalidate() is called.
     */
    public final float getTextAscent(String str) {
        if (!this.dirty) {
            return this.textAscent;
        }
        measureText(str);
        return this.textAscent;
    }

    public final float getTextWidth(String str) {
        if (!this.dirty) {
            return this.textWidth;
        }
        measureText(str);
        return this.textWidth;
    }

    public final void invalidate() {
        this.dirty = true;
    }

    public final void measureText(String str) {
        float measureText;
        Paint textPaint = this.paint;
        if (str != null) {
            measureText = textPaint.measureText((CharSequence) str, 0, str.length());
        } else {
            measureText = 0.0f;
        }
        this.textWidth = measureText;
        // Font ascent is negative above the baseline, so its absolute value is a positive height.
        // Null text gives 0 for both width and ascent.
        this.textAscent = str != null ? Math.abs(textPaint.getFontMetrics().ascent) : 0.0f;
        this.dirty = false;
    }

    public final void setStyle(TextStyleSpec textStyleSpec, Context context) {
        // Styles are compared by identity, so setting the same instance again does nothing at all.
        if (this.style != textStyleSpec) {
            this.style = textStyleSpec;
            if (textStyleSpec != null) {
                TextPaint textPaint = this.paint;
                MeasureCallback measureCallback = this.paintCallback;
                textStyleSpec.prepare(context, textPaint, measureCallback);
                // applyStyle therefore sees the view's current drawable state, and a collected
                // view leaves the paint's previous state in place.
                StatefulView statefulView = (StatefulView) this.viewRef.get();
                if (statefulView != null) {
                    textPaint.drawableState = statefulView.getState();
                }
                textStyleSpec.applyStyle(context, textPaint, measureCallback);
                this.dirty = true;
            }
            // This also runs for a null style, so clearing the style still refreshes the view,
            // even though the paint keeps its old settings.
            StatefulView statefulView2 = (StatefulView) this.viewRef.get();
            if (statefulView2 != null) {
                statefulView2.refresh();
                statefulView2.onStateChange(statefulView2.getState());
            }
        }
    }

    public final TextPaint getPaint() {
        return this.paint;
    }

    public final TextStyleSpec getStyle() {
        return this.style;
    }
}

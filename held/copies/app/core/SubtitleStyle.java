/*
 * Holds subtitle style attributes, each with an "unset" marker: -1 for int fields, null for
 * references, Float.MAX_VALUE for shearPercentage, and flags for the two colours. inheritFrom
 * fills only unset fields from another style. Calling it first with the closest parent and then
 * with more distant ones therefore keeps the nearest value that was set.
 */
package app.core;

import android.text.Layout;

public final class SubtitleStyle {
    public String backgroundImage;
    public Layout.Alignment alignment = null;
    /**
     * For these int attributes -1 means unset; inheritFrom copies from the parent only while the
     * value is still -1.
     */
    public int bold = -1;
    public String fontFamily = null;
    /**
     * Has no sentinel of its own; it is inherited only together with fontSizeUnit.
     */
    public float fontSize;
    public int fontSizeUnit = -1;
    public int italic = -1;
    public int linethrough = -1;
    public int rubyPosition = -1;
    public Layout.Alignment verticalAlignment = null;
    public int combineUpright = -1;
    /**
     * Meaningful only when hasColor is true, because 0 is a valid colour and cannot also mean
     * unset; backgroundColor relies on hasBackground in the same way.
     */
    public int color = 0;
    public int backgroundColor = 0;
    public boolean hasColor = false;
    public boolean hasBackground = false;
    public String tag = null;
    /**
     * id is never copied by inheritFrom, so each style keeps its own.
     */
    public String id = null;
    public ShapeOptions shapeOptions = null;
    /**
     * The literal equals Float.MAX_VALUE, which inheritFrom treats as unset.
     */
    public float shearPercentage = 3.4028235E38f;
    public int rubyType = -1;
    public int underline = -1;

    public final void inheritFrom(SubtitleStyle subtitleStyle) {
        // A null parent leaves this style unchanged.
        if (subtitleStyle != null) {
            if (!this.hasColor && subtitleStyle.hasColor) {
                this.color = subtitleStyle.color;
                this.hasColor = true;
            }
            if (this.bold == -1) {
                this.bold = subtitleStyle.bold;
            }
            if (this.italic == -1) {
                this.italic = subtitleStyle.italic;
            }
            if (this.fontFamily == null) {
                this.fontFamily = subtitleStyle.fontFamily;
            }
            if (this.linethrough == -1) {
                this.linethrough = subtitleStyle.linethrough;
            }
            if (this.underline == -1) {
                this.underline = subtitleStyle.underline;
            }
            if (this.rubyPosition == -1) {
                this.rubyPosition = subtitleStyle.rubyPosition;
            }
            if (this.alignment == null) {
                this.alignment = subtitleStyle.alignment;
            }
            if (this.verticalAlignment == null) {
                this.verticalAlignment = subtitleStyle.verticalAlignment;
            }
            if (this.combineUpright == -1) {
                this.combineUpright = subtitleStyle.combineUpright;
            }
            // Unit and size travel together. A child with unit -1 and size 0 inheriting from a
            // parent with unit 1 and size 12 ends with unit 1 and size 12, while a child whose
            // unit is already set keeps its own size.
            if (this.fontSizeUnit == -1) {
                this.fontSizeUnit = subtitleStyle.fontSizeUnit;
                this.fontSize = subtitleStyle.fontSize;
            }
            if (this.shapeOptions == null) {
                this.shapeOptions = subtitleStyle.shapeOptions;
            }
            if (this.shearPercentage == Float.MAX_VALUE) {
                this.shearPercentage = subtitleStyle.shearPercentage;
            }
            if (this.backgroundImage == null) {
                this.backgroundImage = subtitleStyle.backgroundImage;
            }
            if (this.tag == null) {
                this.tag = subtitleStyle.tag;
            }
            if (!this.hasBackground && subtitleStyle.hasBackground) {
                this.backgroundColor = subtitleStyle.backgroundColor;
                this.hasBackground = true;
            }
            if (this.rubyType == -1) {
                int i = subtitleStyle.rubyType;
                if (i != -1) {
                    this.rubyType = i;
                }
            }
        }
    }
}

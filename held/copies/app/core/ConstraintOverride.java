/*
 * Reads a bounding box and an optional layout from XML attributes, then tests whether a point lies
 * inside that box. Each bound starts as NaN, which means it is not set. Attribute index 0 gives a
 * resource id. When that id names a layout, the layout is inflated and used to fill a
 * ConstraintSet.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public final class ConstraintOverride {
    public float minX;
    public float minY;
    public float maxX;
    public float maxY;
    public int layoutId = -1;
    public ConstraintSet layoutInfo;

    public ConstraintOverride(Context context, XmlResourceParser parser) {
        this.minX = Float.NaN;
        this.minY = Float.NaN;
        this.maxX = Float.NaN;
        this.maxY = Float.NaN;
        // Indexes 0 to 4 are positions within the StyleableAttrs.constraintOverride array. Only
        // attributes present in the XML are visited.
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableAttrs.constraintOverride);
        int indexCount = array.getIndexCount();
        int i = 0;
        while (i < indexCount) {
            int index = array.getIndex(i);
            if (index == 0) {
                this.layoutId = array.getResourceId(index, this.layoutId);
                String resourceTypeName = context.getResources().getResourceTypeName(this.layoutId);
                context.getResources().getResourceName(this.layoutId);
                // A non-layout resource id is still stored in layoutId, but layoutInfo then stays
                // null.
                if ("layout".equals(resourceTypeName)) {
                    ConstraintSet set = new ConstraintSet();
                    this.layoutInfo = set;
                    // The inflated root is cast to ConstraintLayout, so any other root view type
                    // fails here.
                    set.e((ConstraintLayout) LayoutInflater.from(context).inflate(this.layoutId, null));
                }
            } else if (index == 1) {
                this.maxY = array.getDimension(index, this.maxY);
            } else if (index == 2) {
                this.minY = array.getDimension(index, this.minY);
            } else if (index == 3) {
                this.maxX = array.getDimension(index, this.maxX);
            } else if (index == 4) {
                this.minX = array.getDimension(index, this.minX);
            }
            i++;
        }
        // Recycling returns the TypedArray to the framework, so it must not be used after this
        // line.
        array.recycle();
    }

    /**
     * The bounds are inclusive, and a NaN bound leaves that side open. For example, with minX=10
     * and the other bounds unset, x=10 passes and x=9.9 is rejected.
     */
    public final boolean isPointInside(float x, float y) {
        float minX = this.minX;
        if (!Float.isNaN(minX) && x < minX) {
            return false;
        }
        float minY = this.minY;
        if (!Float.isNaN(minY) && y < minY) {
            return false;
        }
        float maxX = this.maxX;
        if (!Float.isNaN(maxX) && x > maxX) {
            return false;
        }
        float maxY = this.maxY;
        return Float.isNaN(maxY) || !(y > maxY);
    }
}

/*
 * Represents a group node in a vector drawing tree: a transform made of pivot, scale, rotation and
 * translation, plus an ordered list of child groups, paths and clip paths. inflate fills the
 * transform from XML attributes, and the setters change single values. Both paths end by
 * rebuilding localMatrix from the fields they set. The copy constructor clones the whole subtree
 * and records each named group and path in the map it is given. State queries are forwarded to the
 * children.
 */
package app.core;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import androidx.core.content.res.TypedArrayUtils;

public final class VectorGroup extends VectorNode {
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public float translateX;
    public float translateY;
    /**
     * This list holds VectorGroup, PathNode or ClipPathNode objects; the copy constructor throws
     * on anything else.
     */
    public final ArrayList children = new ArrayList();
    public final Matrix matrix = new Matrix();
    /**
     * This is the group's transform relative to its parent, rebuilt by updateLocalMatrix from the
     * seven transform fields.
     */
    public final Matrix localMatrix = new Matrix();
    /**
     * The name stays null when the XML gives none, and only named nodes are put into the name map
     * during copying.
     */
    public String groupName = null;

    public VectorGroup() {
        this.rotation = 0.0f;
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
    }

    /**
     * This is a deep copy. Child groups recurse, paths and clip paths go through their own copy
     * constructors, and the map receives each new node under its name so that lookups reach the
     * copy.
     */
    public VectorGroup(VectorGroup vectorGroup, LockState simpleArrayMap) {
        this.rotation = 0.0f;
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
        this.rotation = vectorGroup.rotation;
        this.pivotX = vectorGroup.pivotX;
        this.pivotY = vectorGroup.pivotY;
        this.scaleX = vectorGroup.scaleX;
        this.scaleY = vectorGroup.scaleY;
        this.translateX = vectorGroup.translateX;
        this.translateY = vectorGroup.translateY;
        // The group registers itself before its children, so the map already holds this group even
        // if copying a child later throws.
        String str = vectorGroup.groupName;
        this.groupName = str;
        if (str != null) {
            simpleArrayMap.put(str, this);
        }
        // localMatrix is copied directly from the source rather than recomputed from the copied
        // fields.
        this.localMatrix.set(vectorGroup.localMatrix);
        ArrayList arrayList = vectorGroup.children;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            Object child = arrayList.get(i2);
            PathBase childCopy;
            if (child instanceof VectorGroup) {
                this.children.add(new VectorGroup((VectorGroup) child, simpleArrayMap));
            } else {
                if (child instanceof PathNode) {
                    PathNode pathNode2 = (PathNode) child;
                    // After the copy constructor runs, every stroke, fill and trim field is
                    // assigned from the source node, so the copy ends with the source's values.
                    PathNode pathNode = new PathNode(pathNode2);
                    pathNode.strokeWidth = 0.0f;
                    pathNode.strokeAlpha = 1.0f;
                    pathNode.fillAlpha = 1.0f;
                    pathNode.trimPathStart = 0.0f;
                    pathNode.trimPathEnd = 1.0f;
                    pathNode.trimPathOffset = 0.0f;
                    pathNode.strokeLineCap = Paint.Cap.BUTT;
                    pathNode.strokeLineJoin = Paint.Join.MITER;
                    pathNode.strokeMiterLimit = 4.0f;
                    pathNode.strokeColor = pathNode2.strokeColor;
                    pathNode.strokeWidth = pathNode2.strokeWidth;
                    pathNode.strokeAlpha = pathNode2.strokeAlpha;
                    pathNode.fillColor = pathNode2.fillColor;
                    pathNode.fillRule = pathNode2.fillRule;
                    pathNode.fillAlpha = pathNode2.fillAlpha;
                    pathNode.trimPathStart = pathNode2.trimPathStart;
                    pathNode.trimPathEnd = pathNode2.trimPathEnd;
                    pathNode.trimPathOffset = pathNode2.trimPathOffset;
                    pathNode.strokeLineCap = pathNode2.strokeLineCap;
                    pathNode.strokeLineJoin = pathNode2.strokeLineJoin;
                    pathNode.strokeMiterLimit = pathNode2.strokeMiterLimit;
                    childCopy = pathNode;
                } else {
                    // Any child that is not a group, a path node or a clip path aborts the copy
                    // with an IllegalStateException.
                    if (!(child instanceof ClipPathNode)) {
                        throw new IllegalStateException("Unknown object in the tree!");
                    }
                    childCopy = new ClipPathNode((ClipPathNode) child);
                }
                this.children.add(childCopy);
                // Child groups register themselves in their own constructor, so only paths and
                // clip paths are registered here.
                String pathName = childCopy.pathName;
                if (pathName != null) {
                    simpleArrayMap.put(pathName, childCopy);
                }
            }
        }
    }

    @Override // app.core.VectorNode
    public final boolean isStateful() {
        // The loop stops at the first stateful child, and an empty group is not stateful.
        int i2 = 0;
        while (true) {
            ArrayList arrayList = this.children;
            if (i2 >= arrayList.size()) {
                return false;
            }
            if (((VectorNode) arrayList.get(i2)).isStateful()) {
                return true;
            }
            i2++;
        }
    }

    @Override // app.core.VectorNode
    public final boolean setState(int[] iArr) {
        boolean z = false;
        for (int i2 = 0; i2 < this.children.size(); i2++) {
            // Using |= rather than || means each child receives the new state, even after an
            // earlier child has reported a change.
            z |= ((VectorNode) this.children.get(i2)).setState(iArr);
        }
        return z;
    }

    public final void inflate(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
        // The typed array is read at these indices: 0 for the name, 1 and 2 for the pivot, 3 and 4
        // for the scale, 5 for rotation, and 6 and 7 for translation.
        TypedArray typedArray = TypedArrayUtils.obtainAttributes(resources, theme, attrs, StyleableIds2.groupAttrs);
        // Rotation, scale and translation are read only when the parser has that attribute, so an
        // absent attribute keeps the current value. The pivots are always read, with the current
        // value as the default.
        float f2 = this.rotation;
        if (TypedArrayUtils.hasAttribute(parser, "rotation")) {
            f2 = typedArray.getFloat(5, f2);
        }
        this.rotation = f2;
        this.pivotX = typedArray.getFloat(1, this.pivotX);
        this.pivotY = typedArray.getFloat(2, this.pivotY);
        float f3 = this.scaleX;
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleX") != null) {
            f3 = typedArray.getFloat(3, f3);
        }
        this.scaleX = f3;
        float f4 = this.scaleY;
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleY") != null) {
            f4 = typedArray.getFloat(4, f4);
        }
        this.scaleY = f4;
        float f5 = this.translateX;
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "translateX") != null) {
            f5 = typedArray.getFloat(6, f5);
        }
        this.translateX = f5;
        float f6 = this.translateY;
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "translateY") != null) {
            f6 = typedArray.getFloat(7, f6);
        }
        this.translateY = f6;
        // A missing name leaves any earlier groupName in place.
        String string = typedArray.getString(0);
        if (string != null) {
            this.groupName = string;
        }
        // The matrix is rebuilt once after all fields are set. The typed array is then recycled
        // and must not be used again.
        updateLocalMatrix();
        typedArray.recycle();
    }

    /**
     * Scale and rotation are applied around the pivot. For example, with pivot (10,10), scale 2
     * and no rotation or translation, the point (20,10) becomes (10,0), then (20,0), then (30,10),
     * while the pivot itself stays at (10,10).
     */
    public final void updateLocalMatrix() {
        Matrix matrix = this.localMatrix;
        matrix.reset();
        matrix.postTranslate(-this.pivotX, -this.pivotY);
        matrix.postScale(this.scaleX, this.scaleY);
        matrix.postRotate(this.rotation, 0.0f, 0.0f);
        matrix.postTranslate(this.translateX + this.pivotX, this.translateY + this.pivotY);
    }

    public String getGroupName() {
        return this.groupName;
    }

    public Matrix getLocalMatrix() {
        return this.localMatrix;
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public float getRotation() {
        return this.rotation;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public float getTranslateX() {
        return this.translateX;
    }

    public float getTranslateY() {
        return this.translateY;
    }

    public void setPivotX(float f2) {
        // Each setter skips the rebuild when the value is unchanged and otherwise recomputes the
        // whole matrix.
        if (f2 != this.pivotX) {
            this.pivotX = f2;
            updateLocalMatrix();
        }
    }

    public void setPivotY(float f2) {
        if (f2 != this.pivotY) {
            this.pivotY = f2;
            updateLocalMatrix();
        }
    }

    public void setRotation(float f2) {
        if (f2 != this.rotation) {
            this.rotation = f2;
            updateLocalMatrix();
        }
    }

    public void setScaleX(float f2) {
        if (f2 != this.scaleX) {
            this.scaleX = f2;
            updateLocalMatrix();
        }
    }

    public void setScaleY(float f2) {
        if (f2 != this.scaleY) {
            this.scaleY = f2;
            updateLocalMatrix();
        }
    }

    public void setTranslateX(float f2) {
        if (f2 != this.translateX) {
            this.translateX = f2;
            updateLocalMatrix();
        }
    }

    public void setTranslateY(float f2) {
        if (f2 != this.translateY) {
            this.translateY = f2;
            updateLocalMatrix();
        }
    }
}

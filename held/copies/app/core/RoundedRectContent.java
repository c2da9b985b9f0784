/*
 * Builds and caches an Android Path for a rounded rectangle whose position, size and corner radius
 * come from three animations. The constructor registers each animation with the layer and calls
 * a(this) on it, and onValueChanged, the listener callback, clears the cache and invalidates the
 * drawable. getPath rebuilds the outline only when the cache is invalid, then passes the finished
 * path through the trim-path collector. setContents gathers trim paths and an optional fallback
 * corner animation from sibling contents, and d routes property overrides to the matching
 * animation.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import app.core.d20;
import app.core.f20;
import app.core.m37;
import app.core.xp3;
import app.core.z24;
import app.core.zp3;

public final class RoundedRectContent implements DrawableContent, zp3, ContentListener {
    /**
     * Assigned only in setContents from a DrawableInvalidator, and read by getPath only when the
     * own corner radius is zero.
     */
    public d20 roundedCornersAnimation;
    public final d20 positionAnimation;
    public final boolean hidden;
    public final z24 drawable;
    /**
     * Cache flag: while true getPath returns the stored path untouched; onValueChanged sets it
     * back to false so the next call rebuilds.
     */
    public boolean isPathValid;
    public final Path path;
    public final FloatAnimation cornerRadiusAnimation;
    /**
     * Scratch rectangle reused as the bounding box of each corner arc, so building the path
     * allocates no RectF.
     */
    public final RectF rect;
    public final d20 sizeAnimation;
    public final String name;
    public final TrimPathCollector trimPathCollector;

    public RoundedRectContent(z24 drawable, f20 layer, RoundedRectData data) {
        Path path = new Path();
        this.path = path;
        RectF rectF = new RectF();
        this.rect = rectF;
        this.trimPathCollector = new TrimPathCollector(0);
        this.roundedCornersAnimation = null;
        this.name = data.name;
        this.hidden = data.hidden;
        this.drawable = drawable;
        this.positionAnimation = data.position.createAnimation();
        this.sizeAnimation = data.size.createAnimation();
        this.cornerRadiusAnimation = data.cornerRadius.createAnimation();
        layer.f(this.positionAnimation);
        layer.f(this.sizeAnimation);
        layer.f(this.cornerRadiusAnimation);
        this.positionAnimation.a(this);
        this.sizeAnimation.a(this);
        this.cornerRadiusAnimation.a(this);
    }

    @Override
    public final void onValueChanged() {
        this.isPathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        int i = 0;
        while (i < list.size()) {
            ContentItem contentItem = (ContentItem) list.get(i);
            // An m37 item counts as a trim path only when its c equals 1; an m37 with any other c
            // falls through to the DrawableInvalidator check.
            if (contentItem instanceof m37 && ((m37) contentItem).c == 1) {
                m37 trimPathContent = (m37) contentItem;
                TrimPathCollector trimPathCollector = this.trimPathCollector;
                trimPathCollector.trimPaths.add(trimPathContent);
                trimPathContent.b(this);
            } else if (contentItem instanceof DrawableInvalidator) {
                // With several DrawableInvalidator items, the last one in the list replaces the
                // earlier ones.
                this.roundedCornersAnimation = ((DrawableInvalidator) contentItem).cornerAnimation;
            }
            i++;
        }
    }

    @Override
    public final Path getPath() {
        float f;
        if (this.isPathValid) {
            return this.path;
        }
        this.path.reset();
        // Hidden content yields an empty path that is still marked valid, so later calls skip the
        // reset.
        if (this.hidden) {
            this.isPathValid = true;
            return this.path;
        }
        PointF pointF = (PointF) this.sizeAnimation.e();
        float f2 = 2;
        // f3 and f4 are the half-width and half-height, and the position is used as the centre; a
        // size of 100×40 gives 50 and 20.
        float f3 = pointF.x / f2;
        float f4 = pointF.y / f2;
        FloatAnimation cornerRadiusAnimation = this.cornerRadiusAnimation;
        if (cornerRadiusAnimation == null) {
            f = 0.0f;
        } else {
            f = cornerRadiusAnimation.getFloatValue();
        }
        // The fallback radius is taken only when the own radius is exactly zero, and is capped at
        // the smaller half-extent.
        if (f == 0.0f) {
            d20 roundedCorners = this.roundedCornersAnimation;
            if (roundedCorners != null) {
                f = Math.min(((Float) roundedCorners.e()).floatValue(), Math.min(f3, f4));
            }
        }
        // Clamping keeps opposite arcs from overlapping: for 100×40 and radius 30, min is 20, so
        // the radius becomes 20 and the short sides come out fully round.
        float min = Math.min(f3, f4);
        if (f > min) {
            f = min;
        }
        PointF pointF2 = (PointF) this.positionAnimation.e();
        // Outline the rectangle clockwise, rounding each corner when a radius is set.
        this.path.moveTo(pointF2.x + f3, (pointF2.y - f4) + f);
        this.path.lineTo(pointF2.x + f3, (pointF2.y + f4) - f);
        // Each arc's box is a square of side 2r in its corner; with Android's downward y axis, a
        // sweep from 0 to 90 degrees runs from the right edge to the bottom edge.
        if (f > 0.0f) {
            float f6 = pointF2.x + f3;
            float f7 = f * f2;
            float f8 = pointF2.y + f4;
            this.rect.set(f6 - f7, f8 - f7, f6, f8);
            this.path.arcTo(this.rect, 0.0f, 90.0f, false);
        }
        this.path.lineTo((pointF2.x - f3) + f, pointF2.y + f4);
        if (f > 0.0f) {
            float f9 = pointF2.x - f3;
            float f10 = pointF2.y + f4;
            float f11 = f * f2;
            this.rect.set(f9, f10 - f11, f9 + f11, f10);
            this.path.arcTo(this.rect, 90.0f, 90.0f, false);
        }
        this.path.lineTo(pointF2.x - f3, (pointF2.y - f4) + f);
        if (f > 0.0f) {
            float f12 = pointF2.x - f3;
            float f13 = pointF2.y - f4;
            float f14 = f * f2;
            this.rect.set(f12, f13, f12 + f14, f13 + f14);
            this.path.arcTo(this.rect, 180.0f, 90.0f, false);
        }
        this.path.lineTo((pointF2.x + f3) - f, pointF2.y - f4);
        if (f > 0.0f) {
            float f15 = pointF2.x + f3;
            float f16 = pointF2.y - f4;
            RectF rectF2 = this.rect;
            float f17 = f * f2;
            rectF2.set(f15 - f17, f16, f15, f17 + f16);
            this.path.arcTo(this.rect, 270.0f, 90.0f, false);
        }
        this.path.close();
        // Trims are applied to the closed outline, and the cache is marked valid only afterwards,
        // so the stored path is always the trimmed one.
        this.trimPathCollector.apply(this.path);
        this.isPathValid = true;
        return this.path;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void b(xp3 keyPath, int i, ArrayList arrayList, xp3 keyPath2) {
        KeyPathUtils.resolveKeyPath(keyPath, i, arrayList, keyPath2, this);
    }

    @Override
    public final void d(JsonOptions jsonOptions, Object obj) {
        // Keys are compared by identity; any other key is ignored.
        if (obj == PropertyKeys.SIZE) {
            this.sizeAnimation.j(jsonOptions);
        } else if (obj == PropertyKeys.POSITION) {
            this.positionAnimation.j(jsonOptions);
        } else if (obj == PropertyKeys.CORNER_RADIUS) {
            this.cornerRadiusAnimation.j(jsonOptions);
        }
    }
}

/*
 * Builds a shape as two parallel lists while tracking the current point and heading in degrees.
 * Geometric segments are replayed into an android Path by applyTo, and drawing operations are kept
 * alongside them. addArc and lineTo each append a segment and an op, then move the current point
 * to the segment's end. rotateTo adds a turning arc with zero-size bounds to drawOps only, and
 * only when the heading changes. reset clears both lists and restarts the point and heading.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {

    public final ArrayList segments;
    public final ArrayList drawOps;
    public float currentAngle;
    public float startAngle;
    public float startX;
    public float startY;
    public float currentX;
    public float currentY;

    public PathBuilder() {
        segments = new ArrayList();
        drawOps = new ArrayList();
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public final void addArc(float f, float f2, float f3, float f4, float f5, float f6) {
        n96 arc = new n96(f, f2, f3, f4);
        arc.f = f5;
        arc.g = f6;
        this.segments.add(arc);
        l96 drawOp = new l96(arc);
        float f7 = f5 + f6;
        boolean z = f6 < 0.0f;
        // A negative sweep flips the start and end headings
        float f8 = z ? (f7 + 180.0f) % 360.0f : f7;
        if (z) {
            f5 = (f5 + 180.0f) % 360.0f;
        }
        rotateTo(f5);
        this.drawOps.add(drawOp);
        this.currentAngle = f8;
        double d = (double) f7;
        float f9 = f3 - f;
        // The end point lies on the ellipse at the end angle: for bounds 0,0,100,100 with start 0
        // and sweep 90, x = 50 + 50·cos 90° = 50 and y = 50 + 50·sin 90° = 100.
        this.currentX = ((f + f3) * 0.5f) + ((f9 / 2.0f) * ((float) Math.cos(Math.toRadians(d))));
        float f10 = f4 - f2;
        this.currentY = (f10 / 2.0f) * ((float) Math.sin(Math.toRadians(d))) + ((f2 + f4) * 0.5f);
    }

    // Adds a connecting arc when the heading turns by at most 180 degrees
    public final void rotateTo(float f) {
        if (this.currentAngle != f) {
            // Normalises the turn into 0..360: from 350 to 10 gives 20 and adds an arc; from 10 to
            // 350 gives 340, so nothing is added and the heading stays at 10.
            float f2 = ((f - this.currentAngle) + 360.0f) % 360.0f;
            if (!(f2 > 180.0f)) {
                n96 arc = new n96(this.currentX, this.currentY, this.currentX, this.currentY);
                arc.f = this.currentAngle;
                arc.g = f2;
                this.drawOps.add(new l96(arc));
                this.currentAngle = f;
            }
        }
    }

    public final void applyTo(Matrix matrix, Path path) {
        ArrayList arrayList = this.segments;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((p96) arrayList.get(i)).a(matrix, path);
        }
    }

    public final void lineTo(float f, float f2) {
        o96 line = new o96();
        line.b = f;
        line.c = f2;
        this.segments.add(line);
        m96 drawOp = new m96(line, this.currentX, this.currentY);
        float f3 = drawOp.b();
        float b = drawOp.b();
        rotateTo(270.0f + f3);
        this.drawOps.add(drawOp);
        this.currentAngle = b + 270.0f;
        this.currentX = f;
        this.currentY = f2;
    }

    public final void reset(float f, float f2, float f3, float f4) {
        this.startX = f;
        this.startY = f2;
        this.currentX = f;
        this.currentY = f2;
        this.currentAngle = f3;
        this.startAngle = (f3 + f4) % 360.0f;
        this.segments.clear();
        this.drawOps.clear();
    }
}

/*
 * Stores one path-data command letter with its numeric arguments, and replays arrays of such nodes
 * onto an android.graphics.Path. toPath handles the nodes in order and carries pen position and
 * curve state from node to node, so relative commands and smooth-curve reflections resolve against
 * what came before. Arcs go to drawArc, which splits each elliptical arc into cubic Bezier
 * segments. The copy constructor clones the argument array, so a copy can be edited on its own.
 */
package app.core;

import android.graphics.Path;
import android.util.Log;
import java.util.Arrays;

public final class PathDataNode {
    private static final String TAG = "PathParser";

    /**
     * Upper case means absolute coordinates and lower case means relative, as toPath reads it. The
     * field is not final, so it can be changed after construction.
     */
    public char type;
    /**
     * Arguments for one or more repeats of the command, read in groups whose size toPath picks
     * from the letter.
     */
    public final float[] points;

    public PathDataNode(char type, float[] points) {
        this.type = type;
        this.points = points;
    }

    // Approximates an elliptical arc from (x0, y0) to (x1, y1) with cubic Bezier segments.
    public static void drawArc(Path path, float x0, float y0, float x1, float y1, float radiusX, float radiusY,
            float rotationDegrees, boolean largeArc, boolean sweep) {
        // cubicTo starts from the path's current point, so the caller must already be at (x0, y0).
        double rotation = Math.toRadians(rotationDegrees);
        double cosRotation = Math.cos(rotation);
        double sinRotation = Math.sin(rotation);
        double fromX = x0;
        double fromY = y0;
        double radiusXd = radiusX;
        // Both endpoints are rotated by minus the rotation and divided by the radii, which maps
        // the ellipse onto a unit circle so plain circle geometry can find the centre.
        double x0Unit = (fromY * sinRotation + fromX * cosRotation) / radiusXd;
        double radiusYd = radiusY;
        double y0Unit = (fromY * cosRotation + -x0 * sinRotation) / radiusYd;
        double targetY = y1;
        double x1Unit = (targetY * sinRotation + x1 * cosRotation) / radiusXd;
        double y1Unit = (targetY * cosRotation + -x1 * sinRotation) / radiusYd;
        double deltaX = x0Unit - x1Unit;
        double deltaY = y0Unit - y1Unit;
        double midX = (x0Unit + x1Unit) / 2.0d;
        double midY = (y0Unit + y1Unit) / 2.0d;
        double distanceSquared = deltaY * deltaY + deltaX * deltaX;
        // Identical endpoints define no arc, so nothing is drawn and the path is left unchanged.
        if (distanceSquared == 0.0d) {
            Log.w(TAG, " Points are coincident");
            return;
        }
        // For a chord of length d in unit space, the centre lies sqrt(1 - d²/4) from the chord
        // midpoint. This value is that squared distance divided by d², so it is negative exactly
        // when the chord is longer than the diameter 2.
        double discriminant = 1.0d / distanceSquared - 0.25d;
        if (discriminant < 0.0d) {
            Log.w(TAG, "Points are too far apart " + distanceSquared);
            // The radii grow by d/1.99999, so the retried unit chord is just under 2 and a real
            // centre exists. For example, d² = 9 gives d = 3, a scale of about 1.500008 and a new
            // chord of about 1.99999.
            float scale = (float) (Math.sqrt(distanceSquared) / 1.99999d);
            drawArc(path, x0, y0, x1, y1, radiusX * scale, scale * radiusY, rotationDegrees, largeArc, sweep);
            return;
        }
        double root = Math.sqrt(discriminant);
        // root times the chord vector has length sqrt(1 - d²/4). Swapping its components and
        // flipping one sign below turns it perpendicular to the chord, which gives the offset from
        // midpoint to centre.
        double offsetX = root * deltaX;
        double offsetY = root * deltaY;
        double centerX;
        double centerY;
        // The two possible centres sit on opposite sides of the chord. Equal flags take one side
        // and unequal flags take the other.
        if (largeArc == sweep) {
            centerX = midX - offsetY;
            centerY = midY + offsetX;
        } else {
            centerX = midX + offsetY;
            centerY = midY - offsetX;
        }
        double startAngle = Math.atan2(y0Unit - centerY, x0Unit - centerX);
        double sweepAngle = Math.atan2(y1Unit - centerY, x1Unit - centerX) - startAngle;
        // The atan2 difference lies between -2π and 2π. If its sign disagrees with the sweep flag,
        // a full turn is added or subtracted, so -π/2 with sweep set becomes 3π/2.
        if (sweep != (sweepAngle >= 0.0d)) {
            sweepAngle = sweepAngle > 0.0d ? sweepAngle - 6.283185307179586d : sweepAngle + 6.283185307179586d;
        }
        // The unit-space centre is scaled back by the radii and rotated forward into path
        // coordinates.
        double scaledCenterX = centerX * radiusXd;
        double scaledCenterY = centerY * radiusYd;
        double arcCenterX = scaledCenterX * cosRotation - scaledCenterY * sinRotation;
        double arcCenterY = scaledCenterY * cosRotation + scaledCenterX * sinRotation;
        // Each segment spans at most π/4. A sweep of π/2 gives 2 segments and a sweep of 3π/2
        // gives 6.
        int segments = (int) Math.ceil(Math.abs((sweepAngle * 4.0d) / 3.141592653589793d));
        double cosTheta = Math.cos(rotation);
        double sinTheta = Math.sin(rotation);
        double cosStart = Math.cos(startAngle);
        double sinStart = Math.sin(startAngle);
        double negRadiusX = -radiusXd;
        double negRxCos = negRadiusX * cosTheta;
        double rySin = radiusYd * sinTheta;
        // The ellipse's tangent at the segment start, meaning the derivative of its point with
        // respect to the angle. It sets the first control point.
        double derivativeX = negRxCos * sinStart - rySin * cosStart;
        double negRxSin = negRadiusX * sinTheta;
        double ryCos = radiusYd * cosTheta;
        double anglePerSegment = sweepAngle / segments;
        double derivativeY = cosStart * ryCos + sinStart * negRxSin;
        int segment = 0;
        while (segment < segments) {
            double endAngle = startAngle + anglePerSegment;
            double sinEnd = Math.sin(endAngle);
            double cosEnd = Math.cos(endAngle);
            double endX = radiusXd * cosTheta * cosEnd + arcCenterX - rySin * sinEnd;
            double endY = ryCos * sinEnd + (radiusXd * sinTheta * cosEnd + arcCenterY);
            double endDerivativeX = negRxCos * sinEnd - rySin * cosEnd;
            double endDerivativeY = cosEnd * ryCos + sinEnd * negRxSin;
            double angleDelta = endAngle - startAngle;
            double tan = Math.tan(angleDelta / 2.0d);
            double sinDelta = Math.sin(angleDelta);
            // alpha turns tangents into control-point offsets. For a π/4 segment, tan(π/8)² is
            // about 0.1716, giving (sqrt(4.5147) - 1) × 0.7071 / 3, about 0.265.
            double alpha = (Math.sqrt(tan * 3.0d * tan + 4.0d) - 1.0d) * sinDelta / 3.0d;
            path.rLineTo(0.0f, 0.0f);
            // The first control point lies alpha along the start tangent from the start. The
            // second lies alpha back along the end tangent from the end.
            path.cubicTo((float) (derivativeX * alpha + fromX), (float) (derivativeY * alpha + fromY),
                    (float) (endX - alpha * endDerivativeX), (float) (endY - alpha * endDerivativeY),
                    (float) endX, (float) endY);
            segment++;
            // The end point and tangent become the next segment's start, so the segments join with
            // matching direction.
            fromY = endY;
            startAngle = endAngle;
            derivativeY = endDerivativeY;
            fromX = endX;
            derivativeX = endDerivativeX;
        }
    }

    /**
     * Each node's points length is expected to be a multiple of its step. A leftover partial group
     * makes the indexed reads run past the array and throw ArrayIndexOutOfBoundsException.
     */
    public static void toPath(PathDataNode[] pathDataNodeArr, Path path) {
        // current point, last control point and start of the current sub-path
        float[] state = new float[6];
        // Starting as 'm' means a leading smooth-curve command finds no earlier curve and reflects
        // nothing.
        char previousCommand = 'm';
        for (PathDataNode pathDataNode : pathDataNodeArr) {
            char command = pathDataNode.type;
            float[] values = pathDataNode.points;
            float currentX = state[0];
            float currentY = state[1];
            float controlX = state[2];
            float controlY = state[3];
            float startX = state[4];
            float startY = state[5];
            int step;
            switch (command) {
                case 'A':
                case 'a':
                    // step is how many floats one repeat consumes, so a 'C' node with 12 values
                    // draws two curves.
                    step = 7;
                    break;
                case 'C':
                case 'c':
                    step = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    step = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    step = 4;
                    break;
                case 'Z':
                case 'z':
                    // Closing moves the pen back to the sub-path start and puts the control point
                    // there too. The node then has no letter-specific branch below.
                    path.close();
                    path.moveTo(startX, startY);
                    currentX = startX;
                    controlX = currentX;
                    currentY = startY;
                    controlY = currentY;
                    // falls through to the default step
                default:
                    step = 2;
                    break;
            }
            int index = 0;
            while (index < values.length) {
                float nextX;
                float nextY;
                if (command == 'A') {
                    drawArc(path, currentX, currentY, values[index + 5], values[index + 6], values[index],
                            values[index + 1], values[index + 2], values[index + 3] != 0.0f, values[index + 4] != 0.0f);
                    // After an absolute arc, the control point is reset to the arc end, which is
                    // also the new current point.
                    controlX = values[index + 5];
                    nextY = values[index + 6];
                    controlY = nextY;
                    nextX = controlX;
                } else if (command == 'C') {
                    path.cubicTo(values[index], values[index + 1], values[index + 2], values[index + 3],
                            values[index + 4], values[index + 5]);
                    nextX = values[index + 4];
                    nextY = values[index + 5];
                    controlX = values[index + 2];
                    controlY = values[index + 3];
                } else if (command == 'H') {
                    nextY = currentY;
                    path.lineTo(values[index], nextY);
                    nextX = values[index];
                } else if (command == 'Q') {
                    path.quadTo(values[index], values[index + 1], values[index + 2], values[index + 3]);
                    controlX = values[index];
                    controlY = values[index + 1];
                    nextX = values[index + 2];
                    nextY = values[index + 3];
                } else if (command == 'V') {
                    nextX = currentX;
                    path.lineTo(nextX, values[index]);
                    nextY = values[index];
                } else if (command == 'a') {
                    float endX = values[index + 5] + currentX;
                    float endY = values[index + 6] + currentY;
                    drawArc(path, currentX, currentY, endX, endY, values[index], values[index + 1], values[index + 2],
                            values[index + 3] != 0.0f, values[index + 4] != 0.0f);
                    nextX = currentX + values[index + 5];
                    nextY = currentY + values[index + 6];
                    controlX = nextX;
                    controlY = nextY;
                } else if (command == 'c') {
                    path.rCubicTo(values[index], values[index + 1], values[index + 2], values[index + 3],
                            values[index + 4], values[index + 5]);
                    // Relative control values become absolute by adding the current point as it
                    // was before this curve.
                    controlX = values[index + 2] + currentX;
                    controlY = values[index + 3] + currentY;
                    currentX += values[index + 4];
                    currentY += values[index + 5];
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 'h') {
                    path.rLineTo(values[index], 0.0f);
                    currentX += values[index];
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 'q') {
                    path.rQuadTo(values[index], values[index + 1], values[index + 2], values[index + 3]);
                    controlX = values[index] + currentX;
                    controlY = values[index + 1] + currentY;
                    currentX += values[index + 2];
                    currentY += values[index + 3];
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 'v') {
                    path.rLineTo(0.0f, values[index]);
                    currentY += values[index];
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 'L') {
                    path.lineTo(values[index], values[index + 1]);
                    nextX = values[index];
                    nextY = values[index + 1];
                } else if (command == 'M') {
                    nextX = values[index];
                    nextY = values[index + 1];
                    // Pairs after the first in a move are drawn as lines, and only the first pair
                    // sets the sub-path start that a close returns to.
                    if (index > 0) {
                        path.lineTo(nextX, nextY);
                    } else {
                        path.moveTo(nextX, nextY);
                        startX = nextX;
                        startY = nextY;
                    }
                } else if (command == 'S') {
                    // After a cubic, the first control point is the last control point reflected
                    // through the current point, so current (10, 10) and control (6, 8) give (14,
                    // 12). Otherwise it is the current point.
                    if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                        currentX = currentX * 2.0f - controlX;
                        currentY = currentY * 2.0f - controlY;
                    }
                    path.cubicTo(currentX, currentY, values[index], values[index + 1], values[index + 2], values[index + 3]);
                    controlX = values[index];
                    controlY = values[index + 1];
                    nextX = values[index + 2];
                    nextY = values[index + 3];
                } else if (command == 'T') {
                    if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                        currentX = currentX * 2.0f - controlX;
                        currentY = currentY * 2.0f - controlY;
                    }
                    path.quadTo(currentX, currentY, values[index], values[index + 1]);
                    nextX = values[index];
                    nextY = values[index + 1];
                    // The control point actually used is stored, so a following smooth quadratic
                    // can reflect it again.
                    controlX = currentX;
                    controlY = currentY;
                } else if (command == 'l') {
                    path.rLineTo(values[index], values[index + 1]);
                    currentX += values[index];
                    currentY += values[index + 1];
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 'm') {
                    float dx = values[index];
                    currentX += dx;
                    float dy = values[index + 1];
                    currentY += dy;
                    if (index <= 0) {
                        path.rMoveTo(dx, dy);
                        startX = currentX;
                        startY = currentY;
                    } else {
                        path.rLineTo(dx, dy);
                    }
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 's') {
                    float reflectedX;
                    float reflectedY;
                    // The relative reflection is the current point minus the last control point.
                    // Zero offsets put the first control point on the current point.
                    if (previousCommand != 'c' && previousCommand != 's' && previousCommand != 'C' && previousCommand != 'S') {
                        reflectedX = 0.0f;
                        reflectedY = 0.0f;
                    } else {
                        reflectedY = currentY - controlY;
                        reflectedX = currentX - controlX;
                    }
                    path.rCubicTo(reflectedX, reflectedY, values[index], values[index + 1], values[index + 2], values[index + 3]);
                    controlX = values[index] + currentX;
                    controlY = values[index + 1] + currentY;
                    currentX += values[index + 2];
                    currentY += values[index + 3];
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 't') {
                    float reflectedX;
                    float reflectedY;
                    if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q' && previousCommand != 'T') {
                        reflectedY = 0.0f;
                        reflectedX = 0.0f;
                    } else {
                        reflectedX = currentX - controlX;
                        reflectedY = currentY - controlY;
                    }
                    path.rQuadTo(reflectedX, reflectedY, values[index], values[index + 1]);
                    controlY = reflectedY + currentY;
                    nextX = currentX + values[index];
                    currentY += values[index + 1];
                    controlX = reflectedX + currentX;
                    nextY = currentY;
                } else {
                    nextX = currentX;
                    nextY = currentY;
                }
                index += step;
                currentX = nextX;
                currentY = nextY;
                // Updating this on each repeat lets a repeated S or T reflect against the curve
                // drawn just before it in the same node.
                previousCommand = command;
            }
            // Writing the locals back makes the next node start where this one ended.
            state[0] = currentX;
            state[1] = currentY;
            state[2] = controlX;
            state[3] = controlY;
            state[4] = startX;
            state[5] = startY;
            // Also set after the loop, so a node with no points still counts as the previous
            // command, and an S after a z does not reflect.
            previousCommand = pathDataNode.type;
        }
    }

    /**
     * The points go into a new array, so changes to the copy's points leave the source node
     * unchanged.
     */
    public PathDataNode(PathDataNode pathDataNode) {
        this.type = pathDataNode.type;
        float[] source = pathDataNode.points;
        this.points = Arrays.copyOf(source, source.length);
    }
}

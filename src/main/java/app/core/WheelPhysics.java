package app.core;

/**
 * Moves a point along an elliptic arc over time.
 */
public final class WheelPhysics {

	/**
	 * Has 91 slots, indexed 0 to 90.
	 */
	public static final double[] sineTable = new double[1 + 90];

	public double[] table;
	public double initialAngle;
	public double startTime;
	public double endTime;
	public double startX;
	public double toX;
	public double startY;
	public double toY;
	public double durationInv;
	public double radiusX;
	public double radiusY;
	public double offsetX;
	public double offsetY;
	public double arcLength;
	public double sinAngle;
	public double cosAngle;
	public boolean reversed;
	public boolean flipped;

	/** Returns the x component of the tangent vector. */
	public final double getTangentX() {
		// Scales the tangent to length arcLength and negates it when reversed. If both radii are
		// 0, the divisor is 0.
		double dx = radiusX * cosAngle;
		double dy = -radiusY * sinAngle;
		double s = arcLength / Math.hypot(dx, dy);
		return !reversed ? dx * s : -dx * s;
	}

	/** Returns the y component of the tangent vector. */
	public final double getTangentY() {
		double dx = radiusX * cosAngle;
		double dy = -radiusY * sinAngle;
		double s = arcLength / Math.hypot(dx, dy);
		return !reversed ? dy * s : -dy * s;
	}

	/** Returns the x interpolated linearly over time. */
	public final double getPositionX(double time) {
		// durationInv must be the reciprocal of the duration for r to run from 0 to 1. r is not
		// clamped, so times outside the range extrapolate past the end points.
		double r = (time - startTime) * durationInv;
		return startX + r * (toX - startX);
	}

	/** Returns the y interpolated linearly over time. */
	public final double getPositionY(double time) {
		double r = (time - startTime) * durationInv;
		return startY + r * (toY - startY);
	}

	/** Returns the x of the current point on the arc. */
	public final double getCenterX() {
		// x uses sin and y uses cos, so angle 0 lies at (offsetX, offsetY + radiusY).
		return offsetX + radiusX * sinAngle;
	}

	/** Returns the y of the current point on the arc. */
	public final double getCenterY() {
		return offsetY + radiusY * cosAngle;
	}

	/** Updates sin/cos of the current angle using the lookup table. */
	public final void updateAngle(double time) {
		// r at or below 0 gives 0, and r at or above 1 gives 1. In between, table is interpolated
		// linearly, so table needs at least two entries. With 11 entries and r = 0.25, pos is 2.5,
		// which lies halfway between table[2] and table[3].
		double r = !reversed ? (time - startTime) * durationInv : (endTime - time) * durationInv;
		double eased = 0.0;
		if (!(r <= 0.0)) {
			eased = 1.0;
			if (!(r >= 1.0)) {
				double pos = r * (double) (table.length - 1);
				int j = (int) pos;
				double low = table[j];
				eased = (table[j + 1] - low) * (pos - j) + low;
			}
		}
		// Maps eased from 0..1 to an angle of 0..pi/2.
		double angle = eased * 1.5707963267948966D;
		sinAngle = Math.sin(angle);
		cosAngle = Math.cos(angle);
	}

}

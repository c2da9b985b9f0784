/*
 * Plain mutable holder for a type code and an x and y position.
 */
package app.core;

public final class PositionState {
	public int type;
	public float positionX;
	public float positionY;
}

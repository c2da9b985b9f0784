package app.core;

/**
 * DEFAULT_VALUE is always 0. Loading this class also initializes SharedConstants.
 */
public abstract class Constants4 {
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
		// Reading the field makes sure SharedConstants is initialized first.
		int unused = SharedConstants.value;
	}
}
